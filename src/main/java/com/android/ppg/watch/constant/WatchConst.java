/*
 * Groups the watch module's shared constants: connection state codes, string names for device,
 * privacy, sensor and health-record settings, JS_TYPE_ message types and config names, and sleep
 * explanation codes. As interface fields, each is implicitly public static final. Values are
 * compared by identity of number or text, so each group relies on its members being distinct.
 */
package com.android.ppg.watch.constant;

public interface WatchConst {
    String HW_DEVICE_MAC = "hw_device_mac";
    /***
     *
     * 连接状态
     */
    int DEVICE_DISCONNECT = 1;
    int DEVICE_CONNECTING = 2;
    int DEVICE_CONNECTED = 3;
    int DEVICE_RETRY = 4;

    int TD_DEVICE_CONNECTING = 1;
    int TD_DEVICE_CONNECTION = 2;
    int TD_DEVICE_CONNECTED = 3;
    int TD_DEVICE_DISCONNECT = 4;

    /***
     *
     * HealthData
     */
    String HEALTH_DATA_BATTERY = "health_data_battery";


    String CURRENT_DEVICE_ADDRESS = "current_device_address";
    String CURRENT_DEVICE_NAME = "current_device_name";
    String CURRENT_DEVICE_MODEL = "current_device_model";

    /***
    * module
    **/
    String MODULE_NAME = "watch_module";

    /***
     * 页面
     */
    String PAGE_APP_PRIVACY = "app-privacy";
    String PAGE_DEVICE_NOTICE = "device-notice";

    /**
     * Lowercase hyphenated type names, all distinct, so a lookup by value finds exactly one
     * constant.
     */
    String JS_TYPE_TOKEN = "token";
    String JS_TYPE_CONNECT = "connect-device";
    String JS_TYPE_DISCONNECT ="disconnect-device";
    String JS_TYPE_SYNC ="sync-device";
    String JS_TYPE_UPDATE_DEVICE_CONFIG = "update-device-config";
    String JS_TYPE_SEARCH = "search-device";
    String JS_TYPE_UPDATE = "update-app";
    String JS_TYPE_LOGOUT = "logout";
    String JS_TYPE_TO_PAGE = "to-page";

    /**
     * These config names are camelCase, unlike the hyphenated JS_TYPE_ values, so the two sets
     * cannot collide.
     */
    String JS_BASE_SETTING_CONFIG = "baseSetting";
    String JS_BLOOD_OXYGEN_CONFIG = "bloodOxygenThreshold";
    String JS_HEART_HIGH_CONFIG = "heartHighThreshold";
    String JS_HEART_LOW_CONFIG = "heartLowThreshold";
    String JS_HEART_AUTO_CONFIG = "heartAutoDetect";

    String FIRST_PRIVACY = "first_privacy";
    String SPLASH_PRIVACY = "splash_privacy";
    String OPEN_SENSOR_FLAG = "open_sensor_flag";
    String ENABLE_SENSOR_FLAG = "enable_sensor_flag";
    String SHOW_MAC = "show_mac";


    //健康记录
    String HW_STEP_UPLOAD_END_TIME = "step_upload_end_time";
    String HW_HEART_UPLOAD_END_TIME = "heart_upload_end_time";
    String HW_SLEEP_UPLOAD_END_TIME = "hw_sleep_upload_end_time";
    String HW_POINT_FITNESS_UPLOAD_END_TIME = "hw_point_fitness_upload_end_time";
    String PRESSURE_UPLOAD_END_TIME = "pressure_upload_end_time";
    String HW_GMI_UPLOAD_END_TIME = "gmi_upload_end_time";
    String HW_SPO2_UPLOAD_END_TIME = "spo2_upload_end_time";
    String HW_BLOOD_UPLOAD_END_TIME = "blood_upload_end_time";
    String WORKOUT_UPLOAD_END_TIME = "workout_upload_end_time";
    String HW_SLEEP_WAKE_UP_TIME ="hw_sleep_wake_up_time";

    /***
     * ppg上传
     */
    String PPG_TASK_UPLOAD_FLAG = "ppg_task_upload_flag";
    String SENSOR_SYNC_STATUS = "sensor_sync_status";
    String SENSOR_TASK_ID = "sensor_task_id";
    String SENSOR_FILE_PATH = "sensor_file_path";
    String SENSOR_START_TIME = "sensor_start_time";
    String SENSOR_END_TIME = "sensor_end_time";

    String SLEEP_EXPLAIN_TYPE = "explain_type";
    String SLEEP_EXPLAIN_VALUE = "explain_value";

    /**
     * Codes run from 1 to 10 without gaps; a new code needs the next free number to stay distinct.
     */
    int EXPLAIN_SLEEP_QUALITY = 1;
    int EXPLAIN_SLEEP_DURATION = 2;
    int EXPLAIN_SLEEP_REVIVE = 3;
    int EXPLAIN_SLEEP_INSOMNIA = 4;
    int EXPLAIN_SLEEP_MOVEMENT = 5;
    int EXPLAIN_SLEEP_SHALLOW = 6;
    int EXPLAIN_SLEEP_DEEP = 7;
    int EXPLAIN_SLEEP_REVIVE_COUNT = 8;
    int EXPLAIN_SLEEP_FALL_EFFICIENCY = 9;
    int EXPLAIN_SLEEP_EFFICIENCY = 10;

    /**
     * These strings fit SyncEvent's syncType field, which is also a String.
     */
    String SYNC_EVENT_TYPE_ALL = "all";
    String SYNC_EVENT_TYPE_SLEEP = "sleep";
    String NOTIFICATION_SWITCH_STATUS = "switch_status";
    String SEARCH_DEVICE_TYPE = "search_device_type";
}
