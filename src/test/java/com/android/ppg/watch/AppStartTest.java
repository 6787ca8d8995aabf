/*
 * Robolectric checks of what the Application sets up at start. It must be a WatchApplication and
 * must fill SDKUtils from its settings. Logger output must reach a daily text file under the app's
 * root folder. The crash handler must log an uncaught exception before handing it to the handler
 * that was the default when it was initialised. The last test checks the midnight and SHA-1
 * helpers.
 */
package com.android.ppg.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.ppg.watch.utils.CrashCatchHandler;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.ToolsFileOperation;
import com.android.ppg.watch.utils.ToolsTimeFormat;
import com.android.ppg.watch.utils.Utils;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationReadsSettingsAndLogsToTheDailyFile() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WatchApplication);
        // The shipped settings point the app at a local backend on port 18080. The trailing "/" is
        // part of the expected value.
        assertEquals("http://127.0.0.1:18080/", SDKUtils.API_HOST);
        assertTrue(SDKUtils.ISDEBUG);
        assertEquals("watch_server.cer", SDKUtils.configModel.getSsl_file_name());

        Logger.i("started " + 42);
        // The expected file is watch_logger/logger_<yyyy-MM-dd>.txt, built from today's local
        // date, inside ToolsFileOperation.getAppRootDir.
        File log = new File(ToolsFileOperation.getAppRootDir(SDKUtils.mContext),
                "watch_logger/logger_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
        // The log may be written after Logger.i returns, so the test polls. readQuietly yields ""
        // while the file is missing or unreadable, which keeps the condition false instead of
        // throwing.
        TestSupport.waitFor(() -> log.exists() && readQuietly(log).contains("started 42"));
    }

    @Test
    public void uncaughtExceptionIsLoggedBeforeTheDefaultHandlerRuns() throws Exception {
        List<String> logged = new CopyOnWriteArrayList<>();
        // This adapter records every message, whatever its priority or tag, so the replacement
        // handler below can see what was logged before it ran.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logged.add(message);
            }
        });
        AtomicBoolean loggedFirst = new AtomicBoolean();
        CountDownLatch handled = new CountDownLatch(1);
        // The recording handler is installed before CrashCatchHandler.init, so it is the default
        // that init finds. loggedFirst is true only if the crash text was already logged when this
        // handler was reached.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            loggedFirst.set(logged.stream().anyMatch(message -> message.contains("crash on purpose")));
            handled.countDown();
        });
        CrashCatchHandler.getInstance().init(SDKUtils.mContext);

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash on purpose");
        });
        crashing.start();
        // The crash happens on its own thread, so the latch waits up to 10 seconds for the handler
        // to run.
        assertTrue(handled.await(10, TimeUnit.SECONDS));
        assertTrue(loggedFirst.get());
    }

    @Test
    public void earlyMorningIsTheNextMidnightAndTheCookieFileNameIsItsSha() {
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(ToolsTimeFormat.getMillisNextEarlyMorning());
        // None of the three fields can be negative, so a sum of 0 means the hour, minute and
        // second are all zero.
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY) + next.get(Calendar.MINUTE) + next.get(Calendar.SECOND));
        long ahead = next.getTimeInMillis() - System.currentTimeMillis();
        // The result must lie in the future and at most one day ahead. At 23:59:59.500 it is 500
        // ms ahead.
        assertTrue(ahead > 0 && ahead <= 24 * 3600 * 1000L);

        // "abc" is the standard SHA-1 test input, and this is its well-known digest.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Utils.getSHA("abc"));
    }

    private static String readQuietly(File file) {
        try {
            return TestSupport.read(file);
        } catch (Exception e) {
            return "";
        }
    }
}
