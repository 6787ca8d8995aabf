package com.android.ppg.watch.event;

import com.android.ppg.watch.bean.MInHeartRateAlarmInfo;

/**
 * Carries one alarm info under its own accessor names; null until set.
 */
public class QueryMinHeartRateAlarmEvent {
    private MInHeartRateAlarmInfo inHeartRateAlarmInfo;

    public MInHeartRateAlarmInfo getInHeartRateAlarmInfo() {
        return inHeartRateAlarmInfo;
    }

    public void setInHeartRateAlarmInfo(MInHeartRateAlarmInfo inHeartRateAlarmInfo) {
        this.inHeartRateAlarmInfo = inHeartRateAlarmInfo;
    }
}
