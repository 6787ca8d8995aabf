/*
 * Wraps watch health queries made through HiHealthDataStore and routes their asynchronous replies
 * down two paths. The three alarm queries send a JSON request naming one item. A reply with code 0
 * is parsed by Gson into an alarm bean and posted on the default EventBus for any registered
 * subscriber. Battery and blood pressure results go instead to the single QueryHealthDataInterface
 * set by setOnDataInterface, and are dropped while none is set. The blood pressure query starts
 * from a time stored in SPUtils, which PPGWebViewBloodUploadObserver advances after a successful
 * upload.
 */
package com.android.ppg.watch.ui;

import android.text.TextUtils;

import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.bean.BloodOxygenAlarmInfo;
import com.android.ppg.watch.bean.BloodPressure;
import com.android.ppg.watch.bean.MaxHeartRateAlarmInfo;
import com.android.ppg.watch.bean.MinHeartRateAlarmInfo;
import com.android.ppg.watch.bean.TDBloodPressure;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.event.QueryBloodOxygenAlarmEvent;
import com.android.ppg.watch.event.QueryMaxHeartRateAlarmEvent;
import com.android.ppg.watch.event.QueryMinHeartRateAlarmEvent;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tdtech.iwearkit.data.store.HiHealthDataStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HIHealthDataUtils {

    /**
     * Logger tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Receiver for battery and blood pressure results; each setOnDataInterface call replaces it,
     * and while it is null those results are only logged.
     */
    private QueryHealthDataInterface mDataInterface;

    public void setOnDataInterface(QueryHealthDataInterface dataInterface) {
        mDataInterface = dataInterface;
    }

    /**
     * 最大心率报警
     */
    public void queryMaxHeartRateAlarm(String queryType) {
        // Request body is {"item":"maxHeartRateAlarm"}; queryType is passed through unchanged to
        // select the kind of query.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("item", "maxHeartRateAlarm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiHealthDataStore.query(SDKUtils.mContext, queryType, jsonData.toString(), (resultCode, message) -> {
            Logger.t(TAG).i("query  maxHeartRateAlarm " + resultCode + " data " + message.toString());
            // Only result code 0 is parsed and posted; any other code is just logged, so
            // subscribers hear nothing on failure.
            if (resultCode == 0) {
                MaxHeartRateAlarmInfo maxHeartRateAlarmInfo = new Gson().fromJson(message.toString(), MaxHeartRateAlarmInfo.class);
                QueryMaxHeartRateAlarmEvent queryMaxHeartRateAlarmEvent = new QueryMaxHeartRateAlarmEvent();
                queryMaxHeartRateAlarmEvent.setAlarmInfo(maxHeartRateAlarmInfo);
                EventBus.getDefault().post(queryMaxHeartRateAlarmEvent);
            }
        });
    }

    /**
     * 最小心率报警
     */
    public void queryMinHeartRateAlarm(String queryType) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("item", "minHeartRateAlarm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same flow as the max query, with item minHeartRateAlarm and a
        // QueryMinHeartRateAlarmEvent posted on code 0.
        HiHealthDataStore.query(SDKUtils.mContext, queryType, jsonData.toString(), (resultCode, message) -> {
            Logger.t(TAG).i("query  minHeartRateAlarm " + resultCode + " data " + message.toString());
            if (resultCode == 0) {
                MinHeartRateAlarmInfo minHeartRateAlarmInfo = new Gson().fromJson(message.toString(), MinHeartRateAlarmInfo.class);
                QueryMinHeartRateAlarmEvent queryMinHeartRateAlarmEvent = new QueryMinHeartRateAlarmEvent();
                queryMinHeartRateAlarmEvent.setAlarmInfo(minHeartRateAlarmInfo);
                EventBus.getDefault().post(queryMinHeartRateAlarmEvent);
            }
        });
    }

    /**
     * 血氧报警
     */
    public void queryBloodOxygenAlarm(String queryType) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("item", "bloodOxygenAlarm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same flow for blood oxygen: item bloodOxygenAlarm, with a QueryBloodOxygenAlarmEvent
        // posted on code 0.
        HiHealthDataStore.query(SDKUtils.mContext, queryType, jsonData.toString(), (resultCode, message) -> {
            Logger.t(TAG).i("queryBloodOxygenAlarm " + resultCode + " data " + message.toString());
            if (resultCode == 0) {
                BloodOxygenAlarmInfo bloodOxygenAlarmInfo = new Gson().fromJson(message.toString(), BloodOxygenAlarmInfo.class);
                QueryBloodOxygenAlarmEvent queryBloodOxygenAlarmEvent = new QueryBloodOxygenAlarmEvent();
                queryBloodOxygenAlarmEvent.setAlarmInfo(bloodOxygenAlarmInfo);
                EventBus.getDefault().post(queryBloodOxygenAlarmEvent);
            }
        });
    }

    /**
     * 查询智能手表电量信息
     */
    public void queryBattery() {
        // The message is forwarded as a string without checking resultCode, so a failure reply
        // reaches the listener under HEALTH_DATA_BATTERY just like a success.
        HiHealthDataStore.getBatteryInfo(SDKUtils.mContext, (resultCode, message) -> {
            BaseDataModel<String> result = new BaseDataModel<>();
            result.setData(message.toString());
            if (mDataInterface != null) {
                mDataInterface.onDataResult(WatchConst.HEALTH_DATA_BATTERY, result);
            }
            Logger.t(TAG).i("getBatteryInfo  resultCode: " + resultCode + " Object: " + message.toString());
        });
    }


    /**
     * 查询血压数据
     */
    public void queryBloodData() {
        // Start is the end time of the last successful blood upload, clamped to at most one day
        // back. With a stored time three days old, start becomes now minus 86,400,000 ms; a time
        // stored two hours ago is kept as is.
        long start = SPUtils.getLong(SDKUtils.mContext, WatchConst.HW_BLOOD_UPLOAD_END_TIME);
        long end = System.currentTimeMillis();
        long oneDayAgo = end - 24 * 60 * 60 * 1000L;
        start = Math.max(start, oneDayAgo);

        Logger.t(TAG).i("[血压数据] 查询 开始时间 : " + start + " ; 结束时间 : " + end);

        long finalStart = start;
        HiHealthDataStore.getBloodPressureData(SDKUtils.mContext, finalStart, end, (resultCode, message) -> {
            Logger.t(TAG).i("[血压数据] resultCode : " + resultCode + " ; message : " + message.toString());
            // Codes 0 and 100000 are both treated as usable; any other code ends here without
            // calling the listener.
            if (resultCode == 0 || resultCode == 100000) {
                String data = message.toString();
                // A message equal to NO_DATA is skipped; anything else is handed to Gson as a JSON
                // array of TDBloodPressure.
                if (TextUtils.isEmpty(data) || !data.equals("NO_DATA")) {
                    List<TDBloodPressure> tdBloodPressures = new Gson().fromJson(message.toString(), new TypeToken<List<TDBloodPressure>>() {
                    }.getType());
                    // A null or empty list sends nothing, so the listener is called only when
                    // there is at least one reading.
                    if (tdBloodPressures != null && tdBloodPressures.size() > 0) {
                        List<BloodPressure> bloodData = new ArrayList<>();
                        for (TDBloodPressure model : tdBloodPressures) {
                            BloodPressure bloodPressure = new BloodPressure();
                            bloodPressure.setSphygmus(model.getBpi_pulse());
                            bloodPressure.setSystolic(model.getBpi_hp());
                            bloodPressure.setDiastolic(model.getBpi_lp());
                            // Time is divided by 1000 with integer truncation, so 5,000,123
                            // becomes 5,000; the query's start and end are in milliseconds.
                            bloodPressure.setStartTime(model.getTime_info() / 1000);
                            bloodData.add(bloodPressure);
                        }
                        BaseDataModel<List<BloodPressure>> result = new BaseDataModel<>();
                        result.setData(bloodData);
                        if (mDataInterface != null) {
                            // Reported under the HW_BLOOD_UPLOAD_END_TIME key, which the listener
                            // must match to tell this result apart from battery data.
                            mDataInterface.onDataResult(WatchConst.HW_BLOOD_UPLOAD_END_TIME, result);
                        }
                    }
                }
            }
        });
    }


}
