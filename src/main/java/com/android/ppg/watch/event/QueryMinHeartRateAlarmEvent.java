/*
 * Mutable holder for a MinHeartRateAlarmInfo, read and replaced through a plain getter and setter
 * with no validation or copying.
 */
package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.MinHeartRateAlarmInfo;

/**
 * Carries one alarm info; null until set.
 */
public class QueryMinHeartRateAlarmEvent {
    private MinHeartRateAlarmInfo alarmInfo;

    public MinHeartRateAlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(MinHeartRateAlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }
}
