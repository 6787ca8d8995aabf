package com.tdtech.iwearkit.data.store;

import android.content.Context;

import com.tdtech.iwear.HiHealthDataQuery;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the watch vendor's SDK, which no registry serves: a plain stand-in for one watch.
 * The watch is a folder of JSON files named by the system property "watch.state.dir" (a sample
 * lies in stubs/watch): devices.json, items.json (switch and alarm values by item), samples.json
 * (frames by sample type), sleep.json, blood_pressure.json, battery.json, white_list.json and
 * sensor.json with its PPG file. Queries answer from it, filtered by the caller's window; set
 * calls and connectDevice write back into it. Answers come at once, on the caller's thread.
 */
public class HiHealthDataStore {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    /** Code of an answer that carries data: a sensor file path, blood pressure records. */
    public static final int DATA_RESULT = 100000;

    public interface ResultCallback {
        void onResult(int code, Object data);
    }

    public static void getDeviceList(Context context, ResultCallback callback) {
        answer(callback, () -> new Result(SUCCESS, read("devices.json")));
    }

    /**
     * The device named by its MAC (or name) becomes connected (state 2); the others disconnected.
     */
    public static void connectDevice(Context context, String deviceName, String deviceIdentify, ResultCallback callback) {
        answer(callback, () -> {
            JSONArray devices = new JSONArray(read("devices.json"));
            boolean found = false;
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                boolean match = device.optString("DeviceMac").equals(deviceIdentify)
                        || (deviceIdentify == null && device.optString("DeviceName").equals(deviceName));
                device.put("DeviceConnectState", match ? 2 : 4);
                found |= match;
            }
            if (!found) {
                return new Result(ERROR, "device not found");
            }
            write("devices.json", devices.toString());
            return new Result(SUCCESS, "connected");
        });
    }

    /**
     * {"item": name} answers that item's value; {"item": "historySensorData", "value": window}
     * answers a copy of the sensor file when its recording overlaps the window.
     */
    public static void query(Context context, String deviceMac, String json, ResultCallback callback) {
        answer(callback, () -> {
            JSONObject request = new JSONObject(json);
            String item = request.getString("item");
            if ("historySensorData".equals(item)) {
                return sensorFile(context, request.getJSONObject("value"));
            }
            JSONObject items = new JSONObject(read("items.json"));
            if (!items.has(item)) {
                return new Result(ERROR, "unsupported item " + item);
            }
            return new Result(SUCCESS, items.get(item).toString());
        });
    }

    /**
     * {"setItem": name, "setValue": value} stores the value under that item.
     */
    public static void set(Context context, String deviceMac, String json, ResultCallback callback) {
        answer(callback, () -> {
            JSONObject request = new JSONObject(json);
            putItem(request.getString("setItem"), request.get("setValue"));
            return new Result(SUCCESS, "success");
        });
    }

    public static void setContinueMeasureHeartRateEnable(Context context, int mode, ResultCallback callback) {
        answer(callback, () -> setSwitch("continueMeasureHeartRateMode", mode));
    }

    public static void setCoreSleepEnable(Context context, int enable, ResultCallback callback) {
        answer(callback, () -> setSwitch("TRUSleepSwitch", enable));
    }

    /**
     * The watch knows "auto_spo2_measure_enable" as its "bloodOxygenSwitch" item.
     */
    public static void setDeviceSwitchEnable(Context context, String switchName, boolean enable, ResultCallback callback) {
        String item = "auto_spo2_measure_enable".equals(switchName) ? "bloodOxygenSwitch" : switchName;
        answer(callback, () -> setSwitch(item, enable ? 1 : 0));
    }

    /**
     * Frames of the sample type whose time stamp (seconds) lies in the window, as
     * {"value": "<frames as JSON text>"}; {} when there are none.
     */
    public static void execQuery(Context context, HiHealthDataQuery query, int timeout, ResultCallback callback) {
        answer(callback, () -> {
            JSONObject samples = new JSONObject(read("samples.json"));
            JSONObject sample = samples.optJSONObject(String.valueOf(query.getSampleType()));
            if (sample == null) {
                return new Result(ERROR, "unsupported sample type " + query.getSampleType());
            }
            String listName = sample.keys().next();
            String prefix = listName.substring(0, listName.indexOf("_frame_list"));
            JSONArray frames = within(sample.getJSONArray(listName), prefix + "_frame_time_stamp",
                    query.getStartTime(), query.getEndTime(), 1);
            if (frames.length() == 0) {
                return new Result(SUCCESS, "{}");
            }
            JSONObject value = new JSONObject().put(listName, frames);
            return new Result(SUCCESS, new JSONObject().put("value", value.toString()).toString());
        });
    }

    /**
     * The night whose fall-asleep time (ms) lies in the window (seconds), or "no_sleep_data".
     */
    public static void execQueryCoreSleepResult(Context context, long startTime, long endTime, int dataType, int version,
                                                ResultCallback callback) {
        answer(callback, () -> {
            JSONObject sleep = new JSONObject(read("sleep.json"));
            JSONArray days = within(sleep.getJSONArray("statusInDayArr"), "fallAsleepTime", startTime, endTime, 1000);
            if (days.length() == 0) {
                return new Result(SUCCESS, "no_sleep_data");
            }
            return new Result(SUCCESS, sleep.put("statusInDayArr", days).toString());
        });
    }

    /**
     * Records whose time_info lies in the window (both ms) with code 100000, or "NO_DATA".
     */
    public static void getBloodPressureData(Context context, long startTime, long endTime, ResultCallback callback) {
        answer(callback, () -> {
            JSONArray records = within(new JSONArray(read("blood_pressure.json")), "time_info", startTime, endTime, 1);
            if (records.length() == 0) {
                return new Result(SUCCESS, "NO_DATA");
            }
            return new Result(DATA_RESULT, records.toString());
        });
    }

    public static void getBatteryInfo(Context context, ResultCallback callback) {
        answer(callback, () -> new Result(SUCCESS, read("battery.json")));
    }

    public static void setNotificationWhiteList(Context context, String json, ResultCallback callback) {
        answer(callback, () -> {
            write("white_list.json", new JSONArray(json).toString());
            return new Result(SUCCESS, "success");
        });
    }

    public static void queryNotificationWhiteList(Context context, ResultCallback callback) {
        answer(callback, () -> new Result(SUCCESS, read("white_list.json")));
    }

    private interface Answer {
        Result get() throws JSONException, IOException;
    }

    private static class Result {
        final int code;
        final String data;

        Result(int code, String data) {
            this.code = code;
            this.data = data;
        }
    }

    private static void answer(ResultCallback callback, Answer answer) {
        Result result;
        try {
            result = answer.get();
        } catch (JSONException | IOException e) {
            result = new Result(ERROR, e.toString());
        }
        callback.onResult(result.code, result.data);
    }

    private static Result setSwitch(String item, int value) throws JSONException, IOException {
        putItem(item, new JSONObject().put(item, value));
        return new Result(SUCCESS, "success");
    }

    private static void putItem(String item, Object value) throws JSONException, IOException {
        JSONObject items = new JSONObject(read("items.json"));
        items.put(item, value);
        write("items.json", items.toString(2));
    }

    /**
     * Sensor recordings are times in seconds; the file is copied where the app may read and delete it.
     */
    private static Result sensorFile(Context context, JSONObject window) throws JSONException, IOException {
        JSONObject sensor = new JSONObject(read("sensor.json"));
        if (sensor.getLong("startTime") > window.getLong("endTime") || sensor.getLong("endTime") < window.getLong("startTime")) {
            return new Result(SUCCESS, "no_sensor_data");
        }
        File source = new File(stateDir(), sensor.getString("file"));
        File target = new File(new File(context.getCacheDir(), "sensor"), source.getName());
        target.getParentFile().mkdirs();
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new Result(DATA_RESULT, new JSONObject().put("filePath", target.getAbsolutePath()).toString());
    }

    /**
     * The records whose time field, divided by scale, lies between start and end.
     */
    private static JSONArray within(JSONArray records, String timeField, long start, long end, long scale) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            long time = records.getJSONObject(i).getLong(timeField) / scale;
            if (time >= start && time <= end) {
                result.put(records.get(i));
            }
        }
        return result;
    }

    private static File stateDir() {
        return new File(System.getProperty("watch.state.dir", "stubs/watch"));
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(stateDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    private static void write(String name, String json) throws IOException {
        Files.write(new File(stateDir(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
