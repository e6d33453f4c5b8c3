/*
 * In init, stores a random UUID as the push token if none is stored yet. In connect, sends that
 * token to the backend through AccountServiceApi.setAppToken. The optional callback gets true when
 * the call succeeds and false when it errors, so init must run before connect or an empty token is
 * sent.
 */
package com.evtevia.shopassistant.push;

import android.content.Context;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.AccountServiceApi;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.SpManager;

import java.util.UUID;

/**
 * The app's own pusher: this install's push token is made once and kept; connecting registers it
 * with the backend.
 */
public class AppPusher implements Pusher {
    private static final String PUSH_TOKEN = "push_token";

    @Override
    public void init(Context context) {
        // getString returns "" for a missing key, so a first run and a cleared value both get a
        // new token, while an existing one is reused.
        if (MyStringUtils.isEmpty(SpManager.getString(PUSH_TOKEN))) {
            SpManager.putString(PUSH_TOKEN, UUID.randomUUID().toString());
        }
    }

    @Override
    public void connect(Context context, ConnectCallback callback) {
        AccountServiceApi.setAppToken(SpManager.getString(PUSH_TOKEN)).subscribe(new SimpleNetObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Calling super keeps the error toast, and the callback then learns that the
                // connection failed.
                super.onError(e);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }
}
