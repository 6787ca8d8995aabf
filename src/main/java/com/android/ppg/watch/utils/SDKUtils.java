package com.android.ppg.watch.utils;

import android.content.Context;

import com.android.ppg.watch.bean.SDKConfigModel;

/**
 * Process-wide settings of the app, filled by the Application from the shipped settings file.
 */
public class SDKUtils {
    public static Context mContext;
    /**
     * Sent by BaseInterceptor as "Bearer " + token.
     */
    public static String token;
    /**
     * Base URL of the backend; Retrofit needs it to end in "/".
     */
    public static String API_HOST;
    public static boolean ISDEBUG;
    public static SDKConfigModel configModel;

    public static void setToken(String token) {
        SDKUtils.token = token;
    }
}
