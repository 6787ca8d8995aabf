/*
 * Drives a watch health-data SDK from buttons and forwards what it reads to a server through the
 * WatchApi Retrofit service. The sync button turns device switches on when they read off, then
 * runs the heart, sleep and blood pressure reads one after another, each turning SDK replies into
 * upload bodies and completing only when its upload ends. A sleep reply also starts a sensor file
 * query for the sleep window; when the SDK returns a file path and a login has filled userInfo, a
 * server task is created, the file is sent in 10 MiB parts, the upload is closed, the file is
 * deleted and analysis is requested. The static current_device_address, set from the device list,
 * is the address the item queries and chained uploads use, and phoneLogin must succeed before a
 * file can be sent, because task creation reads the user it stores.
 */
package com.android.ppg.watch;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.bean.BloodOxygenInfo;
import com.android.ppg.watch.bean.BloodPressure;
import com.android.ppg.watch.bean.CreateUploadInfo;
import com.android.ppg.watch.bean.DailyHealthData;
import com.android.ppg.watch.bean.DataFrameListInfo;
import com.android.ppg.watch.bean.DataPointListInfo;
import com.android.ppg.watch.bean.FitnessStatusInfo;
import com.android.ppg.watch.bean.FrameUpload;
import com.android.ppg.watch.bean.HeartSwitchInfo;
import com.android.ppg.watch.bean.LoginUser;
import com.android.ppg.watch.bean.PPGFileInfo;
import com.android.ppg.watch.bean.PPGServiceInfo;
import com.android.ppg.watch.bean.SleepBase;
import com.android.ppg.watch.bean.SleepInDay;
import com.android.ppg.watch.bean.TDBloodPressure;
import com.android.ppg.watch.bean.TDDeviceInfo;
import com.android.ppg.watch.bean.TRUSleepInfo;
import com.android.ppg.watch.bean.UploadBaseInfo;
import com.android.ppg.watch.bean.UserInfo;
import com.android.ppg.watch.bean.WatchHeartBase;
import com.android.ppg.watch.bluetooth.SECGBTManager;
import com.android.ppg.watch.bluetooth.SECGBTState;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.http.DataHttpResultObserver;
import com.android.ppg.watch.http.RetrofitClient;
import com.android.ppg.watch.http.SchedulersUtils;
import com.android.ppg.watch.http.WatchApi;
import com.android.ppg.watch.permission.UtilsWithPermission;
import com.android.ppg.watch.ui.PPGWebView;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.android.ppg.watch.utils.ToastUtils;
import com.android.ppg.watch.utils.ToolsTimeFormat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tdtech.iwear.HiHealthDataQuery;
import com.tdtech.iwearkit.data.store.HiHealthDataStore;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Demo Activity class
 */
public class MainActivity extends RxAppCompatActivity {

    /**
     * The device a tap on the name connects to; each non-empty bound or found device list leaves
     * its last entry here.
     */
    private BluetoothDevice selectDevice;
    /**
     * Set by the search start and search finish states that the Bluetooth listener receives.
     */
    private boolean isSearching = true;
    String TAG = getClass().getSimpleName();
    /**
     * Static, so it outlives this activity instance; it stays empty until a device list read
     * reports a connected first device, and the switch queries, sensor query and chained uploads
     * pass whatever it holds at the moment they run.
     */
    public static String current_device_address = "";
    private Button queryButton, applyPPGData;
    private TextView tvDeviceName;
    private Button deviceList, queryPPGData, openPPGSwitch, phoneLogin;
    private SECGBTManager.OnSECGBTListener secgbtListener;
    /**
     * Replaced wholesale by each non-empty bound or found list and emptied when Bluetooth closes.
     */
    private List<BluetoothDevice> connected_devices = new ArrayList<>();
    /**
     * Gives the yyyy-MM-dd day stamp attached to the health, sleep and blood pressure upload
     * bodies; it is always the day of the upload, not of the data.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private WatchApi mWatchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built before any listener is set, so every click and SDK callback below can rely on
        // mWatchApi being present.
        mWatchApi = RetrofitClient.getInstance().create(WatchApi.class);
        Button button = findViewById(R.id.button);
        tvDeviceName = findViewById(R.id.tv_device_name);
        deviceList = findViewById(R.id.device_list);
        queryButton = findViewById(R.id.query_data);
        queryPPGData = findViewById(R.id.query_ppg_data);
        openPPGSwitch = findViewById(R.id.open_ppg_switch);
        phoneLogin = findViewById(R.id.phone_login);

        applyPPGData = findViewById(R.id.apply_ppg_data);

        Button webView = findViewById(R.id.webview);
        // Opens the web view screen with an explicit intent and no extras.
        webView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, PPGWebView.class);
            startActivity(intent);
        });

        // Asks for storage, location, phone state and internet permissions at start; both
        // callbacks are empty, so nothing here waits on or reacts to the answer and every button
        // is wired either way.
        UtilsWithPermission.getPermissions(new UtilsWithPermission.PermissionsListener() {
            @Override
            public void onPermissionsOk() {
            }

            @Override
            public void onPermissionsDenied() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET

        );

        /*
         * 建立连接
         * */
        tvDeviceName.setOnClickListener(v -> {
            // selectDevice is set only by the bound or found device callbacks. A tap on the name
            // before either callback has delivered a device has no device to connect, so it does
            // nothing.
            if (selectDevice == null) {
                return;
            }
            // Both values are read into locals before the call, so the callback logs the device
            // that was asked for even if selectDevice changes meanwhile.
            String deviceName = selectDevice.getName();
            String deviceIdentify = selectDevice.getAddress();
            HiHealthDataStore.connectDevice(this, deviceName, deviceIdentify, (statusCode, data) -> {
                Logger.t(TAG).i("connectDevice connectDevice:" + deviceName + " , deviceIdentify:" + deviceIdentify);
                Logger.t(TAG).i("connectDevice onResult:" + statusCode);
                // Status 0 is the only result the callback singles out; every result is logged and
                // no state changes here.
                if (statusCode == 0) {
                    Logger.t(TAG).i("connectDevice onResult:" + statusCode);
                }
            });
        });
        // Reads the SDK's device list; only a status of 0 is parsed, any other status leaves the
        // stored address unchanged.
        deviceList.setOnClickListener(v -> HiHealthDataStore.getDeviceList(getApplicationContext(),
                (statusCode, data) -> {
                    if (statusCode != 0) {
                        // getDeviceListFailed
                    } else {
                        Logger.t(TAG).i("getDeviceList onResult: " +
                                statusCode +
                                " deviceInfo: " + data);

                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<List<TDDeviceInfo>>() {
                        }.getType();
                        // The reply's string form is parsed as a JSON array of TDDeviceInfo; only
                        // the first device is looked at, and a connect state of 2 makes its MAC
                        // the address later item queries use. With an empty list or any other
                        // state the previous address stays.
                        List<TDDeviceInfo> list = gson.fromJson(data.toString(), type);
                        if (list != null && list.size() > 0) {
                            TDDeviceInfo tdDeviceInfo = list.get(0);
                            int deviceConnectState = tdDeviceInfo.getDeviceConnectState();
                            if (deviceConnectState == 2) { //成功
                                current_device_address = tdDeviceInfo.getDeviceMac();
                                Logger.t(TAG).i("[华为设备] connectionStatus :" + deviceConnectState);
                            }
                        }
                    }
                }));

