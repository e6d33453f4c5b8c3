package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

/**
 * Turns a backend call into an Observable. The request runs through OkGo off the main thread and
 * its answer is delivered on Android's main thread.
 */
public class RxUtils {
    private static final Gson GSON = new Gson();

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz) {
        return request(method, url, clazz, null);
    }

    /**
     * The body is parsed into clazz (String.class gives the raw text). An answer whose error code
     * is not 0 ends the Observable with an error that carries the server's message.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz, Map<String, String> params) {
        return Observable.fromCallable(() -> {
            String body = OkGo.getInstance().execute(method, url, params);
            if (clazz == String.class) {
                return clazz.cast(body);
            }
            T result = GSON.fromJson(body, clazz);
            if (result instanceof BaseResponse && ((BaseResponse) result).getError() != 0) {
                throw new IOException(((BaseResponse) result).getMessage());
            }
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> requestWithParams(HttpMethod method, String url, Class<T> clazz, Map<String, String> params) {
        return request(method, url, clazz, params);
    }
}
