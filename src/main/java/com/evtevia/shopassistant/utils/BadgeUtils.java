package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.Intent;

public class BadgeUtils {

    /** Sets the launcher badge to the stored unread count, by the launchers' badge broadcast. */
    public static void refreshBadge(Context context) {
        String unread = SpManager.getString("unread_count");
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", MyStringUtils.isEmpty(unread) ? 0 : Integer.parseInt(unread));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
