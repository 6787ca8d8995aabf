/*
 * Three public String fields that are read and written directly, with no accessors or checks.
 */
package com.android.ppg.watch.bean;

public class BindDeviceInfo {
    public String mac_id;
    public String bind_record_id;
    public String insert_time;
}
