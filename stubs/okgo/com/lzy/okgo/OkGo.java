/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a small replacement written from
 * this app's calls. It runs each request through the OkHttpClient it is given, tries a request that
 * cannot reach the server again up to the retry count and, with CacheMode.REQUEST_FAILED_READ_CACHE,
 * caches every good answer to a GET and answers a GET that still fails from that cache. A POST is an
 * action: an earlier answer says nothing of this one, so a POST that fails fails.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode;
    private long cacheTime = -1L;
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /** How long a cached answer stays good, in milliseconds; -1 never expires. */
    public OkGo setCacheTime(long millis) {
        cacheTime = millis;
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /**
     * Sends the request, GET params in the query and POST params as a form body (a null value goes
     * as its key with an empty value), and gives back the answer's body text.
     */
    public String execute(HttpMethod method, String url, Map<String, String> params) throws IOException {
        Request.Builder request = new Request.Builder();
        if (method == HttpMethod.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                params.forEach((key, value) -> query.addQueryParameter(key, value == null ? "" : value));
            }
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                params.forEach((key, value) -> form.add(key, value == null ? "" : value));
            }
            request.url(url).post(form.build());
        }
        boolean cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && method == HttpMethod.GET;
        File cacheFile = new File(new File(context.getCacheDir(), "okgo"), ByteString.encodeUtf8(
                method + " " + url + " " + (params == null ? "{}" : new TreeMap<>(params))).md5().hex());
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try (Response response = okHttpClient.newCall(request.build()).execute()) {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (cached) {
                        writeCache(cacheFile, body);
                    }
                    return body;
                }
                // The server answered: only a request that cannot reach it is tried again.
                failure = new IOException("HTTP " + response.code() + " " + response.message());
                break;
            } catch (IOException e) {
                failure = e;
            }
        }
        String fromCache = cached ? readCache(cacheFile) : null;
        if (fromCache != null) {
            return fromCache;
        }
        throw failure;
    }

    private static void writeCache(File file, String body) throws IOException {
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeDecimalLong(System.currentTimeMillis()).writeByte('\n').writeUtf8(body);
        }
    }

    private String readCache(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            long savedAt = Long.parseLong(source.readUtf8LineStrict());
            if (cacheTime != -1L && System.currentTimeMillis() - savedAt > cacheTime) {
                return null;
            }
            return source.readUtf8();
        }
    }
}
