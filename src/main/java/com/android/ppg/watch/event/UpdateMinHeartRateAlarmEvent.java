package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.MInHeartRateAlarmInfo;

/**
 * Carries one alarm info, which stays null until setAlarmInfo is called.
 */
public class UpdateMinHeartRateAlarmEvent {
    private MInHeartRateAlarmInfo alarmInfo;

    public MInHeartRateAlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(MInHeartRateAlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }
}
