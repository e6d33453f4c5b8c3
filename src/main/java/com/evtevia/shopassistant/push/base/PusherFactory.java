/*
 * Each call returns a new AppPusher; no other Pusher is chosen here.
 */
package com.evtevia.shopassistant.push.base;

import com.evtevia.shopassistant.push.AppPusher;

public class PusherFactory {

    public static Pusher create() {
        return new AppPusher();
    }
}
