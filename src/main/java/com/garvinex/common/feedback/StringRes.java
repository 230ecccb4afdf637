/*
 * Holds string resource IDs as compile-time int constants, grouped by name prefix. Fields are
 * listed by name rather than by value, so values are not in ascending order: UMUpdateCheck, for
 * instance, is higher than the fields around it. Each value has to equal the ID the resource table
 * assigns, or a lookup returns the wrong text or throws.
 */
package com.garvinex.common.feedback;

public final class StringRes {
    public static final int UMAppUpdate = 2131165221;
    public static final int UMBreak_Network = 2131165222;
    public static final int UMDialog_InstallAPK = 2131165223;
    public static final int UMGprsCondition = 2131165224;
    public static final int UMIgnore = 2131165225;
    public static final int UMNewVersion = 2131165226;
    public static final int UMNotNow = 2131165227;
    public static final int UMTargetSize = 2131165228;
    public static final int UMToast_IsUpdating = 2131165229;
    /**
     * Out of sequence: 2131165249 sits above its neighbors 2131165229 and 2131165230, so these IDs
     * do not form a counted range.
     */
    public static final int UMUpdateCheck = 2131165249;
    public static final int UMUpdateContent = 2131165230;
    public static final int UMUpdateNow = 2131165231;
    public static final int UMUpdateSize = 2131165232;
    public static final int UMUpdateTitle = 2131165233;
    /**
     * This value and those of umeng_common_icon and umeng_fb_powered_by lie apart from the other
     * values here, so new entries cannot be numbered by counting on from a neighbor.
     */
    public static final int tb_munion_tip_download_prefix = 2131165364;
    public static final int umeng_common_action_cancel = 2131165234;
    public static final int umeng_common_action_continue = 2131165235;
    public static final int umeng_common_action_info_exist = 2131165236;
    public static final int umeng_common_action_pause = 2131165237;
    public static final int umeng_common_download_failed = 2131165238;
    public static final int umeng_common_download_finish = 2131165239;
    public static final int umeng_common_download_notification_prefix = 2131165240;
    public static final int umeng_common_icon = 2131165368;
    public static final int umeng_common_info_interrupt = 2131165241;
    public static final int umeng_common_network_break_alert = 2131165242;
    public static final int umeng_common_patch_finish = 2131165243;
    public static final int umeng_common_pause_notification_prefix = 2131165244;
    public static final int umeng_common_silent_download_finish = 2131165245;
    public static final int umeng_common_start_download_notification = 2131165246;
    public static final int umeng_common_start_patch_notification = 2131165247;
    /**
     * Shares its name with IdRes.umeng_fb_back but holds a different value; the two classes are
     * separate ID spaces, so take each constant from the class matching the lookup.
     */
    public static final int umeng_fb_back = 2131165207;
    public static final int umeng_fb_contact_info = 2131165208;
    public static final int umeng_fb_contact_info_hint = 2131165209;
    public static final int umeng_fb_contact_title = 2131165210;
    public static final int umeng_fb_contact_update_at = 2131165211;
    public static final int umeng_fb_modify_contact_info = 2131165212;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165213;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131165214;
    public static final int umeng_fb_notification_ticker_text = 2131165215;
    public static final int umeng_fb_powered_by = 2131165369;
    public static final int umeng_fb_reply_content_default = 2131165216;
    public static final int umeng_fb_reply_content_hint = 2131165217;
    public static final int umeng_fb_reply_date_default = 2131165218;
    public static final int umeng_fb_send = 2131165219;
    public static final int umeng_fb_title = 2131165220;
}
