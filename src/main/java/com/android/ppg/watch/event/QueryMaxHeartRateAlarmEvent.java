/*
 * Mutable holder for one MaxHeartRateAlarmInfo; the field stays null until set, and the getter
 * returns the stored reference.
 */
package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.MaxHeartRateAlarmInfo;

public class QueryMaxHeartRateAlarmEvent {
    private MaxHeartRateAlarmInfo alarmInfo;

    public MaxHeartRateAlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(MaxHeartRateAlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }
}
