package com.evtevia.shopassistant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.evtevia.shopassistant.R;

public class PromptManager {

    /**
     * Offers the new version's file. Unless forced, the user may put it off: update_hint then
     * skips the checks until the next launch. An activity that is gone by the time the answer
     * comes gets no dialog: Android can't show a window for it.
     */
    public static void showUpdateDialog(Activity activity, String fileUrl, boolean force) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))));
        if (!force) {
            builder.setNegativeButton(R.string.update_later, (dialog, which) ->
                    SpManager.putBoolean("update_hint", true));
        }
        builder.show();
    }
}
