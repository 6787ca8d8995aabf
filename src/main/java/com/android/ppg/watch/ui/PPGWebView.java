/*
 * Hosts the web front end in a WebView and links it to the watch SDK (HiHealthDataStore and
 * HIHealthDataUtils) and to the backend through WatchApi. Page requests arrive through postMessage
 * and are handled on the main thread, and answers go back through callPage. A device setting makes
 * a round trip: the page's value is posted as an Update event, written to the watch, read back and
 * reported as deviceConfig. A sync uploads the night's sleep, and may also send a PPG sensor file
 * in parts and request its analysis, while blood pressure and battery results return through
 * onDataResult. The device MAC saved in SPUtils is the shared state that every watch call reads.
 */
package com.android.ppg.watch.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.android.ppg.watch.MainActivity;
import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.bean.BloodOxygenAlarmInfo;
import com.android.ppg.watch.bean.BloodPressure;
import com.android.ppg.watch.bean.CreateUploadInfo;
import com.android.ppg.watch.bean.JSConfigTypeInfo;
import com.android.ppg.watch.bean.MaxHeartRateAlarmInfo;
import com.android.ppg.watch.bean.MinHeartRateAlarmInfo;
import com.android.ppg.watch.bean.PPGFileInfo;
import com.android.ppg.watch.bean.PPGServiceInfo;
import com.android.ppg.watch.bean.SleepBase;
import com.android.ppg.watch.bean.SleepInDay;
import com.android.ppg.watch.bean.TDDeviceInfo;
import com.android.ppg.watch.bean.Upgrade;
import com.android.ppg.watch.bean.UploadBaseInfo;
import com.android.ppg.watch.constant.ApiConstant;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.event.DeviceReceiveEvent;
import com.android.ppg.watch.event.InnerChangeEvent;
import com.android.ppg.watch.event.LogoutEvent;
import com.android.ppg.watch.event.QueryBloodOxygenAlarmEvent;
import com.android.ppg.watch.event.QueryMaxHeartRateAlarmEvent;
import com.android.ppg.watch.event.QueryMinHeartRateAlarmEvent;
import com.android.ppg.watch.event.SyncEvent;
import com.android.ppg.watch.event.ToPageEvent;
import com.android.ppg.watch.event.ToPagePrivacyEvent;
import com.android.ppg.watch.event.UpdateBaseSettingEvent;
import com.android.ppg.watch.event.UpdateBloodOxygenAlarmEvent;
import com.android.ppg.watch.event.UpdateMaxHeartRateAlarmEvent;
import com.android.ppg.watch.event.UpdateMinHeartRateAlarmEvent;
import com.android.ppg.watch.event.UpdateSensorEvent;
import com.android.ppg.watch.http.DataHttpResultObserver;
import com.android.ppg.watch.http.RetrofitClient;
import com.android.ppg.watch.http.SchedulersUtils;
import com.android.ppg.watch.http.WatchApi;
import com.android.ppg.watch.service.TaskForegroundService;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.android.ppg.watch.utils.ToolsTimeFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.tdtech.iwearkit.data.store.HiHealthDataStore;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's main screen: hosts the backend's web front end and answers its bridge messages with
 * the watch's data, by "javascript:app.NAME(args)" calls.
 */
public class PPGWebView extends RxAppCompatActivity implements QueryHealthDataInterface {

