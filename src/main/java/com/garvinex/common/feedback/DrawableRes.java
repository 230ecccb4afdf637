/*
 * Holds drawable resource IDs as compile-time int constants, which the compiler inlines into each
 * class that references them. ReplyAdapter passes the two reply background IDs to
 * setBackgroundResource, and SendClickListener passes the white send-button ID after a message is
 * sent. Each value has to match the ID the app's resource table gives that drawable, or the lookup
 * throws or loads a different image.
 */
package com.garvinex.common.feedback;

/**
 * Final and holding only static constants, so it serves purely as a namespace.
 */
public final class DrawableRes {
    public static final int tb_munion_icon = 2130837889;
    public static final int tb_munion_item_selector = 2130837890;
    /**
     * Values from here to the end run one apart; every value must stay unique, since two names
     * sharing one value would silently show the same drawable.
     */
    public static final int umeng_common_gradient_green = 2130837912;
    public static final int umeng_common_gradient_orange = 2130837913;
    public static final int umeng_common_gradient_red = 2130837914;
    public static final int umeng_fb_blue_btn_selector = 2130837915;
    public static final int umeng_fb_button1_white_normal = 2130837916;
    public static final int umeng_fb_button1_white_pressed = 2130837917;
    public static final int umeng_fb_button2_blue_normal = 2130837918;
    public static final int umeng_fb_button2_blue_pressed = 2130837919;
    /**
     * Applied to the send button after each non-empty message is sent, together with a dark gray
     * text color.
     */
    public static final int umeng_fb_button2_white_normal = 2130837920;
    /**
     * Background for replies drawn on the left of the row, used when a list item holds a DevReply.
     */
    public static final int umeng_fb_reply_left_bg = 2130837921;
    /**
     * Background for every other reply, drawn on the right of the row.
     */
    public static final int umeng_fb_reply_right_bg = 2130837922;
    public static final int umeng_fb_title_back_selector = 2130837923;
    public static final int umeng_fb_title_finish_selector = 2130837924;
    public static final int umeng_fb_titlebar_back_normal = 2130837925;
    public static final int umeng_fb_titlebar_back_pressed = 2130837926;
    public static final int umeng_fb_titlebar_bg = 2130837927;
    public static final int umeng_fb_titlebar_close_normal = 2130837928;
    public static final int umeng_fb_titlebar_close_pressed = 2130837929;
    public static final int umeng_fb_titlebar_close_selector = 2130837930;
    public static final int umeng_fb_titlebar_finish_disabled = 2130837931;
    public static final int umeng_fb_titlebar_finish_normal = 2130837932;
    public static final int umeng_fb_titlebar_finish_pressed = 2130837933;
    public static final int umeng_fb_toolbar_bg = 2130837934;
    public static final int umeng_fb_toolbar_input_bg = 2130837935;
    public static final int umeng_fb_white_btn_selector = 2130837936;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837937;
    public static final int umeng_update_btn_check_off_holo_light = 2130837938;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837939;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837940;
    public static final int umeng_update_btn_check_on_holo_light = 2130837941;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837942;
    public static final int umeng_update_button_cancel_bg_focused = 2130837943;
    public static final int umeng_update_button_cancel_bg_normal = 2130837944;
    public static final int umeng_update_button_cancel_bg_selector = 2130837945;
    public static final int umeng_update_button_cancel_bg_tap = 2130837946;
    public static final int umeng_update_button_check_selector = 2130837947;
    public static final int umeng_update_button_close_bg_selector = 2130837948;
    public static final int umeng_update_button_ok_bg_focused = 2130837949;
    public static final int umeng_update_button_ok_bg_normal = 2130837950;
    public static final int umeng_update_button_ok_bg_selector = 2130837951;
    public static final int umeng_update_button_ok_bg_tap = 2130837952;
    public static final int umeng_update_close_bg_normal = 2130837953;
    public static final int umeng_update_close_bg_tap = 2130837954;
    public static final int umeng_update_dialog_bg = 2130837955;
    public static final int umeng_update_title_bg = 2130837956;
    public static final int umeng_update_wifi_disable = 2130837957;
}
