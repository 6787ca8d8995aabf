/*
 * Shows a short toast through SDKUtils.mContext, which must be set before the first call.
 */
package com.android.ppg.watch.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(SDKUtils.mContext, message, Toast.LENGTH_SHORT).show();
    }
}