    String TAG = getClass().getSimpleName();
    WebView webView;
    /**
     * Upload point of the blood pressure sync in milliseconds; PPGWebViewBloodUploadObserver stores
     * it once the upload succeeded.
     */
    long bloodStartTime;
    /**
     * Built once in onCreate from the shared Retrofit client; every backend call in this activity
     * goes through it.
     */
    private WatchApi mWatchApi;
    /**
     * Runs the watch queries for alarms, blood pressure and battery. Blood pressure and battery
     * results come back to onDataResult, because this activity registers itself as the listener.
     */
    private HIHealthDataUtils healthDataUtils;
    private final Gson gson = new Gson();
    /**
     * Day stamp for upload bodies. SimpleDateFormat keeps mutable state, so one instance must not
     * be used by two threads at the same time.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Minute-precision format for the PPG task start and end times sent to the server.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // The page's script needs JavaScript, and DOM storage lets it keep its own local storage
        // between loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Exposes this activity to the page as window.android. Only methods marked
        // @JavascriptInterface can be called from script, and postMessage is the only one.
        webView.addJavascriptInterface(this, "android");

        mWatchApi = RetrofitClient.getInstance().create(WatchApi.class);
        healthDataUtils = new HIHealthDataUtils();
        healthDataUtils.setOnDataInterface(this);
        // Must happen before any page message arrives: updateDeviceConfig posts events that only
        // this activity's own handlers receive, and they are lost while it is unregistered.
        EventBus.getDefault().register(this);
        ContextCompat.startForegroundService(this, new Intent(this, TaskForegroundService.class));

        // Loaded last, once the bridge, the API and the subscribers are in place, so the page's
        // first messages find them ready.
        webView.loadUrl(SDKUtils.configModel.getJs_host_name());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the WebView is destroyed, so no late event handler calls callPage on
        // a destroyed view.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The page's one way in: a WatchConst.JS_TYPE_* type and its data. Runs on the main thread.
     */
    @JavascriptInterface
    public void postMessage(String type, String data) {
        // WebView calls bridge methods on one of its own background threads, so the work is posted
        // to the UI thread, where the WebView may be touched.
        runOnUiThread(() -> onPageMessage(type, data));
    }

    void onPageMessage(String type, String data) {
        Logger.t(TAG).i("page message " + type + " : " + data);
        // A null type from the page makes the String switch throw a NullPointerException; unknown
        // types are only logged.
        switch (type) {
            case WatchConst.JS_TYPE_TOKEN:
                SDKUtils.setToken(data);
                break;
            case WatchConst.JS_TYPE_SEARCH:
                searchDevice();
                break;
            case WatchConst.JS_TYPE_CONNECT:
                // data must be JSON that matches TDDeviceInfo; malformed text makes Gson throw.
                connectDevice(gson.fromJson(data, TDDeviceInfo.class));
                break;
            case WatchConst.JS_TYPE_DISCONNECT:
                // Only drops the saved MAC and tells the page at once; no SDK disconnect call is
                // made here.
                SPUtils.remove(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC);
                callPage("deviceDisconnect");
                break;
            case WatchConst.JS_TYPE_SYNC:
                SyncEvent syncEvent = new SyncEvent();
                syncEvent.setSyncType(data);
                // Called directly instead of posted, so the sync starts while this message is
                // handled, with data as the sync type.
                onSyncEvent(syncEvent);
                break;
            case WatchConst.JS_TYPE_UPDATE_DEVICE_CONFIG:
                // data must be an object holding a name string and a value object, because
                // updateDeviceConfig reads both.
                updateDeviceConfig(JsonParser.parseString(data).getAsJsonObject());
                break;
            case WatchConst.JS_TYPE_UPDATE:
                checkUpgrade();
                break;
            case WatchConst.JS_TYPE_LOGOUT:
                logout();
                break;
            case WatchConst.JS_TYPE_TO_PAGE:
                // Page names other than these two are ignored, without even a log line.
                if (WatchConst.PAGE_DEVICE_NOTICE.equals(data)) {
                    // Posted instead of opening the screen here; onToPage and onToPagePrivacy
                    // below start the activities.
                    EventBus.getDefault().post(new ToPageEvent());
                } else if (WatchConst.PAGE_APP_PRIVACY.equals(data)) {
                    EventBus.getDefault().post(new ToPagePrivacyEvent());
                }
                break;
            default:
                Logger.t(TAG).i("unknown page message " + type);
                break;
        }
    }

