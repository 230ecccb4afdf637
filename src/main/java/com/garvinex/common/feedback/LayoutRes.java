/*
 * Holds layout resource IDs as compile-time int constants.
 */
package com.garvinex.common.feedback;

public final class LayoutRes {
    public static final int tb_munion_aditem = 2130968690;
    public static final int umeng_common_download_notification = 2130968700;
    public static final int umeng_fb_activity_contact = 2130968701;
    public static final int umeng_fb_activity_conversation = 2130968702;
    public static final int umeng_fb_list_header = 2130968703;
    /**
     * Inflated by ReplyAdapter for each new list row; it must contain the reply date and content
     * views looked up there.
     */
    public static final int umeng_fb_list_item = 2130968704;
    public static final int umeng_fb_new_reply_alert_dialog = 2130968705;
    public static final int umeng_update_dialog = 2130968706;
}
