/*
 * Process-wide handler for uncaught exceptions, used as a singleton: init() stores the context,
 * remembers the previous default handler and installs itself. On a crash it shows a toast from a
 * helper thread, gathers app version and Build fields into infosMap, logs them with the stack
 * trace under the "crash" tag, then passes the exception to the previous handler when there was
 * one, otherwise it sleeps three seconds.
 */
package com.android.ppg.watch.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常捕获类
 *
 */
public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {
    /** Debug Log Tag */
    public static final String TAG = "CrashHandler";
    /** CrashHandler实例 */
    private static final CrashCatchHandler INSTANCE = new CrashCatchHandler();

    /** 系统默认的异常处理（默认情况下，系统会终止当前的异常程序） */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** 上下文环境 */
    private Context context;

    /** 用来存储设备信息和异常信息 */
    private Map<String, String> infosMap = new HashMap<>();


    /** 保证只有一个CrashHandler实例 */
    private CrashCatchHandler() {

    };

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashCatchHandler getInstance() {
        return INSTANCE;
    }

    /** 初始化
     */
    public void init(Context ctx) {
        // Must run before a crash happens: handleException and collectDeviceInfo use this context,
        // and without init() the handler is never installed.
        context = ctx;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false in every case, so the previous handler always runs when it
        // exists; the three-second sleep is reached only when none was installed before init().
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                Logger.t(TAG).e("exception : ", e);
                e.printStackTrace();

            }

        }
    }

    /** 自定义错误处理,收集错误信息
     * @param ex 异常
     * @return 如果处理了该异常信息返回true
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        new Thread() {

            @Override
            public void run() {
                // Toast needs a Looper on the calling thread; loop() then keeps this helper thread
                // alive so the toast can be shown while the crashing thread continues.
                Looper.prepare();
                Toast.makeText(context, "程序出现未捕获的异常，即将退出！", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        collectDeviceInfo(context);

        saveCrashInfoToFile(ex);
        return false;
    }

    /**
     * 收集设备参数信息; 获取系统版本
     */
    public void collectDeviceInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // versionName may be null and falls back to an empty string; versionCode is turned
            // into text by concatenation.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infosMap.put("versionName", versionName);
                infosMap.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.t(TAG).e("an NameNotFoundException occured when collect package info");
            e.printStackTrace();
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            // Only static fields of Build are read, via get(null); each is stored under its field
            // name, replacing any value from an earlier call.
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                infosMap.put(field.getName(), field.get(null).toString());
                Logger.t(TAG).d(field.getName() + "" + " : " + field.get(null));
            } catch (IllegalArgumentException e) {
                Logger.t(TAG).e("an IllegalArgumentException occured when collect reflect field info", e);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Logger.t(TAG).e("an IllegalAccessException occured when collect reflect field info", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 收集错误信息并输出到日志
     * @param ex
     * @return 始终返回null
     */
    private String saveCrashInfoToFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // HashMap iteration order is unspecified, so the key=value lines appear in no fixed order
        // ahead of the stack trace.
        for (Map.Entry<String,String> entry : infosMap.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain, printing each cause's trace into the same writer after the
        // top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        Logger.t("crash").e(sb.toString());

        // Always null; the text only goes to the log.
        return null;
    }
}