    /**
     * Answers the page: app.NAME(args), each argument as a JSON literal.
     */
    void callPage(String function, Object... args) {
        // For callPage("deviceConnect", true, "m1") the URL is
        // javascript:app.deviceConnect(true,"m1"), and with no arguments it is
        // javascript:app.logout(). Gson escapes quotes inside strings, so text stays inside its
        // literal.
        StringBuilder call = new StringBuilder("javascript:app.").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ",").append(gson.toJson(args[i]));
        }
        // Must run on the UI thread, because WebView methods are meant to be called only from that
        // thread.
        webView.loadUrl(call.append(')').toString());
    }

    /**
     * Returns the MAC that connectDevice saves and the disconnect message removes. Every watch
     * set, query and upload here identifies the device by it.
     */
    private String deviceMac() {
        return SPUtils.getString(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC);
    }

    private void searchDevice() {
        // Only a zero code reaches the page; other results are just logged.
        HiHealthDataStore.getDeviceList(SDKUtils.mContext, (code, data) -> {
            Logger.t(TAG).i("getDeviceList " + code + " " + data);
            if (code == 0) {
                // Turns the SDK's data into text and parses it again with Gson into a typed list,
                // with PPGWebViewDeviceInfoType supplying the generic type.
                List<TDDeviceInfo> list = gson.fromJson(data.toString(), new PPGWebViewDeviceInfoType().getType());
                callPage("deviceList", list);
            }
        });
    }

    private void connectDevice(TDDeviceInfo device) {
        HiHealthDataStore.connectDevice(SDKUtils.mContext, device.getDeviceName(), device.getDeviceMac(), (code, data) -> {
            Logger.t(TAG).i("connectDevice " + code + " " + data);
            if (code == 0) {
                // Saved for later calls, which read it back through deviceMac instead of taking
                // the device as an argument.
                SPUtils.put(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC, device.getDeviceMac());
                // Reads the watch's three alarm settings right after a successful connect.
                healthDataUtils.queryMaxHeartRateAlarm(device.getDeviceMac());
                healthDataUtils.queryMinHeartRateAlarm(device.getDeviceMac());
                healthDataUtils.queryBloodOxygenAlarm(device.getDeviceMac());
            }
            // Sent whatever the code, so the page also learns of a failure, as false plus the MAC
            // it tried.
            callPage("deviceConnect", code == 0, device.getDeviceMac());
        });
    }

    private void updateDeviceConfig(JsonObject config) {
        // A missing name key makes get return null and getAsString throw. The name selects one of
        // five settings, and each is decoded from value into its own bean.
        String name = config.get("name").getAsString();
        JsonObject value = config.getAsJsonObject("value");
        switch (name) {
            // Each case only posts an event; the matching handler below writes the setting to the
            // watch on the main thread.
            case WatchConst.JS_BASE_SETTING_CONFIG:
                UpdateBaseSettingEvent baseSettingEvent = new UpdateBaseSettingEvent();
                baseSettingEvent.setTypeInfo(gson.fromJson(value, JSConfigTypeInfo.class));
                EventBus.getDefault().post(baseSettingEvent);
                break;
            case WatchConst.JS_BLOOD_OXYGEN_CONFIG:
                UpdateBloodOxygenAlarmEvent bloodOxygenEvent = new UpdateBloodOxygenAlarmEvent();
                bloodOxygenEvent.setAlarmInfo(gson.fromJson(value, BloodOxygenAlarmInfo.class));
                EventBus.getDefault().post(bloodOxygenEvent);
                break;
            case WatchConst.JS_HEART_HIGH_CONFIG:
                UpdateMaxHeartRateAlarmEvent maxEvent = new UpdateMaxHeartRateAlarmEvent();
                maxEvent.setAlarmInfo(gson.fromJson(value, MaxHeartRateAlarmInfo.class));
                EventBus.getDefault().post(maxEvent);
                break;
            case WatchConst.JS_HEART_LOW_CONFIG:
                UpdateMinHeartRateAlarmEvent minEvent = new UpdateMinHeartRateAlarmEvent();
                minEvent.setAlarmInfo(gson.fromJson(value, MinHeartRateAlarmInfo.class));
                EventBus.getDefault().post(minEvent);
                break;
            case WatchConst.JS_HEART_AUTO_CONFIG:
                UpdateSensorEvent sensorEvent = new UpdateSensorEvent();
                sensorEvent.setTypeInfo(gson.fromJson(value, JSConfigTypeInfo.class));
                EventBus.getDefault().post(sensorEvent);
                break;
            default:
                Logger.t(TAG).i("unknown device config " + name);
                break;
        }
    }

    /**
     * Writes one setting to the watch, then runs the read-back.
     */
    private void setWatchItem(String item, Object value, Runnable readBack) {
        // Gson turns value into text and org.json parses it again, so setValue nests as an object
        // rather than a quoted string. For example, item X with value {"a":1} gives
        // {"setItem":"X","setValue":{"a":1}}.
        JSONObject request = new JSONObject();
        try {
            request.put("setItem", item);
            request.put("setValue", new JSONObject(gson.toJson(value)));
        } catch (JSONException e) {
            // After a JSON error the request is still sent, holding only the keys that were put
            // before the failure.
            e.printStackTrace();
        }
        // readBack runs whatever the code, so after every write attempt the page receives the
        // watch's current value rather than an assumed one.
        HiHealthDataStore.set(SDKUtils.mContext, deviceMac(), request.toString(), (code, data) -> {
            Logger.t(TAG).i("set " + item + " " + code + " " + data);
            readBack.run();
        });
    }

    /**
     * Reads an item that HIHealthDataUtils has no query for, and hands it to the page.
     */
    private void queryWatchItem(String item) {
        JSONObject request = new JSONObject();
        try {
            request.put("item", item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a zero code answers the page. The data is parsed into a JsonElement so that
        // callPage emits it as raw JSON, not as a quoted string.
        HiHealthDataStore.query(SDKUtils.mContext, deviceMac(), request.toString(), (code, data) -> {
            if (code == 0) {
                callPage("deviceConfig", item, JsonParser.parseString(data.toString()));
            }
        });
    }

    /**
     * The base setting and the auto heart setting read back through queryWatchItem; the three
     * alarms below read back through HIHealthDataUtils queries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBaseSetting(UpdateBaseSettingEvent event) {
        setWatchItem(WatchConst.JS_BASE_SETTING_CONFIG, event.getTypeInfo(),
                () -> queryWatchItem(WatchConst.JS_BASE_SETTING_CONFIG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSensor(UpdateSensorEvent event) {
        setWatchItem(WatchConst.JS_HEART_AUTO_CONFIG, event.getTypeInfo(),
                () -> queryWatchItem(WatchConst.JS_HEART_AUTO_CONFIG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBloodOxygenAlarm(UpdateBloodOxygenAlarmEvent event) {
        setWatchItem("bloodOxygenAlarm", event.getAlarmInfo(), () -> healthDataUtils.queryBloodOxygenAlarm(deviceMac()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMaxHeartRateAlarm(UpdateMaxHeartRateAlarmEvent event) {
        setWatchItem("maxHeartRateAlarm", event.getAlarmInfo(), () -> healthDataUtils.queryMaxHeartRateAlarm(deviceMac()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMinHeartRateAlarm(UpdateMinHeartRateAlarmEvent event) {
        setWatchItem("minHeartRateAlarm", event.getAlarmInfo(), () -> healthDataUtils.queryMinHeartRateAlarm(deviceMac()));
    }

    /**
     * Alarm results reach the page under the same config names the page sent to
     * updateDeviceConfig, which pairs each write with its read-back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBloodOxygenAlarm(QueryBloodOxygenAlarmEvent event) {
        callPage("deviceConfig", WatchConst.JS_BLOOD_OXYGEN_CONFIG, event.getAlarmInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryMaxHeartRateAlarm(QueryMaxHeartRateAlarmEvent event) {
        callPage("deviceConfig", WatchConst.JS_HEART_HIGH_CONFIG, event.getAlarmInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryMinHeartRateAlarm(QueryMinHeartRateAlarmEvent event) {
        callPage("deviceConfig", WatchConst.JS_HEART_LOW_CONFIG, event.getAlarmInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInnerChange(InnerChangeEvent event) {
        searchDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReceive(DeviceReceiveEvent event) {
        callPage("deviceState", event.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToPage(ToPageEvent event) {
        startActivity(new Intent(this, PackageNameListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToPagePrivacy(ToPagePrivacyEvent event) {
        startActivity(new Intent(this, PrivacyPolicyWebActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // logout posts this event from onFinish, so the page hears of it only after the token and
        // cookies have been dropped.
        callPage("logout");
    }

    /**
     * Type "sleep" syncs sleep alone; any other type also blood pressure and the battery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncEvent(SyncEvent event) {
        // Sleep syncs for every type, and a null type counts as a full sync because equals(null)
        // is false. bindToLifecycle disposes the chain together with the activity.
        syncSleep().compose(bindToLifecycle()).subscribe();
        if (!WatchConst.SYNC_EVENT_TYPE_SLEEP.equals(event.getSyncType())) {
            // Both answer later through onDataResult, not through a return value.
            healthDataUtils.queryBloodData();
            healthDataUtils.queryBattery();
        }
    }

    @Override
    public void onDataResult(String type, BaseDataModel<?> data) {
        // callPage touches the WebView, so the battery branch posts to the UI thread; the blood
        // branch touches no view and does not post.
        if (WatchConst.HW_BLOOD_UPLOAD_END_TIME.equals(type)) {
            // Unchecked cast: for this type, the data is taken to be a list of BloodPressure.
            List<BloodPressure> bloodData = (List<BloodPressure>) data.getData();
            UploadBaseInfo uploadBloodInfo = new UploadBaseInfo();
            uploadBloodInfo.setDate(sdf.format(new Date()));
            uploadBloodInfo.setDataList(bloodData);
            // The marker is kept in milliseconds, as queryBloodData reads it back.
            bloodStartTime = bloodData.get(bloodData.size() - 1).getStartTime() * 1000;
            // Wrapped in Observable.create so that bindToLifecycle can end the outer chain
            // together with the activity; the observer receives the emitter in order to finish it.
            Observable.create((ObservableOnSubscribe<String>) emitter -> mWatchApi.uploadPressure(uploadBloodInfo, deviceMac())
                    .compose(SchedulersUtils.applySchedulers())
                    .subscribe(new PPGWebViewBloodUploadObserver(this, emitter)))
                    .compose(bindToLifecycle()).subscribe();
        } else if (WatchConst.HEALTH_DATA_BATTERY.equals(type)) {
            runOnUiThread(() -> callPage("battery", data.getData()));
        }
    }

    /**
     * Uploads the night that ends at the next early morning, from the last successful sleep upload
     * on; its PPG sensor file, where the watch has one, goes up in parts.
     */
    private Observable<String> syncSleep() {
        // Nothing runs until subscribe. The Observable completes only from the SDK callback,
        // either early below or through the sleep upload observer.
        return Observable.create(e -> {
            // The window ends at the next early morning and starts at whichever is later: 24 hours
            // before that end, or the last upload. For example, an end of 1000000 s with an upload
            // stored as 950000000 ms gives a start of 950000, because 913600 is earlier.
            long endTime = ToolsTimeFormat.getMillisNextEarlyMorning() / 1000;
            // The stored upload time is in milliseconds, the sleep query's window in seconds.
            long startTime = Math.max(endTime - 24 * 60 * 60,
                    SPUtils.getLong(SDKUtils.mContext, WatchConst.HW_SLEEP_UPLOAD_END_TIME) / 1000);
            HiHealthDataStore.execQueryCoreSleepResult(SDKUtils.mContext, startTime, endTime, 25, 1, (code, data) -> {
                Logger.t(TAG).i("[睡眠数据] resultCode : " + code + " ; message : " + data);
                String text = data.toString();
                // A non-zero code, or any of these three texts, ends the sync without an upload;
                // nothing here moves the stored upload time.
                if (code != 0 || text.equals("no_sleep_data") || text.equals("sleep_result_processing")
                        || text.equals("no_device_connect")) {
                    e.onComplete();
                    return;
                }
                SleepBase sleepBase = gson.fromJson(text, SleepBase.class);
                List<SleepInDay> days = sleepBase.getStatusInDayArr();
                // Only the first day's sleep is checked for a sensor file, and the check runs
                // alongside the sleep upload, not after it.
                if (days != null && !days.isEmpty()) {
                    // Fall-asleep and wake-up times are divided by 1000 to give the seconds that
                    // querySensor takes.
                    querySensor(days.get(0).getFallAsleepTime() / 1000, days.get(0).getWakeUpTime() / 1000);
                }
                // The date is the day of the upload, which need not be the night's date.
                sleepBase.setDate(sdf.format(new Date()));
                // The observer receives the emitter, so the Observable ends when this upload does.
                mWatchApi.sleepDateTdtech(sleepBase, deviceMac()).compose(SchedulersUtils.applySchedulers())
                        .subscribe(new PPGWebViewSleepUploadObserver(this, e));
            });
        });
    }

    /**
     * startTime and endTime in seconds; a sensor file (code 100000) becomes a PPG task.
     */
    private void querySensor(long startTime, long endTime) {
        JSONObject query = new JSONObject();
        try {
            // Asks for the watch's history sensor data within the window; the remaining keys are
            // fixed values sent as they are.
            query.put("item", "historySensorData");
            query.put("value", new JSONObject().put("startTime", startTime).put("endTime", endTime)
                    .put("type", 2).put("fileType", "2E").put("filePath", true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiHealthDataStore.query(SDKUtils.mContext, deviceMac(), query.toString(), (code, data) -> {
            Logger.t(TAG).i("[PPG数据] code = " + code + " data = " + data);
            // Any other code, 0 included, ends here without creating a task.
            if (code != 100000) {
                return;
            }
            String filePath = gson.fromJson(data.toString(), PPGFileInfo.class).getFilePath();
            // A null or empty path means there is no file to send.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            PPGServiceInfo ppgServiceInfo = new PPGServiceInfo();
            // Seconds go back to milliseconds for Date: 3600 becomes 3600000.
            ppgServiceInfo.setTask_start_time(dateFormat.format(new Date(startTime * 1000)));
            // Integer division truncates to whole hours: a window of 27000 s (7.5 h) gives "7",
            // and anything under an hour gives "0".
            ppgServiceInfo.setDuration(String.valueOf((endTime - startTime) / 3600));
            ppgServiceInfo.setTask_end_time(dateFormat.format(new Date(endTime * 1000)));
            mWatchApi.ppgServiceCreate(ppgServiceInfo, deviceMac()).compose(bindToLifecycle())
                    .compose(SchedulersUtils.applySchedulers())
                    .subscribe(new DataHttpResultObserver<String>() {
                        @Override
                        protected void onSuccess(BaseDataModel<String> response) {
                            // The response data is the new task's id, and the upload is opened
                            // under it.
                            uploadPPGFile(new File(filePath), response.getData());
                        }

                        @Override
                        protected void onFail(String errorMsg) {
                            Logger.t(TAG).e("ppgServiceCreate " + errorMsg);
                        }
                    });
        });
    }

    /**
     * Opens an upload for the task, sends the file in parts one after another, completes the upload,
     * deletes the file and asks for its analysis.
     */
    private void uploadPPGFile(File file, String taskId) {
        mWatchApi.createUpload(taskId).compose(bindToLifecycle()).compose(SchedulersUtils.applySchedulers())
                .subscribe(new DataHttpResultObserver<CreateUploadInfo>() {
                    @Override
                    protected void onSuccess(BaseDataModel<CreateUploadInfo> response) {
                        // This upload id must be named by every part and by the completion call.
                        String uploadId = response.getData().getUpload_id();
                        // Ceiling division, so a partial last block still counts as a part. If
                        // PART_SIZE were 1000, a 2500-byte file gives (2500 + 999) / 1000 = 3
                        // parts, and an empty file gives 0.
                        long totalBlock = (file.length() + MainActivity.PART_SIZE - 1) / MainActivity.PART_SIZE;
                        List<Observable<String>> parts = new ArrayList<>();
                        for (int i = 0; i < totalBlock; i++) {
                            parts.add(uploadPart(i, file, taskId, uploadId));
                        }
                        // concat subscribes to each part only after the previous one completes, so
                        // parts go up one at a time and in order. An error skips doOnComplete, so
                        // uploadComplete runs only once every part has completed, and at once when
                        // there are zero parts.
                        Observable.concat(parts).compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .compose(SchedulersUtils.applySchedulers())
                                .doOnComplete(() -> uploadComplete(taskId, uploadId, (int) totalBlock, file))
                                .subscribe();
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        Logger.t(TAG).e("createUpload " + errorMsg);
                    }
                });
    }

    private Observable<String> uploadPart(int i, File file, String taskId, String uploadId) {
        return Observable.create(e -> {
            // The offset is widened to long before multiplying, so offsets beyond the int range do
            // not overflow.
            byte[] data = MainActivity.getBlock((long) i * MainActivity.PART_SIZE, file, MainActivity.PART_SIZE);
            // A null block completes this part without sending anything, and concat moves on to
            // the next part.
            if (data == null) {
                e.onComplete();
                return;
            }
            // The chunk observer receives the index and the emitter, so this part ends when its
            // upload does.
            mWatchApi.uploadFile(MainActivity.blockParams(i, file, taskId, uploadId, data))
                    .subscribe(new PPGWebViewChunkUploadObserver(this, i, e));
        });
    }

    private void uploadComplete(String taskId, String uploadId, int totalBlock, File file) {
        // totalBlock tells the server how many parts to expect.
        mWatchApi.uploadComplete(taskId, uploadId, totalBlock).compose(bindToLifecycle())
                .compose(SchedulersUtils.applySchedulers())
                .subscribe(new DataHttpResultObserver<String>() {
                    @Override
                    protected void onSuccess(BaseDataModel<String> response) {
                        // The analysis request goes out only if the local file was deleted; a
                        // failed delete skips it and leaves the file in place.
                        if (file.delete()) {
                            mWatchApi.applyService(taskId).compose(bindToLifecycle())
                                    .compose(SchedulersUtils.applySchedulers())
                                    .subscribe(new DataHttpResultObserver<String>() {
                                        @Override
                                        protected void onSuccess(BaseDataModel<String> data) {
                                            Logger.t(TAG).i("ppg任务申请解析成功");
                                        }

                                        @Override
                                        protected void onFail(String errorMsg) {
                                            Logger.t(TAG).i("ppg任务申请解析失败" + errorMsg);
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        Logger.t(TAG).i("ppg数据全部上传失败 " + errorMsg);
                    }
                });
    }

    private void checkUpgrade() {
        // Only a successful answer reaches the page; failures are just logged.
        mWatchApi.getUpgradeInfo(ApiConstant.APP_TYPE).compose(bindToLifecycle())
                .compose(SchedulersUtils.applySchedulers())
                .subscribe(new DataHttpResultObserver<Upgrade>() {
                    @Override
                    protected void onSuccess(BaseDataModel<Upgrade> response) {
                        callPage("upgradeInfo", response.getData());
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        Logger.t(TAG).i("check_version " + errorMsg);
                    }
                });
    }

    /**
     * Whatever the server answers, the token and cookies are dropped here.
     */
    private void logout() {
        mWatchApi.phoneLogout().compose(bindToLifecycle())
                .compose(SchedulersUtils.applySchedulers())
                .subscribe(new DataHttpResultObserver() {
                    @Override
                    protected void onSuccess(BaseDataModel response) {
                        Logger.t(TAG).i("logout " + response.getMsg());
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        Logger.t(TAG).i("logout " + errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        SDKUtils.setToken(null);
                        RetrofitClient.getInstance().clearCookie();
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                });
    }
}