        button.setOnClickListener(v -> {
        });

        secgbtListener = new SECGBTManager.OnSECGBTListener() {
            @Override
            public void onStateChange(SECGBTState state) {
                // Only three states are handled; any other state passes through the switch with no
                // effect.
                switch (state) {
                    case CLOSE:
                        // A Bluetooth close drops the remembered devices but leaves selectDevice,
                        // so a later tap on the name still targets the last selected device.
                        connected_devices.clear();
                        ToastUtils.showToast("蓝牙已关闭，请开启蓝牙");
                        break;
                    case SEARCH_START:
                        isSearching = true;
                        break;
                    case SEARCH_FINISH:
                        isSearching = false;
                        break;
                }
            }

            //已匹配设备
            @Override
            public void showBoundDevices(List<BluetoothDevice> bluetoothDevices) {
                Logger.t(TAG).i("showBoundDevices " + bluetoothDevices.toString());
                // An empty list leaves the previous devices, label and selection as they were.
                if (bluetoothDevices.size() > 0) {
                    connected_devices.clear();
                    connected_devices.addAll(bluetoothDevices);
                    if (connected_devices != null) {
                        // Each pass overwrites the label and the selection, so after the loop both
                        // show the last device in the list; with [A, B] the name shown and
                        // connected to is B's.
                        for (BluetoothDevice device : connected_devices) {

                            tvDeviceName.setText(device.getName());
                            selectDevice = device;
                        }
                    }
                }
            }

            //扫描到的设备
            @Override
            public void showFoundDevices(List<BluetoothDevice> bluetoothDevices) {
                Logger.t(TAG).i("showFoundDevices " + bluetoothDevices.toString());
                // Same rule as the bound list: a non-empty scan result replaces the devices and
                // its last entry becomes the selection, possibly replacing a bound one.
                if (bluetoothDevices.size() != 0) {
                    connected_devices.clear();
                    connected_devices.addAll(bluetoothDevices);
                    if (connected_devices != null) {
                        for (BluetoothDevice device : connected_devices) {
                            tvDeviceName.setText(device.getName());
                            selectDevice = device;
                        }
                    }
                }
            }
        };
        SECGBTManager.getInstance().setOnSECGBTListener(secgbtListener);
        // Bound here and unbound in onDestroy, so the Bluetooth service binding spans this
        // activity's life; the listener is already set when bindService is called.
        SECGBTManager.getInstance().bindService();
        openPPGSwitch.setOnClickListener(v -> openSensorSwitch());
        queryButton.setOnClickListener(v -> {
            // The three switch checks and the activity-status read start at once and run
            // independently; only the heart, sleep and blood pressure reads are chained below.
            queryHeartSwitch();
            querySleepSwitch();
            queryBloodOxygenSwitch();

            // Each source is built with Observable.create, so its SDK read starts only when
            // concatArray subscribes to it, and concatArray subscribes to the next only after the
            // previous completes; the reads and uploads therefore run strictly as heart, then
            // sleep, then blood pressure, and a source that never completes holds up the ones
            // after it.
            List<Observable> sources = new ArrayList<>();
            queryPointFitness();
            sources.add(queryHeart());
            sources.add(querySleep());
            sources.add(queryBlood());
            Observable.concatArray(sources.toArray(new ObservableSource[sources.size()])).compose(bindToLifecycle()).
                    compose(SchedulersUtils.applySchedulers()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    // An error from any source ends the chain and skips the later sources; the
                    // three emitters here are only ever completed.
                    Logger.t(TAG).i("数据同步失败 " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    Logger.t(TAG).i("数据同步完成 ");

                }
            });
        });
        // Fixed window in epoch seconds: 1754352000 - 1754316000 = 36000 seconds, so a 10 hour
        // task duration is reported if a file comes back.
        queryPPGData.setOnClickListener(v -> querySensor(1754316000L, 1754352000L));
        phoneLogin.setOnClickListener(v -> {
            phoneLogin();
        });

        applyPPGData.setOnClickListener(v -> {
            // Asks for analysis of a fixed task id without any file being uploaded first.
            applyService("6153");
        });
    }

    @Override
    protected void onDestroy() {
        SECGBTManager.getInstance().unbindService();
        super.onDestroy();
    }

    private void phoneLogin() {
        // The account values are fixed in the code; the result feeds the token and userInfo used
        // later.
        mWatchApi.phoneLogin("10000000000", "<password>").compose(bindToLifecycle())
                .compose(SchedulersUtils.applySchedulers()).subscribe(new DataHttpResultObserver<LoginUser>() {
                    @Override
                    protected void onSuccess(BaseDataModel<LoginUser> data) {
                        // A response without data changes nothing, so userInfo keeps its old value
                        // and querySensor still skips task creation if it was null.
                        if (data.getData() != null) {
                            LoginUser loginUser = data.getData();
                            if (loginUser.getToken() != null) {
                                // The token goes to SDKUtils only when one is present; userInfo is
                                // set from the same response either way.
                                SDKUtils.setToken(loginUser.getToken().getValue());
                            }
                            // querySensor reads this field to fill the task's name, age and sex;
                            // it stays null until a successful login.
                            userInfo = loginUser.getUser_info();
                        }
                    }

                    @Override
                    protected void onFail(String failMsg) {

                    }
                });
    }

    //连续心率 开关同步
    private void queryHeartSwitch() {
        JSONObject queryJsonObject = new JSONObject();
        try {
            // The query names a single item; the catch only logs, so the query is sent regardless.
            queryJsonObject.put("item", "continueMeasureHeartRateMode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the shared device address, so before the device list has found a connected device
        // this query goes out with an empty address.
        HiHealthDataStore.query(SDKUtils.mContext, current_device_address, queryJsonObject.toString(), (code, data) -> {
            Logger.t(TAG).i("queryHeartSwitch  " + "onResult: " + code + " data: " + data.toString());
            if (code == 0) {
                Gson gson = new Gson();
                HeartSwitchInfo heartSwitchInfo = gson.fromJson(data.toString(), HeartSwitchInfo.class);
                int continueMeasureHeartRateMode = heartSwitchInfo.getContinueMeasureHeartRateMode();
                // Any mode other than 1 counts as off and leads to setting it to 1; a device
                // already at 1 is left as is.
                if (continueMeasureHeartRateMode != 1) {
                    //开启
                    setHeartSwitch();
                }
            }
        });
    }

    private void setHeartSwitch() {
        // Sets continuous heart rate measurement to 1; the reply is only logged.
        HiHealthDataStore.setContinueMeasureHeartRateEnable(SDKUtils.mContext, 1,
                (code, data) -> Logger.t(TAG).i("[华为设置心率开关]   resultCode : " + code + " message :  " + data.toString()));
    }

    //睡眠开关+同步
    private void querySleepSwitch() {
        JSONObject queryJsonObject = new JSONObject();
        try {
            queryJsonObject.put("item", "TRUSleepSwitch");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiHealthDataStore.query(SDKUtils.mContext, current_device_address, queryJsonObject.toString(), (code, data) -> {
            Logger.t(TAG).i("querySleepSwitch  " + "onResult: " + code + " data: " + data.toString());
            if (code == 0) {
                Gson gson = new Gson();
                TRUSleepInfo truSleepInfo = gson.fromJson(data.toString(), TRUSleepInfo.class);
                if (truSleepInfo != null) {
                    int truSleepSwitch = truSleepInfo.getTRUSleepSwitch();
                    // Unlike the heart and oxygen checks, only an exact 0 triggers the set and
                    // other values are left alone; a null parse result skips the check.
                    if (truSleepSwitch == 0) {
                        setSleepSwitch();
                    }
                }
            }
        });
    }

    private void setSleepSwitch() {
        // Enables sleep monitoring with 1; only the status code is logged.
        HiHealthDataStore.setCoreSleepEnable(SDKUtils.mContext, 1,
                (code, data) -> Logger.t(TAG).i("[华为设置睡眠监测开关] " + "statusCode :" + code));
    }

    //血氧开关+同步
    private void queryBloodOxygenSwitch() {
        JSONObject queryJsonObject = new JSONObject();
        try {
            queryJsonObject.put("item", "bloodOxygenSwitch");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HiHealthDataStore.query(SDKUtils.mContext, current_device_address, queryJsonObject.toString(), (statusCode, data) -> {
            Logger.t(TAG).i("queryBloodOxygenSwitch  " + "onResult: " + statusCode + " data: " + data.toString());
            if (statusCode == 0) {
                Gson gson = new Gson();
                BloodOxygenInfo bloodOxygenInfo = gson.fromJson(data.toString(), BloodOxygenInfo.class);
                int bloodOxygenSwitch = bloodOxygenInfo.getBloodOxygenSwitch();
                // Same rule as the heart switch: anything but 1 leads to enabling.
                if (bloodOxygenSwitch != 1) {
                    setBloodOxygenSwitch();
                }
            }
        });
    }

    private void setBloodOxygenSwitch() {
        // Switched on through the generic device switch call with a named key and true, not a
        // dedicated setter like the heart and sleep switches.
        HiHealthDataStore.setDeviceSwitchEnable(SDKUtils.mContext, "auto_spo2_measure_enable", true,
                (statusCode, data) -> Logger.t(TAG).i("[华为设置血氧开关]   resultCode : " + statusCode + " message :  " + data.toString()));
    }

    private void queryPointFitness() {
        // SDK times here are epoch seconds and the window is the last 24 hours, e.g. endTime
        // 1000000 gives startTime 913600; the max keeps it from going below 0.
        long endTime = System.currentTimeMillis() / 1000;
        long startTime = Math.max(0, endTime - 24 * 3600); // 开始时间与结束时间相差24小时
        HiHealthDataQuery dataQuery = new HiHealthDataQuery();
        // Uses sample type 4001 where queryHeart uses 4000; the reply here is read as
        // FitnessStatusInfo.
        dataQuery.setSampleType(4001);
        dataQuery.setStartTime(startTime);  // set as seconds
        dataQuery.setEndTime(endTime);         // set as seconds
        // The same window is copied into the upload body, so the server gets the range the frames
        // were read for.
        FrameUpload frameUpload = new FrameUpload();
        frameUpload.setBegin_time(startTime);
        frameUpload.setEnd_time(endTime);
        // Unlike the chained reads, this callback does not check resultCode; it parses whatever
        // data arrives and uploads only when a value entry parses into FitnessStatusInfo.
        HiHealthDataStore.execQuery(SDKUtils.mContext, dataQuery, 1000, (resultCode, data) -> {
            Logger.t(TAG).i("[华为活动状态数据] " + "resultCode :" + resultCode + " data = " + data);
            Gson gson = new Gson();
            // The outer JSON is read as a plain map, and its value entry is turned back into a
            // string and parsed a second time into the typed object.
            Map<String, Object> map = gson.fromJson(data.toString(), HashMap.class);
            if (map != null) {
                Object value = map.get("value");
                if (value != null) {
                    FitnessStatusInfo moveInfo = gson.fromJson(value.toString(), FitnessStatusInfo.class);
                    if (moveInfo != null) {
                        frameUpload.setStatus_frame_list(moveInfo.getStatus_frame_list());
                        uploadFitnessPoint(frameUpload);
                    }
                }
            }
        });
    }

    private void uploadFitnessPoint(FrameUpload frameUpload) {
        // The device MAC comes from shared preferences here, not from current_device_address as
        // the chained uploads use.
        String mac = SPUtils.getString(SDKUtils.mContext, WatchConst.HW_DEVICE_MAC);
        // Not part of the chain, so its result never holds up the sync; both outcomes are only
        // logged.
        mWatchApi.uploadFitnessPoint(frameUpload, mac).compose(SchedulersUtils.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new DataHttpResultObserver<String>() {
                    @Override
                    protected void onSuccess(BaseDataModel<String> data) {
                        Logger.t(TAG).i("[华为活动状态数据] " + "onSuccess :" + data.toString());
                    }

                    @Override
                    protected void onFail(String failMsg) {
                        Logger.t(TAG).i("[华为活动状态数据] " + "onFail :" + failMsg);
                    }
                });
    }

    //周期心率+同步
    private Observable queryHeart() {
        // The body runs on each subscription, so each sync click reads a fresh 24 hour window
        // ending at that moment.
        return Observable.create((ObservableOnSubscribe<String>) e -> {
            long endTime = System.currentTimeMillis() / 1000;
            long startTime = Math.max(0, endTime - 24 * 3600); // 开始时间与结束时间相差24小时
            HiHealthDataQuery dataQuery = new HiHealthDataQuery();
            dataQuery.setSampleType(4000);
            dataQuery.setStartTime(startTime);  // set as seconds
            dataQuery.setEndTime(endTime);         // set as seconds
            Logger.t(TAG).i("HiHealthDataQuery   startTime : " + startTime + " , endTime : " + endTime + " , sampleType : " + 4000);
            HiHealthDataStore.execQuery(SDKUtils.mContext, dataQuery, 1000, (resultCode, data) -> {
                Logger.t(TAG).i("[华为周期心率] " + "resultCode : " + resultCode + " , data :" + data);
                // A non-zero result, a null map, a missing value, a null parse or a null frame
                // list each complete the source with nothing uploaded, letting concatArray move on
                // to sleep.
                if (resultCode != 0) {
                    e.onComplete();
                } else {
                    Gson gson = new Gson();
                    Map<String, Object> map = gson.fromJson(data.toString(), HashMap.class);
                    if (map == null) {
                        e.onComplete();
                    } else {
                        Object value = map.get("value");
                        if (value != null) {
                            WatchHeartBase watchHeartBase = gson.fromJson(value.toString(), WatchHeartBase.class);
                            if (watchHeartBase == null) {
                                e.onComplete();
                            } else {
                                List<DataFrameListInfo> data_frame_list = watchHeartBase.getData_frame_list();
                                if (data_frame_list == null) {
                                    e.onComplete();
                                } else {
                                    // Each frame's points are sorted into three lists by data
                                    // point type, and three uploads start for that frame.
                                    for (DataFrameListInfo dataFrameListInfo : data_frame_list) {
                                        List<DataPointListInfo> data_point_list = dataFrameListInfo.getData_point_list();
                                        if (data_point_list != null) {
                                            List<DailyHealthData> listHeart = new ArrayList<>();
                                            List<DailyHealthData> listFitness = new ArrayList<>();
                                            List<DailyHealthData> listSpO2 = new ArrayList<>();
                                            for (DataPointListInfo dataPointListInfo : data_point_list) {
                                                // Types 6 and 7 both fill heart rate, 1, 2 and 3
                                                // fill step, calorie and distance in the shared
                                                // fitness list, and 8 fills SpO2; any other type is
                                                // dropped. A type 1 point becomes one bean with only
                                                // step and start time set.
                                                if (dataPointListInfo.getData_point_type() == 7 || dataPointListInfo.getData_point_type() == 6) {
                                                    DailyHealthData bean = new DailyHealthData();
                                                    bean.setHeartRate(dataPointListInfo.getData_point_value());
                                                    bean.setStartTime(dataPointListInfo.getData_point_start_time());
                                                    listHeart.add(bean);
                                                }
                                                if (dataPointListInfo.getData_point_type() == 1) {
                                                    DailyHealthData bean = new DailyHealthData();
                                                    bean.setStep(dataPointListInfo.getData_point_value());
                                                    bean.setStartTime(dataPointListInfo.getData_point_start_time());
                                                    listFitness.add(bean);
                                                }
                                                if (dataPointListInfo.getData_point_type() == 2) {
                                                    DailyHealthData bean = new DailyHealthData();
                                                    bean.setCalorie(dataPointListInfo.getData_point_value());
                                                    bean.setStartTime(dataPointListInfo.getData_point_start_time());
                                                    listFitness.add(bean);
                                                }
                                                if (dataPointListInfo.getData_point_type() == 3) {
                                                    DailyHealthData bean = new DailyHealthData();
                                                    bean.setDistance(dataPointListInfo.getData_point_value());
                                                    bean.setStartTime(dataPointListInfo.getData_point_start_time());
                                                    listFitness.add(bean);
                                                }
                                                if (dataPointListInfo.getData_point_type() == 8) {
                                                    DailyHealthData bean = new DailyHealthData();
                                                    bean.setSpo2(dataPointListInfo.getData_point_value());
                                                    bean.setStartTime(dataPointListInfo.getData_point_start_time());
                                                    listSpO2.add(bean);
                                                }
                                            }

                                            // The three uploads run at once and each completes the
                                            // emitter when it ends or when its list is empty; the
                                            // emitter passes on only its first completion, so the
                                            // heart source can finish and the chain go on before
                                            // the other uploads or later frames are done.
                                            uploadHeart(listHeart, e);
                                            uploadFitness(listFitness, e);
                                            uploadSpo2(listSpO2, e);
                                        } else {
                                            e.onComplete();
                                        }
                                    }
                                }

                                // Logged once the frame loop has handed off its uploads, not after
                                // they finish.
                                Logger.t(TAG).i("[华为周期心率] " + "解析后数据 :" + watchHeartBase.toString());
                            }
                        } else {
                            e.onComplete();
                        }
                    }
                }
            });
        });


    }

    /**
     * Each holds the start time of the last item sent in its series; the same values are written
     * to preferences as upload end marks.
     */
    private long heartStartTime, bloodStartTime, stepStartTime;

    private void uploadHeart(List<DailyHealthData> list, ObservableEmitter e) {
        // An empty list completes the emitter at once, so a frame with no heart points can end the
        // heart source.
        if (list.size() == 0) {
            e.onComplete();
        } else {
            // The last list entry, in the order the SDK gave the points, supplies the end mark,
            // which is stored before the request is sent and so is kept whatever the upload's
            // outcome.
            heartStartTime = list.get(list.size() - 1).getStartTime();
            /**用于记录最近一次数据上报的截止时间*/
            SPUtils.put(SDKUtils.mContext, WatchConst.HW_HEART_UPLOAD_END_TIME, heartStartTime);
            UploadBaseInfo uploadBaseInfo = new UploadBaseInfo();
            uploadBaseInfo.setDataList(list);
            uploadBaseInfo.setDataType("heartRate");
            uploadBaseInfo.setDate(sdf.format(new Date()));
            // Sent with the shared device address as the device key; the emitter is completed only
            // from this request's onFinish.
            mWatchApi.uploadHealthData(uploadBaseInfo, current_device_address)
                    .compose(bindToLifecycle())
                    .compose(SchedulersUtils.applySchedulers())
                    .subscribe(new DataHttpResultObserver<String>() {
                        @Override
                        protected void onSuccess(BaseDataModel<String> data) {
                            Logger.t(TAG).i("[华为手表] " + "周期心率数据同步成功");

                        }

                        @Override
                        protected void onFail(String failMsg) {
                            Logger.t(TAG).e("[华为手表] " + "周期心率数据同步失败 : " + failMsg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            e.onComplete();
                        }
                    });
        }
    }

    private void uploadFitness(List<DailyHealthData> list, ObservableEmitter e) {
        if (list.size() == 0) {
            e.onComplete();
        } else {
            // Steps, calories and distance go up together as one fitness list, each bean carrying
            // just one of the three values, and the end mark is saved under the step key.
            stepStartTime = list.get(list.size() - 1).getStartTime();
            SPUtils.put(SDKUtils.mContext, WatchConst.HW_STEP_UPLOAD_END_TIME, stepStartTime);
            UploadBaseInfo uploadBaseInfo = new UploadBaseInfo();
            uploadBaseInfo.setDataList(list);
            uploadBaseInfo.setDataType("fitness");
            uploadBaseInfo.setDate(sdf.format(new Date()));
            Logger.t(TAG).i("[华为手表] " + "日常活动上传前数据 " + uploadBaseInfo.toString());
            mWatchApi.uploadHealthData(uploadBaseInfo, current_device_address)
                    .compose(bindToLifecycle())
                    .compose(SchedulersUtils.applySchedulers())
                    .subscribe(new DataHttpResultObserver<String>() {
                        @Override
                        protected void onSuccess(BaseDataModel<String> data) {
                            Logger.t(TAG).i("[华为手表] " + "日常活动数据同步成功");
                        }

                        @Override
                        protected void onFail(String failMsg) {
                            Logger.t(TAG).e("[华为手表] " + "日常数据同步失败：" + failMsg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            e.onComplete();
                        }
                    });
        }
    }

    /**
     * SpO2 completes the same emitter as the heart and fitness uploads of this frame; whichever of
     * the three finishes first completes the source.
     */
    private void uploadSpo2(List<DailyHealthData> list, ObservableEmitter e) {
        if (list.size() == 0) {
            e.onComplete();
        } else {
            heartStartTime = list.get(list.size() - 1).getStartTime();
            SPUtils.put(SDKUtils.mContext, WatchConst.HW_SPO2_UPLOAD_END_TIME, heartStartTime);
            UploadBaseInfo uploadBaseInfo = new UploadBaseInfo();
            uploadBaseInfo.setDataList(list);
            uploadBaseInfo.setDataType("spo2");
            uploadBaseInfo.setDate(sdf.format(new Date()));
            mWatchApi.uploadHealthData(uploadBaseInfo, current_device_address)
                    .compose(bindToLifecycle())
                    .compose(SchedulersUtils.applySchedulers())
                    .subscribe(new DataHttpResultObserver<String>() {
                        @Override
                        protected void onSuccess(BaseDataModel<String> data) {
                            Logger.t(TAG).i("[华为手表] " + "血氧数据同步成功");

                        }

                        @Override
                        protected void onFail(String failMsg) {
                            Logger.t(TAG).i("[华为手表] " + "血氧数据同步失败 : " + failMsg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            e.onComplete();
                        }
                    });
        }
    }

    //睡眠+同步
    public Observable querySleep() {
        return Observable.create((ObservableOnSubscribe<String>) e -> {
            // endTime is the next early-morning boundary from ToolsTimeFormat, in seconds, and
            // startTime lies 86400 seconds before it, so the window is the 24 hours ending at that
            // boundary.
            long endTime = ToolsTimeFormat.getMillisNextEarlyMorning() / 1000;
            long startTime = endTime - 24 * 60 * 60;
            Logger.t(TAG).i("[华为睡眠数据] " + "查询时间  " + "startTime: " + startTime + " ; endTime : " + endTime);
            HiHealthDataStore.execQueryCoreSleepResult(SDKUtils.mContext, startTime, endTime, 25, 1, (resultCode, data) -> {
                Logger.t(TAG).i("[华为睡眠数据] " + "resultCode : " + resultCode + " ; message : " + data.toString());
                if (resultCode != 0) {
                    e.onComplete();
                } else {
                    Logger.t(TAG).i("[华为睡眠数据] " + "resultCode : " + resultCode + " ; message : " + data.toString());
                    String string = data.toString();
                    // These three plain strings are status replies, not JSON, and are checked
                    // before parsing so Gson never sees them; each ends the source with nothing
                    // uploaded.
                    if (!TextUtils.isEmpty(string) && (string.equals("no_sleep_data") || string.equals("sleep_result_processing")
                            || string.equals("no_device_connect"))) {
                        e.onComplete();
                        return;
                    }
                    Gson gson = new Gson();
                    SleepBase sleepBase = gson.fromJson(data.toString(), SleepBase.class);
                    if (sleepBase != null) {
                        List<SleepInDay> statusInDayArr = sleepBase.getStatusInDayArr();
                        // Only the first day entry is used, and its fall-asleep and wake-up times
                        // are divided by 1000 because querySensor works in seconds, e.g. 3600000
                        // ms becomes 3600.
                        if (!statusInDayArr.isEmpty()) {
                            Logger.t(TAG).i("查询PPG数据 " + statusInDayArr.toString());
                            SleepInDay sleepInDay = statusInDayArr.get(0);
                            // The sensor query runs alongside the sleep upload and is not part of
                            // the chain, so the sync does not wait for the sensor file or its
                            // upload.
                            querySensor(sleepInDay.getFallAsleepTime() / 1000, sleepInDay.getWakeUpTime() / 1000);
                        }
                        // The sleep upload is sent whether or not a sensor query was started,
                        // stamped with today's date.
                        sleepBase.setDate(sdf.format(new Date()));
                        mWatchApi.sleepDateTdtech(sleepBase, current_device_address)
                                .compose(bindToLifecycle())
                                .compose(SchedulersUtils.applySchedulers())
                                .subscribe(new DataHttpResultObserver<String>() {
                                    @Override
                                    protected void onSuccess(BaseDataModel<String> data) {
                                        Logger.t(TAG).i("[华为睡眠数据] " + "上传" + data.getData());
                                    }

                                    @Override
                                    protected void onFail(String failMsg) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        e.onComplete();
                                    }
                                });
                    }else{
                        e.onComplete();
                    }
                }

            });
        });

    }

    //血压+同步
    private Observable queryBlood() {
        return Observable.create((ObservableOnSubscribe<String>) e -> {
            // Unlike the other reads, blood pressure is queried in milliseconds: endTime 90000000
            // gives a start of 3600000 after subtracting 86400000.
            long endTime = System.currentTimeMillis();
            bloodStartTime = Math.max(0, endTime - 24 * 60 * 60 * 1000);
            Logger.t(TAG).i("[华为血压数据] " + "查询 开始时间 : " + bloodStartTime + " ; 结束时间 : " + endTime);
            HiHealthDataStore.getBloodPressureData(SDKUtils.mContext, bloodStartTime, endTime, (code, data) -> {
                Logger.t(TAG).i("[华为血压数据] " + "resultCode : " + code + " ; message : " + data.toString());
                // A code of 100000 is accepted as well as 0; any other code completes the source
                // with no upload.
                if (code == 0 || code == 100000) {
                    String string = data.toString();
                    if (!TextUtils.isEmpty(string)) {
                        // The NO_DATA string reply is caught before the JSON parse, since it is
                        // not an array.
                        if (string.equals("NO_DATA")) {
                            e.onComplete();
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<List<TDBloodPressure>>() {
                    }.getType();
                    List<TDBloodPressure> list = gson.fromJson(data.toString(), type);
                    if (list != null && list.size() > 0) {
                        // The last record is kept apart because its time becomes the saved end
                        // mark.
                        TDBloodPressure lastBloodPressure = list.get(list.size() - 1);
                        List<BloodPressure> listBlood = new ArrayList<>();
                        for (TDBloodPressure tdBloodPressure : list) {
                            BloodPressure bloodPressure = new BloodPressure();
                            bloodPressure.setSphygmus(tdBloodPressure.getBpi_pulse());
                            bloodPressure.setSystolic(tdBloodPressure.getBpi_hp());
                            bloodPressure.setDiastolic(tdBloodPressure.getBpi_lp());
                            // Record times arrive in milliseconds and are sent in seconds, e.g.
                            // 3600000 becomes 3600.
                            bloodPressure.setStartTime(tdBloodPressure.getTime_info() / 1000);
                            listBlood.add(bloodPressure);
                        }
                        // bloodStartTime is reused: first the query start, now the last record's
                        // time in milliseconds, saved as the end mark before the upload is sent.
                        bloodStartTime = lastBloodPressure.getTime_info();
                        SPUtils.put(SDKUtils.mContext, WatchConst.HW_BLOOD_UPLOAD_END_TIME, bloodStartTime);
                        String date = sdf.format(new Date());
                        UploadBaseInfo uploadBloodInfo = new UploadBaseInfo();
                        uploadBloodInfo.setDate(date);
                        uploadBloodInfo.setDataList(listBlood);
                        mWatchApi.uploadPressure(uploadBloodInfo, current_device_address)
                                .compose(bindToLifecycle())
                                .compose(SchedulersUtils.applySchedulers())
                                .subscribe(new DataHttpResultObserver<String>() {
                                    @Override
                                    protected void onSuccess(BaseDataModel<String> data) {
                                        Logger.t(TAG).i("[华为手表] " + "血压数据同步成功");
                                    }

                                    @Override
                                    protected void onFail(String failMsg) {
                                        Logger.t(TAG).i("[华为手表] " + "血压数据同步失败 ： " + failMsg);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        e.onComplete();
                                    }
                                });
                    }else{
                        e.onComplete();
                    }
                }else{
                    e.onComplete();
                }
            });
        });
    }


    /**
     * Set only by phoneLogin; querySensor creates a task only while it is non-null.
     */
    private UserInfo userInfo;
    /**
     * Formats the task start and end times sent when a sensor task is created.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");

    /**
     * Times are epoch seconds; they go into the JSON query unchanged and are multiplied by 1000
     * only to format the task times.
     */
    private void querySensor(long startTime, long endTime) {
        JSONObject querySensorDataJsonObject = new JSONObject();
        try {
            // The request names the history sensor item with a value object holding the window and
            // sensor options; the catch only logs, so the query is sent regardless.
            querySensorDataJsonObject.put("item", "historySensorData");
            JSONObject sensorJsonObject = new JSONObject();
            sensorJsonObject.put("startTime", startTime);
            sensorJsonObject.put("endTime", endTime);
            sensorJsonObject.put("type", 2);
            sensorJsonObject.put("fileType", "2E");
            sensorJsonObject.put("filePath", true);
            querySensorDataJsonObject.put("value", sensorJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HiHealthDataStore.query(SDKUtils.mContext, current_device_address, querySensorDataJsonObject.toString(), (code, data) -> {
            // The result code picks the path: 100000 carries a file path and is the only code that
            // can lead to an upload, while 0, 300000 and any other code are only logged.
            if (code == 0) {
                Logger.t(TAG).i("[华为PPG数据] " + "code = " + code + " data = " + data);

            } else if (code == 100000) {
                Gson gson = new Gson();
                // The reply is read for the file path that the task and part upload use.
                PPGFileInfo fileInfo = gson.fromJson(data.toString(), PPGFileInfo.class);
                // A task is created on the server first, and the task ID it returns is what the
                // part upload is keyed to.
                // userInfo is filled only by a successful phoneLogin, so without a login no task
                // is created and the file stays where the watch put it.
                if (!TextUtils.isEmpty(fileInfo.getFilePath()) && userInfo != null) {
                    // 先创建任务
                    String mac = SPUtils.getString(MainActivity.this, WatchConst.HW_DEVICE_MAC);
                    PPGServiceInfo ppgServiceInfo = new PPGServiceInfo();
                    ppgServiceInfo.setName(userInfo.getUser_name());
                    ppgServiceInfo.setAge(String.valueOf(userInfo.getAge()));
                    ppgServiceInfo.setSex(userInfo.getSex());
                    // Seconds are turned back into milliseconds for Date; the duration is whole
                    // hours by integer division, e.g. a 36000 second window gives "10" and a 5400
                    // second one gives "1".
                    ppgServiceInfo.setTask_start_time(dateFormat.format(new Date(startTime * 1000)));
                    ppgServiceInfo.setDuration(String.valueOf((endTime - startTime) / 3600));
                    ppgServiceInfo.setTask_end_time(dateFormat.format(new Date(endTime * 1000)));
                    mWatchApi.ppgServiceCreate(ppgServiceInfo, mac).compose(bindToLifecycle())
                            .compose(SchedulersUtils.applySchedulers())
                            .subscribe(new DataHttpResultObserver<String>() {
                                @Override
                                protected void onSuccess(BaseDataModel<String> data) {
                                    // The server's task id is the data of this response and is
                                    // handed on with the file path to start the part upload.
                                    uploadPPGFile(fileInfo.getFilePath(), data.getData());
                                }

                                @Override
                                protected void onFail(String failMsg) {
                                    // A failed task creation is shown as a toast and ends the
                                    // flow, leaving the file in place.
                                    ToastUtils.showToast(failMsg);
                                    Logger.t(TAG).e("onFail " + failMsg);
                                }
                            });

                }
                Logger.t(TAG).i("[华为PPG数据] " + "code = " + code + " data = " + data);
                // The path is logged whether or not a task was created.
                Logger.t(TAG).i("[华为PPG数据] " + "code = " + code + " FilePath = " + fileInfo.getFilePath());
            } else if (code == 300000) {
                Logger.t(TAG).i("[华为PPG数据] " + "code = " + code + " data = " + data);

            } else {
                Logger.t(TAG).i("[华为PPG数据] " + "code = " + code + " data = " + data);
            }
        });

    }


    //分片大小10M
    public static final int PART_SIZE = 10 * 1024 * 1024;

    /**
     * 上传ppg数据
     */
    final void uploadPPGFile(final String filePath, final String taskId) {
        // The server opens a part upload for the task and returns the upload id that every part
        // and the closing call must carry.
        mWatchApi.createUpload(taskId).compose(SchedulersUtils.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new DataHttpResultObserver<CreateUploadInfo>() {
                    @Override
                    protected void onSuccess(BaseDataModel<CreateUploadInfo> data) {
                        Logger.t(TAG).i("分片任务ID ： " + data.getData().getUpload_id());
                        uploadFile(data.getData().getUpload_id(), taskId, filePath);
                    }

                    @Override
                    protected void onFail(String failMsg) {
                        Logger.t(TAG).i("分片任务onFail ： " + failMsg);
                    }
                });

    }

    /**
     * 开始分片
     */
    private void uploadFile(String uploadId, String taskId, String filePath) {
        try {
            File file = new File(filePath);
            // A missing file stops here with a toast and no parts or closing call.
            if (!file.exists()) {
                ToastUtils.showToast("数据文件不存在");
                return;
            }
            // The part count rounds up: a 25 MiB file gives 26214400 / 10485760 = 2 with remainder
            // 5242880, so 3 parts; an empty file gives 0 parts and the chain completes at once.
            long mod = file.length() % PART_SIZE;
            long totalBlock = file.length() / PART_SIZE + (mod > 0 ? 1 : 0);
            List<Observable> sources = new ArrayList<>();
            // Each part is a deferred source, so parts are read and sent one at a time, part i
            // starting at byte i * PART_SIZE.
            for (int i = 0; i < totalBlock; i++) {
                sources.add(createBlock(i, file, taskId, uploadId));
            }
            // Bound until DESTROY, so the part chain keeps going while the activity is only
            // paused.
            Observable.concatArray(sources.toArray(new ObservableSource[sources.size()])).compose(bindUntilEvent(ActivityEvent.DESTROY)).
                    compose(SchedulersUtils.applySchedulers()).subscribe(new Observer() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).i("分片全部上传失败 ： " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    Logger.t(TAG).i("分片全部上传成功 ： ");
                    // Reached after every part's source completes, whether each part's upload
                    // succeeded or failed, since createBlock completes in both cases.
                    uploadComplete(taskId, uploadId, (int) totalBlock, file);
                }
            });
        } catch (Exception e) {

        }

    }

    private void uploadComplete(String taskId, String uploadId, int totalBlock, File file) {
        // The closing call gives the server the task, upload id and part count; totalBlock was
        // narrowed to int, which holds up to 2147483647 parts at this size.
        mWatchApi.uploadComplete(taskId, uploadId, totalBlock).compose(bindToLifecycle())
                .compose(SchedulersUtils.applySchedulers()).subscribe(new DataHttpResultObserver<String>() {
                    @Override
                    protected void onSuccess(BaseDataModel<String> data) {
                        Logger.t(TAG).i("ppg数据全部上传完成");
                        // The local file is deleted only after the server confirms the upload; if
                        // it is already gone, analysis is not requested either.
                        if(!file.exists()){
                            return;
                        }
                        file.delete();
                        // Analysis is requested last, after the upload is closed on the server and
                        // the file removed locally.
                        applyService(taskId);
                    }

                    @Override
                    protected void onFail(String failMsg) {
                        Logger.t(TAG).i("ppg数据全部上传失败");
                    }
                });

    }

    /**
     * 申请解析
     *
     * @param taskId
     */
    private void applyService(String taskId) {
        // Used both after a finished upload and from the fixed-id button; the outcome is only
        // logged.
        mWatchApi.applyService(taskId).compose(bindToLifecycle())
                .compose(SchedulersUtils.applySchedulers())
                .subscribe(new DataHttpResultObserver<String>() {
                    @Override
                    protected void onSuccess(BaseDataModel<String> data) {
                        Logger.t(TAG).i("ppg任务申请解析成功");
                    }

                    @Override
                    protected void onFail(String failMsg) {
                        Logger.t(TAG).i("ppg任务申请解析失败" + failMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private Observable createBlock(int i, File file, String taskId, String uploadId) {
        return Observable.create((ObservableOnSubscribe<String>) e -> {
            // Reads this part's bytes at offset i * PART_SIZE, e.g. part 2 starts at 20971520; a
            // null read completes the source without sending anything.
            byte[] data = getBlock((long) i * PART_SIZE, file, PART_SIZE);
            if (data == null) {
                e.onComplete();
                return;
            }
            Map<String, RequestBody> params = blockParams(i, file, taskId, uploadId, data);
            mWatchApi.uploadFile(params).compose(SchedulersUtils.applySchedulers())
                    .compose(bindToLifecycle()).subscribe(new DataHttpResultObserver<String>() {
                        @Override
                        protected void onSuccess(BaseDataModel<String> data) {
                            Logger.t(TAG).i("分片上传成功 ： " + i);
                            // Both success and failure complete the source, so a failed part does
                            // not stop the parts after it.
                            e.onComplete();
                        }

                        @Override
                        protected void onFail(String failMsg) {
                            Logger.t(TAG).i("分片上传失败");
                            e.onComplete();
                        }
                    });

        });
    }


    /**
     * The multipart fields of part i: the part's bytes under the file's own name, the task, the
     * upload and the part number.
     */
    public static Map<String, RequestBody> blockParams(int i, File file, String taskId, String uploadId, byte[] data) {
        Map<String, RequestBody> params = new HashMap<>();
        // The file bytes go as text/plain while the other fields use multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);
        // The key carries quotes so that, when placed inside a quoted name attribute of a
        // form-data header, it closes the name and adds a filename attribute with the file's name.
        params.put("file0\";filename=\"" + file.getName(), requestBody);
        //task_id
        RequestBody task_id = RequestBody.create(MediaType.parse("multipart/form-data"), taskId);
        params.put("task_id", task_id);
        //upload_id
        RequestBody upload_id = RequestBody.create(MediaType.parse("multipart/form-data"), uploadId);
        params.put("upload_id", upload_id);
        //序号
        RequestBody number = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(i));
        // Part numbers start at 0, matching the loop index in uploadFile.
        params.put("part_number", number);
        return params;
    }

    /**
     * 读取文件内容
     */
    public static byte[] getBlock(long offset, File uploadFile, int blockSize) {
        // The buffer is always a full block; a short read at the end of the file is copied into an
        // exact-size array so no trailing zero bytes are sent.
        byte[] result = new byte[blockSize];
        int endByte = -1;

        // 以只读方式打开，定位到offset后读取一个分片
        try (RandomAccessFile accessFile = new RandomAccessFile(uploadFile, "r")) {
            accessFile.seek(offset);
            // A single read; with the position at or past the end it returns -1 and null is
            // returned.
            endByte = accessFile.read(result);
            if (endByte == -1) {
                return null;
            } else if (endByte == blockSize) {
                return result;
            } else {
                // E.g. a final read of 5242880 bytes into a 10485760 byte buffer yields a 5242880
                // byte array.
                byte[] temp = new byte[endByte];
                System.arraycopy(result, 0, temp, 0, endByte);
                return temp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so null stands both for an I/O error and for a read
        // past the end.
        return null;
    }


    /**
     * 开启PPG开关
     */
    private void openSensorSwitch() {
        JSONObject setSensorSwitchJsonObject = new JSONObject();
        try {
            // The set request names the history sensor switch item with a value object of options.
            setSensorSwitchJsonObject.put("setItem", "historySensorDataSwitchByType");
            JSONObject setValueJson = new JSONObject();
            // setEnable 1 turns the switch on for sensor type 1, with start and end passed as
            // HH:mm strings.
            setValueJson.put("setEnable", 1);
            setValueJson.put("type", 1);
            setValueJson.put("setData", "1234567");
            setValueJson.put("startTime", "22:00");
            setValueJson.put("endTime", "08:00");
            setSensorSwitchJsonObject.put("setValue", setValueJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent to the shared device address; the result is only logged.
        HiHealthDataStore.set(getApplicationContext(), current_device_address, setSensorSwitchJsonObject.toString(),
                (code, data) -> Logger.t(TAG).i(" openSensorSwitch " + code + " " + data));
    }

}
