/*
 * Pairs an int on/off value for the high heart-rate alarm with its int threshold. Both start at 0
 * and are set without range checks.
 */
package com.android.ppg.watch.bean;

public class MaxHeartRateAlarmInfo {
    private int maxHeartRateAlarm;    //最高心率报警开关
    private int maxHeartRateAlarmVal;      //最高心率阀值

    public int getMaxHeartRateAlarm() {
        return maxHeartRateAlarm;
    }

    public void setMaxHeartRateAlarm(int maxHeartRateAlarm) {
        this.maxHeartRateAlarm = maxHeartRateAlarm;
    }

    public int getMaxHeartRateAlarmVal() {
        return maxHeartRateAlarmVal;
    }

    public void setMaxHeartRateAlarmVal(int maxHeartRateAlarmVal) {
        this.maxHeartRateAlarmVal = maxHeartRateAlarmVal;
    }

}
