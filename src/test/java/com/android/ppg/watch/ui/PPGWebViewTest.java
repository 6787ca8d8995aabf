/*
 * Drives the PPGWebView screen end to end: messages posted as if from its web page act on the
 * watch files, the backend and stored settings, and the answers are captured as javascript:app.*
 * URLs. setUp checks the first page URL, then swaps in a WebView whose loadUrl only records into
 * page, so every test reads the answers from that list. The sync test also runs
 * TaskForegroundService on a TestScheduler to control its timed SyncEvents and registers this test
 * on EventBus to count them. Each test gets a fresh watch copy, but the backend's folders persist
 * across tests, so counts are compared with values taken first.
 */
package com.android.ppg.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.android.ppg.watch.R;
import com.android.ppg.watch.TestSupport;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.event.SyncEvent;
import com.android.ppg.watch.service.TaskForegroundService;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.android.ppg.watch.utils.ToolsTimeFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PPGWebViewTest {
    private File watch;
    private ActivityController<PPGWebView> controller;
    private PPGWebView screen;
    /**
     * page is written from other threads while waitFor reads it on the test thread.
     */
    private final List<String> page = new CopyOnWriteArrayList<>();
    private final List<String> syncs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        watch = TestSupport.watch();
        controller = Robolectric.buildActivity(PPGWebView.class).setup();
        screen = controller.get();
        // The page is loaded from the backend's web folder on BACKEND_PORT.
        assertEquals("http://127.0.0.1:18080/web/index.html", shadowOf(screen.webView).getLastLoadedUrl());
        // The field is replaced after setup, so only later loadUrl calls are captured; the first
        // page load was checked just above.
        screen.webView = new WebView(screen) {
            @Override
            public void loadUrl(String url) {
                page.add(url);
            }
        };
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private boolean pageGot(String prefix) {
        // Matches by prefix because many answers end in data that is not fixed.
        return page.stream().anyMatch(call -> call.startsWith("javascript:app." + prefix));
    }

    @Test
    public void bridgeMessagesActOnTheWatchAndTheBackendAndAnswerThePage() throws Exception {
        screen.postMessage(WatchConst.JS_TYPE_TOKEN, "page-token");
        // The token message stores the page's token in SDKUtils synchronously.
        assertEquals("page-token", SDKUtils.token);

        screen.postMessage(WatchConst.JS_TYPE_SEARCH, "");
        // The search answers at once with the watch's device list, the device still in state 4
        // before connecting.
        assertTrue(pageGot("deviceList([{\"DeviceConnectState\":4,\"DeviceName\":\"HUAWEI WATCH D2-B19\""));

        // items.json is read first to show that connecting only reads the config items and leaves
        // the file exactly as it was.
        String items = TestSupport.read(new File(watch, "items.json"));
        screen.postMessage(WatchConst.JS_TYPE_CONNECT, "{\"DeviceName\":\"HUAWEI WATCH D2-B19\",\"DeviceMac\":\"F4:A5:9D:21:3C:07\"}");
        // Connecting saves the MAC, sets the device to state 2 in devices.json, then pushes
        // deviceConnect and the three alarm configs read from the watch.
        assertEquals("F4:A5:9D:21:3C:07", SPUtils.getString(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC));
        assertTrue(TestSupport.read(new File(watch, "devices.json")).contains("\"DeviceConnectState\":2"));
        assertTrue(page.contains("javascript:app.deviceConnect(true,\"F4:A5:9D:21:3C:07\")"));
        assertTrue(page.contains("javascript:app.deviceConfig(\"heartHighThreshold\",{\"maxHeartRateAlarm\":1,\"maxHeartRateAlarmVal\":150})"));
        assertTrue(page.contains("javascript:app.deviceConfig(\"heartLowThreshold\",{\"minHeartRateAlarm\":1,\"minHeartRateAlarmVal\":45})"));
        assertTrue(page.contains("javascript:app.deviceConfig(\"bloodOxygenThreshold\",{\"bloodOxygenAlarm\":1,\"bloodOxygenAlarmVal\":90})"));
        assertEquals(items, TestSupport.read(new File(watch, "items.json")));

        screen.postMessage(WatchConst.JS_TYPE_DISCONNECT, "");
        // Disconnecting clears the saved MAC to an empty string.
        assertEquals("", SPUtils.getString(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC));
        assertTrue(pageGot("deviceDisconnect()"));

        screen.postMessage(WatchConst.JS_TYPE_UPDATE, "");
        // The update check goes to the backend asynchronously, hence waitFor.
        TestSupport.waitFor(() -> pageGot("upgradeInfo({\"version_code\":2,\"version_name\":\"1.0.1\""));

        screen.postMessage(WatchConst.JS_TYPE_LOGOUT, "");
        TestSupport.waitFor(() -> pageGot("logout()"));
        // Logout clears the token once the page has been told.
        assertNull(SDKUtils.token);

        screen.postMessage(WatchConst.JS_TYPE_TO_PAGE, WatchConst.PAGE_DEVICE_NOTICE);
        // Each page name opens its own activity; getNextStartedActivity takes the intent off the
        // queue, so the next check sees the second start.
        assertEquals(PackageNameListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.postMessage(WatchConst.JS_TYPE_TO_PAGE, WatchConst.PAGE_APP_PRIVACY);
        assertEquals(PrivacyPolicyWebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncEventUploadsSleepWithItsPpgFileAndBloodPressure() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The screen started TaskForegroundService during setup; that same intent is used to build
        // the service here.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TaskForegroundService.class.getName(), service.getComponent().getClassName());
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is swapped only around create and the start commands, so the
        // service's timers run on the TestScheduler while later Rx work uses the real one.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ServiceController<TaskForegroundService> started = Robolectric.buildService(TaskForegroundService.class, service).create();
        // The service is started twice; the later checks still expect just two SyncEvents after
        // ten minutes.
        TaskForegroundService foreground = started.startCommand(0, 1).startCommand(0, 2).get();
        RxJavaPlugins.setComputationSchedulerHandler(null);
        Notification notification = shadowOf(foreground).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name_str), notification.extras.getString(Notification.EXTRA_TITLE));

        long now = System.currentTimeMillis();
        // fall lies halfway between the next early morning minus one day and now; e.g. with that
        // point at 00:00 and now at 12:00, fall is 06:00 and wake 09:00.
        long fall = (ToolsTimeFormat.getMillisNextEarlyMorning() - 24 * 3600 * 1000L + now) / 2;
        long wake = fall + 3 * 3600 * 1000L;
        TestSupport.write(watch, "sleep.json", "{\"errCode\":0,\"statusInDayArr\":[{\"fallAsleepTime\":" + fall
                + ",\"wakeUpTime\":" + wake + ",\"sleepScore\":80}],\"statusInMinuteArr\":[],\"errCodeArr\":[]}");
        // sensor.json uses seconds, the same range as fall and wake divided by 1000, and names the
        // PPG file to send.
        TestSupport.write(watch, "sensor.json", "{\"startTime\":" + fall / 1000 + ",\"endTime\":" + wake / 1000 + ",\"file\":\"ppg_sensor.bin\"}");
        // The extra 123 ms shows the saved end time is cut to whole seconds: measured / 1000 *
        // 1000 drops it.
        long measured = now - 3600 * 1000L + 123;
        TestSupport.write(watch, "blood_pressure.json", "[{\"time_info\":" + measured + ",\"bpi_hp\":121,\"bpi_lp\":79,\"bpi_pulse\":66}]");
        SPUtils.put(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC, "F4:A5:9D:21:3C:07");
        // Counts are taken before posting because received files from earlier tests remain.
        int sleepBefore = TestSupport.received("sleepData_tdtech").length;
        int bloodBefore = TestSupport.received("bloodPressure").length;

        // A SyncEvent with no type uploads blood pressure and sleep, reports the battery and
        // announces each finished kind with syncData.
        EventBus.getDefault().post(new SyncEvent());
        TestSupport.waitFor(() -> page.contains("javascript:app.syncData('blood_pressure')"));
        TestSupport.waitFor(() -> page.contains("javascript:app.syncData('sleep')"));
        // The battery JSON sits inside the call as an escaped string, hence the backslashed
        // quotes.
        assertTrue(page.stream().anyMatch(call -> call.startsWith("javascript:app.battery(") && call.contains("\\\"battery\\\": 78")));
        assertEquals(measured / 1000 * 1000, SPUtils.getLong(SDKUtils.mContext, WatchConst.HW_BLOOD_UPLOAD_END_TIME));
        File[] blood = TestSupport.received("bloodPressure");
        assertEquals(bloodBefore + 1, blood.length);
        String upload = TestSupport.read(blood[blood.length - 1]);
        assertTrue(upload, upload.contains("\"watch-mac\":\"F4:A5:9D:21:3C:07\"") && upload.contains("\"systolic\":121"));
        assertEquals(sleepBefore + 1, TestSupport.received("sleepData_tdtech").length);

        File backend = TestSupport.backend();
        byte[] original = Files.readAllBytes(new File(watch, "ppg_sensor.bin").toPath());
        // The PPG upload ends later; this passes once the analysis folder exists and some folder
        // under ppg holds a file equal to the watch's ppg_sensor.bin.
        TestSupport.waitFor(() -> new File(backend, "analysis").list() != null && joinedUploadEquals(backend, original));

        page.clear();
        // The task count is taken so the repeat below can be shown to start no new task.
        int tasks = new File(backend, "tasks").list().length;
        SyncEvent sleepOnly = new SyncEvent();
        sleepOnly.setSyncType(WatchConst.SYNC_EVENT_TYPE_SLEEP);
        // A sleep-only sync over the same sleep record sends nothing new: sleep, blood pressure
        // and task counts stay put and the page gets no battery or syncData call.
        EventBus.getDefault().post(sleepOnly);
        // Nothing signals when no upload happens, so the fixed wait gives any background work time
        // to show before counting.
        Thread.sleep(1000);
        TestSupport.waitFor(() -> true);
        assertEquals(sleepBefore + 1, TestSupport.received("sleepData_tdtech").length);
        assertEquals(tasks, new File(backend, "tasks").list().length);
        assertEquals(bloodBefore + 1, TestSupport.received("bloodPressure").length);
        assertTrue(!pageGot("battery") && !pageGot("syncData"));

        long later = System.currentTimeMillis();
        // A new sleep record starting now does go up on the next sleep-only sync, raising the
        // sleep count by one.
        TestSupport.write(watch, "sleep.json", "{\"errCode\":0,\"statusInDayArr\":[{\"fallAsleepTime\":" + later
                + ",\"wakeUpTime\":" + (later + 1000) + "}],\"statusInMinuteArr\":[],\"errCodeArr\":[]}");
        TestSupport.write(watch, "sensor.json", "{\"startTime\":1,\"endTime\":2,\"file\":\"ppg_sensor.bin\"}");
        EventBus.getDefault().post(sleepOnly);
        TestSupport.waitFor(() -> page.contains("javascript:app.syncData('sleep')"));
        assertEquals(sleepBefore + 2, TestSupport.received("sleepData_tdtech").length);

        // Unregistering the screen means the timer's events reach only onSync and start no
        // uploads.
        EventBus.getDefault().unregister(screen);
        EventBus.getDefault().register(this);
        // Ten minutes of test time fire two SyncEvents, one untyped and one sleep-only.
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        TestSupport.waitFor(() -> true);
        assertEquals(2, syncs.size());
        assertTrue(syncs.contains(null) && syncs.contains(WatchConst.SYNC_EVENT_TYPE_SLEEP));
        // Once the service is destroyed, 720 more minutes of test time add no event.
        started.destroy();
        clock.advanceTimeBy(720, TimeUnit.MINUTES);
        TestSupport.waitFor(() -> true);
        assertEquals(2, syncs.size());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSync(SyncEvent event) {
        // Only the type is kept; null stands for an untyped full sync.
        syncs.add(event.getSyncType());
    }

    /**
     * True when any folder under backend/ppg holds a ppg_sensor.bin equal to the original; read
     * errors count as no match so waitFor keeps polling.
     */
    private static boolean joinedUploadEquals(File backend, byte[] original) {
        File[] uploads = new File(backend, "ppg").listFiles();
        return uploads != null && Arrays.stream(uploads).anyMatch(dir -> {
            try {
                File joined = new File(dir, "ppg_sensor.bin");
                return joined.exists() && Arrays.equals(original, Files.readAllBytes(joined.toPath()));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void configUpdatesAreWrittenToTheWatchAndReadBackToThePage() throws Exception {
        // A saved MAC is set first, as after connecting.
        SPUtils.put(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC, "F4:A5:9D:21:3C:07");
        screen.postMessage(WatchConst.JS_TYPE_UPDATE_DEVICE_CONFIG,
                "{\"name\":\"heartHighThreshold\",\"value\":{\"maxHeartRateAlarm\":1,\"maxHeartRateAlarmVal\":160}}");
        // The new heart-rate limit is written into the watch's items.json, then sent back to the
        // page as a deviceConfig call.
        assertTrue(TestSupport.read(new File(watch, "items.json")).contains("\"maxHeartRateAlarmVal\": 160"));
        assertTrue(page.contains("javascript:app.deviceConfig(\"heartHighThreshold\",{\"maxHeartRateAlarm\":1,\"maxHeartRateAlarmVal\":160})"));

        screen.postMessage(WatchConst.JS_TYPE_UPDATE_DEVICE_CONFIG,
                "{\"name\":\"bloodOxygenThreshold\",\"value\":{\"bloodOxygenAlarm\":0,\"bloodOxygenAlarmVal\":88}}");
        // The oxygen alarm can be switched off with 0 while taking a new value, and is echoed the
        // same way.
        assertTrue(page.contains("javascript:app.deviceConfig(\"bloodOxygenThreshold\",{\"bloodOxygenAlarm\":0,\"bloodOxygenAlarmVal\":88})"));

        screen.postMessage(WatchConst.JS_TYPE_UPDATE_DEVICE_CONFIG, "{\"name\":\"baseSetting\",\"value\":{\"basesetting_2\":true}}");
        // Changing one base setting sends back the whole set, with the other keys keeping their
        // values such as basesetting_1 false.
        assertTrue(pageGot("deviceConfig(\"baseSetting\",{\"basesetting_1\":false,\"basesetting_2\":true"));
    }

    @Test
    public void watchAndNetworkBroadcastsReachThePage() {
        Context app = RuntimeEnvironment.getApplication();
        // The first event data brings no device list; the second one does.
        app.sendBroadcast(new Intent("com.tdtech.wear.action.EVENT_REPORT").putExtra("data", "01020001"));
        TestSupport.waitFor(() -> true);
        assertTrue(!pageGot("deviceList"));
        app.sendBroadcast(new Intent("com.tdtech.wear.action.EVENT_REPORT").putExtra("data", "01020000"));
        TestSupport.waitFor(() -> pageGot("deviceList([{"));

        // The state extra of the connectivity broadcast reaches the page unchanged as deviceState.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("state", 3));
        TestSupport.waitFor(() -> page.contains("javascript:app.deviceState(3)"));
    }
}
