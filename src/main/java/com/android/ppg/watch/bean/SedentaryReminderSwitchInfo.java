/*
 * Carries one int switch state for the sedentary reminder through a plain getter and setter; the
 * value is 0 until set.
 */
package com.android.ppg.watch.bean;

/**
 * 手表-久坐提醒开关状态
 */

public class SedentaryReminderSwitchInfo {
    private int sedentaryReminderSwitch;

    public int getSedentaryReminderSwitch() {
        return sedentaryReminderSwitch;
    }

    public void setSedentaryReminderSwitch(int sedentaryReminderSwitch) {
        this.sedentaryReminderSwitch = sedentaryReminderSwitch;
    }
}
