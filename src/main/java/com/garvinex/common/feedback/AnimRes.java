/*
 * Groups four compile-time int constants named for animation resources, inlined wherever they are
 * referenced.
 */
package com.garvinex.common.feedback;

public final class AnimRes {
    public static final int umeng_fb_finish_activity_in = 2131034169;
    public static final int umeng_fb_finish_activity_out = 2131034170;
    public static final int umeng_fb_start_activity_in = 2131034171;
    public static final int umeng_fb_start_activity_out = 2131034172;
}
