/*
 * Wraps one preferences file, shop_assistant, with typed getters and setters whose defaults are
 * false and the empty string, plus named helpers for the login, session and user entries. Writes
 * use apply, so they reach the in-memory values at once and disk later. Login data and user data
 * are cleared as two separate groups.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtevia.shopassistant.InitApp;

/**
 * The app's SharedPreferences. Each call opens them through the app context, so a call before
 * init() works too.
 */
public class SpManager {
    private static final String LOGIN_TOKEN = "login_token";
    private static final String SESSION_ID = "session_id";
    private static final String USER_TOKEN = "user_token";
    private static final String MERCH_ACCOUNT = "merch_account";
    private static final String STORE_ACCOUNT = "store_account";

    /** Opens the preferences early, so that they are loaded before the first read. */
    public static void init() {
        preferences();
    }

    /**
     * Every call dereferences InitApp.appContext, so that field must be set before any method here
     * runs; Android returns its cached instance for the same name.
     */
    private static SharedPreferences preferences() {
        return InitApp.appContext.getSharedPreferences("shop_assistant", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as "", never null, which is why callers test the result with
        // isEmpty.
        return preferences().getString(key, "");
    }

    public static String getUserToken() {
        return getString(USER_TOKEN);
    }

    public static String getSessionId() {
        return getString(SESSION_ID);
    }

    public static String getLoginToken() {
        return getString(LOGIN_TOKEN);
    }

    /**
     * Only the login token and session id are removed; the user token and account flags stay until
     * clearUserData.
     */
    public static void clearLoginData() {
        preferences().edit().remove(LOGIN_TOKEN).remove(SESSION_ID).apply();
    }

    public static void clearUserData() {
        preferences().edit().remove(USER_TOKEN).remove(MERCH_ACCOUNT).remove(STORE_ACCOUNT).apply();
    }

    public static boolean isMerchAccount() {
        return getBoolean(MERCH_ACCOUNT);
    }

    public static boolean isStoreAccount() {
        return getBoolean(STORE_ACCOUNT);
    }
}
