/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): where CookieJarImpl keeps cookies. */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /** Keeps the cookies that the server set in its answer to url. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The kept cookies that a request to url carries. */
    List<Cookie> loadCookie(HttpUrl url);
}
