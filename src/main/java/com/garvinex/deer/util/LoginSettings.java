/*
 * Static store for login data and app flags in the settings.pref preferences through PrefsHelper.
 * init must run before any getter or setter, since prefs is null until then. The logged-in user is
 * kept as a JSON string: getLoginUser parses it, and hasLoginUser treats a positive user id as
 * logged in.
 */
package com.garvinex.deer.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvinex.deer.login.model.LoginUser;

public class LoginSettings {

    /**
     * These are the preference keys; renaming one orphans values already saved under the old name.
     */
    private static final String LOGIN_USER_INFO_KEY = "login_user_info";
    private static final String SAVED_DAILY_TIPS_TIME_KEY = "saved_daily_tips_time";
    private static final String FORCE_UPDATE_KEY = "force_update";
    private static final String LAST_VERSION_KEY = "last_version";
    private static final String MESSAGE_COUNT_KEY = "message_count";
    private static final String DAILY_TIPS_KEY = "daily_tips";
    private static final String START_FROM_SPLASH_KEY = "start_from_splash";
    private static final String EXPLORE_LOAD_MORE_COUNT_KEY = "explore_load_more_count";

    private static Context context;
    private static PrefsHelper prefs;

    public static void init(Context context) {
        // Keeps the application context, so an activity passed in is not held by this static
        // field.
        LoginSettings.context = context.getApplicationContext();
        prefs = PrefsHelper.getInstance(LoginSettings.context, "settings.pref");
    }

    public static LoginUser getLoginUser() {
        String userInfo = getLoginUserInfo();
        // When nothing is saved, this returns an empty LoginUser without attempting a parse.
        if (userInfo.equals("")) {
            return new LoginUser();
        }

        JSONObject obj;
        try {
            obj = new JSONObject(userInfo);
            return LoginUser.fromJson(obj);
        } catch (JSONException e) {
            return new LoginUser();
        }
    }

    public static boolean hasLoginUser() {
        LoginUser user = getLoginUser();
        // The user counts as logged in only when the stored record parses to a positive id.
        return user.getUserId() > 0;
    } // end of hasLoginUser
    
    public static boolean isForceUpdate() {
        // Defaults are false for flags, 0 for counts and version, and empty text for strings when
        // nothing was stored.
        return prefs.getBoolean(FORCE_UPDATE_KEY, false);
    }

    public static int getLastVersion() {
        return prefs.getInt(LAST_VERSION_KEY, 0);
    }

    public static void setMessageCount(int messageCount) {
        prefs.putInt(MESSAGE_COUNT_KEY, messageCount);
    }

    public static int getMessageCount() {
        return prefs.getInt(MESSAGE_COUNT_KEY, 0);
    }
    public static String getDailyTips() {
        return prefs.getString(DAILY_TIPS_KEY, "");
    }
    public static boolean isStartFromSplash() {
        return prefs.getBoolean(START_FROM_SPLASH_KEY, false);
    }
    public static int getExploreLoadMoreCount() {
        return prefs.getInt(EXPLORE_LOAD_MORE_COUNT_KEY, 0);
    }

    public static String getLoginUserInfo() {
        return prefs.getString(LOGIN_USER_INFO_KEY, "");
    }

    public static void setLastVersion(int lastVersion) {
        prefs.putInt(LAST_VERSION_KEY, lastVersion);
    }

    public static void setLoginUserInfo(String loginUserInfo) {
        // Stores the JSON text that getLoginUser later parses, replacing any earlier user.
        prefs.putString(LOGIN_USER_INFO_KEY, loginUserInfo);
    }

    public static void setDailyTips(String dailyTips) {
        prefs.putString(DAILY_TIPS_KEY, dailyTips);
    }
    public static void setStartFromSplash(boolean startFromSplash) {
        prefs.putBoolean(START_FROM_SPLASH_KEY, startFromSplash);
    }
    public static void setExploreLoadMoreCount(int exploreLoadMoreCount) {
        prefs.putInt(EXPLORE_LOAD_MORE_COUNT_KEY, exploreLoadMoreCount);
    }

    public static void setForceUpdate(boolean forceUpdate) {
        prefs.putBoolean(FORCE_UPDATE_KEY, forceUpdate);
    }

    public static void setSavedDailyTipsTime(String time) {
        prefs.putString(SAVED_DAILY_TIPS_TIME_KEY, time);
    }
}
