/*
 * Carries a device's connection state as an int, plus its name, software version, MAC, serial
 * number and UUID as strings. Plain accessors store and return each value unchanged.
 */
package com.android.ppg.watch.bean;

/**
 * 手表-推送设备连接状态信息
 */

public class TDDeviceInfo {

    /**
     * The field names start with a capital letter while the setter parameters are lowercase, so
     * the setters assign without this and still do not shadow the fields. All String fields stay
     * null until set.
     */
    private int DeviceConnectState;
    private String DeviceName;
    private String SoftVersion;
    private String DeviceMac;
    private String DeviceSn;
    private String Uuid;

    public int getDeviceConnectState() {
        return DeviceConnectState;
    }

    public void setDeviceConnectState(int deviceConnectState) {
        DeviceConnectState = deviceConnectState;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getSoftVersion() {
        return SoftVersion;
    }

    public void setSoftVersion(String softVersion) {
        SoftVersion = softVersion;
    }

    public String getDeviceMac() {
        return DeviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        DeviceMac = deviceMac;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }
}
