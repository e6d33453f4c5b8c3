/*
 * Stores each host's cookies as a set of cookie strings in a preferences file named cookies.
 * saveCookie reads the host's set back, merges the new cookies over it by name, domain and path,
 * and rewrites the whole set. loadCookie parses the set again and keeps the unexpired cookies that
 * match the request URL. Both methods are synchronized, so one save's read, merge and write cannot
 * interleave with another save or a load.
 */
package com.evtevia.shopassistant.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies that the server sets, per host, in SharedPreferences, so the session survives a
 * restart. Expired cookies are dropped.
 */
public class ShopAssistantCookieStore implements CookieStore {
    private final SharedPreferences preferences;

    public ShopAssistantCookieStore(Context context) {
        preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        // Starting from the stored set means that a response which sets one cookie does not wipe
        // out the host's other cookies.
        Map<String, Cookie> kept = stored(url);
        for (Cookie cookie : cookies) {
            kept.put(key(cookie), cookie);
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : kept.values()) {
            // A cookie that has passed its expiry time is left out of the rewritten set, so it is
            // deleted rather than kept.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                texts.add(cookie.toString());
            }
        }
        preferences.edit().putStringSet(url.host(), texts).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : stored(url).values()) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private Map<String, Cookie> stored(HttpUrl url) {
        Map<String, Cookie> cookies = new LinkedHashMap<>();
        for (String text : preferences.getStringSet(url.host(), Collections.emptySet())) {
            // Cookie.parse returns null for text it cannot read for this URL, and such entries are
            // skipped.
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null) {
                cookies.put(key(cookie), cookie);
            }
        }
        return cookies;
    }

    /** A cookie that the server sets again under the same name, domain and path replaces the old one. */
    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
