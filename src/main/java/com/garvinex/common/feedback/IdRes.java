/*
 * Holds view ID constants used with findViewById; ReplyAdapter reads umeng_fb_reply_date and
 * umeng_fb_reply_content to locate the two TextViews inside each inflated list item. An ID must
 * exist in the inflated layout, or findViewById returns null and the later setText call fails.
 */
package com.garvinex.common.feedback;

public final class IdRes {
    public static final int ad_image = 2131624285;
    public static final int umeng_common_icon_view = 2131624313;
    /**
     * Declaration order does not follow value order: this value is higher than several that follow
     * it, so never derive an ID from its position in the class.
     */
    public static final int umeng_common_notification = 2131624317;
    public static final int umeng_common_notification_controller = 2131624314;
    public static final int umeng_common_progress_bar = 2131624320;
    public static final int umeng_common_progress_text = 2131624319;
    public static final int umeng_common_rich_notification_cancel = 2131624316;
    public static final int umeng_common_rich_notification_continue = 2131624315;
    public static final int umeng_common_title = 2131624318;
    public static final int umeng_fb_back = 2131624322;
    public static final int umeng_fb_contact_header = 2131624321;
    public static final int umeng_fb_contact_info = 2131624324;
    public static final int umeng_fb_contact_text = 2131624330;
    public static final int umeng_fb_contact_update_at = 2131624325;
    public static final int umeng_fb_conversation_contact_entry = 2131624329;
    public static final int umeng_fb_conversation_header = 2131624326;
    public static final int umeng_fb_conversation_list_wrapper = 2131624331;
    public static final int umeng_fb_conversation_umeng_logo = 2131624336;
    public static final int umeng_fb_list_reply_header = 2131624337;
    /**
     * Found in each new row and cached in ReplyViewHolder.contentView, then restyled for every
     * reply shown.
     */
    public static final int umeng_fb_reply_content = 2131624335;
    public static final int umeng_fb_reply_content_wrapper = 2131624333;
    /**
     * Cached as ReplyViewHolder.dateView and filled with the reply's formatted date and time.
     */
    public static final int umeng_fb_reply_date = 2131624338;
    public static final int umeng_fb_reply_list = 2131624332;
    public static final int umeng_fb_save = 2131624323;
    public static final int umeng_fb_send = 2131624334;
    public static final int umeng_update_content = 2131624339;
    public static final int umeng_update_id_cancel = 2131624340;
    public static final int umeng_update_id_check = 2131624342;
    public static final int umeng_update_id_close = 2131624344;
    public static final int umeng_update_id_ignore = 2131624343;
    public static final int umeng_update_id_ok = 2131624341;
}
