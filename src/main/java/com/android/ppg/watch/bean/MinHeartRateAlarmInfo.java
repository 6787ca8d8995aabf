/*
 * Pairs an int on/off value for the low heart-rate alarm with its int threshold. Both start at 0
 * and are set without range checks.
 */
package com.android.ppg.watch.bean;

public class MinHeartRateAlarmInfo {
    private int minHeartRateAlarm;    //最低心率报警开关
    private int minHeartRateAlarmVal;      //最低心率阀值

    public int getMinHeartRateAlarm() {
        return minHeartRateAlarm;
    }

    public void setMinHeartRateAlarm(int minHeartRateAlarm) {
        this.minHeartRateAlarm = minHeartRateAlarm;
    }

    public int getMinHeartRateAlarmVal() {
        return minHeartRateAlarmVal;
    }

    public void setMinHeartRateAlarmVal(int minHeartRateAlarmVal) {
        this.minHeartRateAlarmVal = minHeartRateAlarmVal;
    }

}
