package com.android.ppg.watch.bean;

/**
 * One app on the watch's notification white list.
 */
public class DeviceNotificationInfo {
    private String package_name;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
