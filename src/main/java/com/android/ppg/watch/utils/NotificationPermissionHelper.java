/*
 * Checks and requests notification-listener access. The check parses the system's secure setting
 * of enabled listener components. The request opens the system settings screen, and the outcome
 * arrives in the activity's onActivityResult under the given request code, where the check can run
 * again.
 */
package com.android.ppg.watch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationPermissionHelper {

    /**
     * True when one of this app's notification listeners has been granted access.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        // The value is a colon-separated list of package/class component names, and is null or
        // empty when no listener is enabled.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        for (String listener : listeners.split(":")) {
            // Adding "/" stops a package that merely starts with ours, such as
            // com.android.ppg.watch2, from matching.
            if (listener.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public static void openNotificationPermissionSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }
}
