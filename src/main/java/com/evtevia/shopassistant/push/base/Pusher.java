package com.evtevia.shopassistant.push.base;

import android.content.Context;

/** The app's push channel: made ready at start, connected once a user is logged in. */
public interface Pusher {

    void init(Context context);

    /** callback may be null. */
    void connect(Context context, ConnectCallback callback);

    interface ConnectCallback {
        void onResult(boolean connected);
    }
}
