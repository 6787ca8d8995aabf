/*
 * Logger adapter that writes every message through the java.util.logging logger named
 * com.hisee.watch_module, with a rotating FileHandler in the app's watch_logger folder.
 * initCache() runs from the constructor and sets up the handler; if any step fails, logger stays
 * null and log() does nothing.
 */
package com.android.ppg.watch.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogAdapter;

import java.io.File;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class CustomLogAdapter implements LogAdapter {
    private Logger logger;
    private FileHandler logHandler;

    public CustomLogAdapter(Context context) {
        // 初始化文件日志输出
        initCache(context);
    }
    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }
    private static String generateTag(StackTraceElement caller) {
        String tag = caller.getClassName();
        String callerClazzName = tag.substring(tag.lastIndexOf(".") + 1);
        tag = String.format("%s.%s(Line:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        return tag;
    }
    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        // Priority and tag are ignored; each message is written at INFO level, prefixed with the
        // call-site tag built by generateTag.
        if (logger != null) {
            // Frame 6 is taken as the call site; any change in call depth shifts it. A shallower
            // stack reports its last frame.
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            StackTraceElement caller = stack[Math.min(6, stack.length - 1)];
            String xTag = generateTag(caller);
            logger.info(xTag+" "+message);
        }
    }
    public void initCache(Context context) {
        try {
            String cacheRootPath = ToolsFileOperation.getAppRootDir(context);
            String pathProcess = cacheRootPath + File.separator + "watch_logger";
            ToolsFileOperation.createFolder(pathProcess);

            // 设置日志文件的路径和大小限制
            String logFilePath = pathProcess + "/watch_%u_%g.log";
            File logFile = new File(logFilePath);
            if (!logFile.exists()) {
                if (!logFile.mkdirs()) {
                    return;
                }
            }
            // In the pattern, %u is a unique number used on lock conflicts and %g the rotation
            // generation, e.g. watch_0_0.log then watch_0_1.log; 100 * 1024 * 1024 = 104,857,600
            // bytes per file across 50 generations.
            logHandler = new FileHandler(logFilePath, 100 * 1024 * 1024,50); // 最大100MB，保留50个日志文件
            logHandler.setFormatter(new SimpleFormatter());

            // 创建Java Logger实例
            logger = java.util.logging.Logger.getLogger("com.hisee.watch_module");
            // 添加文件处理器到Java Logger
            logger.addHandler(logHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化失败时logger为空
        if (logger == null) {
            return;
        }
        // Use logger
        logger.finest("This message is only logged at the finest level (lowest/most-verbose level)");
        // This line and the finest one before it are below the default java.util.logging level of
        // INFO, so only the severe line after them reaches the file.
        logger.config("This is an config-level message (middle level)");
        logger.severe("This is a severe-level message (highest/least-verbose level)");
    }
}
