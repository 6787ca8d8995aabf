/*
 * Logger adapter that records each message twice: at once to the java.util.logging logger named
 * com.hisee.watch_module, and asynchronously to a per-day file logger_<date>.txt in the app's
 * watch_logger folder. log() first checks for a date rollover, which updates currentDate and
 * deletes folder entries older than seven days, then tags the message with its call site and
 * queues the file write on a single-thread executor. DailyFormatStrategy runs there, creating the
 * day's file with a header line when absent and appending each line. CustomLogAdapter uses the
 * same folder and logger name.
 */
package com.android.ppg.watch.utils;

import android.content.Context;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * 增强版日志适配器 - 支持按日期写入日志文件和过期清理
 */
public class AdvancedDailyLogAdapter implements LogAdapter {
    
    private final Context context;
    private final ExecutorService executor;
    private final DailyFormatStrategy formatStrategy;
    /**
     * Written on the logging thread by checkDateChanged() and read on the executor thread when the
     * file name is built, so a write uses the date current when it runs, not when log() was
     * called.
     */
    private String currentDate;
    private final Logger logger;
    
    public AdvancedDailyLogAdapter(Context context) {
        this.context = context;
        // A single worker keeps file writes in the order log() submitted them; after cleanup()
        // shuts it down, further execute() calls are rejected with RejectedExecutionException.
        this.executor = Executors.newSingleThreadExecutor();
        this.currentDate = getCurrentDate();
        this.formatStrategy = new DailyFormatStrategy();
        // Logger.getLogger returns the existing instance for this name, so handlers attached to it
        // elsewhere also receive the info() records below.
        logger = Logger.getLogger("com.hisee.watch_module");
    }
    
    private static String generateTag(StackTraceElement caller) {
        String tag = caller.getClassName();
        String callerClazzName = tag.substring(tag.lastIndexOf(".") + 1);
        tag = String.format("%s.%s(Line:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        return tag;
    }
    @Override
    public void log(int priority, String tag, String message) {
        // 检查日期是否变化
        checkDateChanged();
        if (logger != null) {
            // Frame index 6 is fixed. Adding or removing any call layer between the log call and
            // this method changes which frame is reported. A shallower stack, such as a log call
            // straight from a thread's run(), reports its last frame.
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            StackTraceElement caller = stack[Math.min(6, stack.length - 1)];
            String xTag = generateTag(caller);
            // The info() record goes out immediately; the file line is queued and carries the
            // caller's tag in brackets plus the call-site tag at the start of the message, e.g.
            // "... [INFO] [net] MainActivity.onCreate(Line:42) connected".
            logger.info(xTag+" "+message);
            // 异步写入文件
            executor.execute(() -> formatStrategy.log(priority, tag, xTag+" "+message));
        }
    }
    
    @Override
    public boolean isLoggable(int priority, String tag) {
        return true; // 记录所有级别的日志
    }
    
    /**
     * 检查日期是否变化，如果变化则处理旧日志
     */
    private void checkDateChanged() {
        String newDate = getCurrentDate();
        // Date strings are compared rather than times, so a rollover is noticed only on the first
        // log() call of a new day; no cleanup runs at construction because currentDate starts as
        // today.
        if (!newDate.equals(currentDate)) {
            currentDate = newDate;
            onDateChanged();
        }
    }
    
    /**
     * 日期变化时的处理
     */
    private void onDateChanged() {
        // 清理过期的日志文件（保留最近7天）
        cleanupOldLogs();
    }
    
    /**
     * 获取当前日期
     */
    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }
    
    /**
     * 获取当前时间戳
     */
    private String getCurrentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return sdf.format(new Date());
    }
    
    /**
     * 清理过期的日志文件
     */
    private void cleanupOldLogs() {
        try {
            File logDir = getLogDirectory();
            if (logDir == null || !logDir.exists()) {
                return;
            }
            
            // 获取7天前的时间戳
            long sevenDaysAgo = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000);
            
            // The cut-off is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms ago, which fits in an int
            // before widening to long; every entry in the folder is judged by last-modified time,
            // including files this class did not write.
            File[] logFiles = logDir.listFiles();
            if (logFiles != null) {
                for (File file : logFiles) {
                    if (file.lastModified() < sevenDaysAgo) {
                        file.delete();
                    }
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取日志目录
     */
    private File getLogDirectory() {
        String cacheRootPath = ToolsFileOperation.getAppRootDir(context);
        String pathProcess = cacheRootPath + File.separator + "watch_logger";
        ToolsFileOperation.createFolder(pathProcess);
        return new File(pathProcess);
    }
    
    /**
     * 获取当前日志文件路径
     */
    public String getCurrentLogFilePath() {
        File logDir = getLogDirectory();
        if (logDir == null) {
            return null;
        }
        String fileName = "logger_" + currentDate + ".txt";
        return new File(logDir, fileName).getAbsolutePath();
    }
    
    /**
     * 清理资源
     */
    public void cleanup() {
        executor.shutdown();
    }
    
    /**
     * 每日格式策略
     */
    private class DailyFormatStrategy implements FormatStrategy {
        
        @Override
        public void log(int priority, String tag, String message) {
            writeToDailyFile(priority, tag, message);
        }
        
        private void writeToDailyFile(int priority, String tag, String message) {
            try {
                File logFile = getDailyLogFile();
                if (logFile == null) {
                    return;
                }
                
                String logLevel = getLogLevelString(priority);
                String timestamp = getCurrentTimestamp();
                
                String logMessage = String.format(Locale.getDefault(),
                        "%s [%s] [%s] %s\n",
                        timestamp, logLevel, tag, message);
                
                // Append mode keeps the header and earlier lines, and try-with-resources closes
                // the stream after each message; getBytes() uses the platform default charset.
                try (FileOutputStream fos = new FileOutputStream(logFile, true)) {
                    fos.write(logMessage.getBytes());
                    fos.flush();
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        private File getDailyLogFile() {
            try {
                File logDir = getLogDirectory();
                if (logDir == null) {
                    return null;
                }
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                
                // Uses the outer currentDate, so the name matches getCurrentLogFilePath() as long
                // as no rollover happens in between.
                String fileName = "logger_" + currentDate + ".txt";
                File logFile = new File(logDir, fileName);
                
                // 如果文件不存在，创建并写入文件头
                if (!logFile.exists()) {
                    logFile.createNewFile();
                    // The header stream opens without append, so it must run only on the newly
                    // created, empty file; writeToDailyFile then appends after it.
                    writeFileHeader(logFile);
                }
                
                return logFile;
                
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        
        private void writeFileHeader(File file) {
            try {
                String header = "=== Log File Created: " + getCurrentTimestamp() + " ===\n";
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(header.getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Maps android.util.Log priority constants to names; any other value is written as
         * UNKNOWN.
         */
        private String getLogLevelString(int priority) {
            switch (priority) {
                case android.util.Log.VERBOSE:
                    return "VERBOSE";
                case android.util.Log.DEBUG:
                    return "DEBUG";
                case android.util.Log.INFO:
                    return "INFO";
                case android.util.Log.WARN:
                    return "WARN";
                case android.util.Log.ERROR:
                    return "ERROR";
                case android.util.Log.ASSERT:
                    return "ASSERT";
                default:
                    return "UNKNOWN";
            }
        }
    }
}
