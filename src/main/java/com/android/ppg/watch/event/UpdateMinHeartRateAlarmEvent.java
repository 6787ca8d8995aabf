/*
 * Mutable holder for one MinHeartRateAlarmInfo; the field stays null until set, and the getter
 * returns the stored reference.
 */
package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.MinHeartRateAlarmInfo;

public class UpdateMinHeartRateAlarmEvent {
    private MinHeartRateAlarmInfo alarmInfo;

    public MinHeartRateAlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(MinHeartRateAlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }
}
