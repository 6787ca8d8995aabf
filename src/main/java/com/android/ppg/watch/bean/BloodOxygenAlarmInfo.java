/*
 * Pairs an int on/off value for the blood-oxygen alarm with its int threshold. The two are set
 * independently, and nothing here checks their range.
 */
package com.android.ppg.watch.bean;

public class BloodOxygenAlarmInfo {
    private int bloodOxygenAlarm;    //血氧告警功能开关
    private int bloodOxygenAlarmVal;      //血氧告警最低阀值

    public int getBloodOxygenAlarm() {
        return bloodOxygenAlarm;
    }

    public void setBloodOxygenAlarm(int bloodOxygenAlarm) {
        this.bloodOxygenAlarm = bloodOxygenAlarm;
    }

    public int getBloodOxygenAlarmVal() {
        return bloodOxygenAlarmVal;
    }

    public void setBloodOxygenAlarmVal(int bloodOxygenAlarmVal) {
        this.bloodOxygenAlarmVal = bloodOxygenAlarmVal;
    }


}
