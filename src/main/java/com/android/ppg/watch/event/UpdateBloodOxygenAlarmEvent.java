/*
 * Mutable holder for one BloodOxygenAlarmInfo; the field stays null until set, and the getter
 * returns the stored reference.
 */
package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.BloodOxygenAlarmInfo;

public class UpdateBloodOxygenAlarmEvent {
    private BloodOxygenAlarmInfo alarmInfo;

    public BloodOxygenAlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(BloodOxygenAlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }
}
