/*
 * Holds color resource IDs as compile-time int constants; ReplyAdapter resolves gray_4 through
 * getResources().getColor for the text of developer replies.
 */
package com.garvinex.common.feedback;

public final class ColorRes {
    public static final int gray_4 = 2131558510;
    public static final int light_gray = 2131558522;
    public static final int light_white = 2131558523;
    public static final int tb_munion_item_force = 2131558592;
    public static final int umeng_fb_color_btn_normal = 2131558604;
    public static final int umeng_fb_color_btn_pressed = 2131558605;
}
