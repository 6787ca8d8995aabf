/*
 * Starts the app process: it reads the bundled JSON settings with Gson into an SDKConfigModel and
 * copies them into SDKUtils' static fields. It then replaces the logger's adapters and starts the
 * crash handler and the permission helper. Code that later reads SDKUtils.configModel, API_HOST or
 * ISDEBUG depends on this running first, because those fields are filled nowhere else in these
 * files.
 */
package com.android.ppg.watch;

import android.app.Application;

import com.android.ppg.watch.bean.SDKConfigModel;
import com.android.ppg.watch.utils.AdvancedDailyLogAdapter;
import com.android.ppg.watch.utils.CrashCatchHandler;
import com.android.ppg.watch.utils.SDKUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qw.soul.permission.SoulPermission;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the shipped settings (assets/sdk_config.json) into SDKUtils, then sets up the logs, the
 * crash handler and the permission helper.
 */
public class WatchApplication extends Application {
    public static final String CONFIG_FILE = "sdk_config.json";

    @Override
    public void onCreate() {
        super.onCreate();
        SDKConfigModel configModel;
        // try-with-resources closes the asset reader. A missing or unreadable asset stops startup
        // with an IllegalStateException instead of carrying on without settings.
        try (Reader reader = new InputStreamReader(getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            configModel = new Gson().fromJson(reader, SDKConfigModel.class);
        } catch (IOException e) {
            throw new IllegalStateException("missing settings " + CONFIG_FILE, e);
        }
        SDKUtils.mContext = this;
        SDKUtils.configModel = configModel;
        SDKUtils.API_HOST = configModel.getHost();
        SDKUtils.ISDEBUG = configModel.isDebug();

        // Clearing first leaves exactly the two adapters added next, so each log line goes both to
        // logcat and to the daily log adapter.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        Logger.addLogAdapter(new AdvancedDailyLogAdapter(this));
        CrashCatchHandler.getInstance().init(this);
        SoulPermission.init(this);
    }
}
