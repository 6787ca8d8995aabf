/*
 * Carries one int sleep switch state, stored and returned unchanged through its getter and setter.
 */
package com.android.ppg.watch.bean;

/**
 * 手表-获取睡眠宝睡眠开关状态
 */

public class TRUSleepInfo {

    private int TRUSleepSwitch;
    public int getTRUSleepSwitch() {
        return TRUSleepSwitch;
    }

    public void setTRUSleepSwitch(int TRUSleepSwitch) {
        this.TRUSleepSwitch = TRUSleepSwitch;
    }
}
