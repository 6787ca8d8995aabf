/*
 * Holds one int switch with a getter and setter; because the field name starts upper-case, the
 * accessors read getBTLostReminderSwitch and setBTLostReminderSwitch.
 */
package com.android.ppg.watch.bean;

public class BluetoothSwitchInfo {
    /**
     * 丢失提醒开关(0:关闭，1:开启)
     */
    private int BTLostReminderSwitch;

    public int getBTLostReminderSwitch() {
        return BTLostReminderSwitch;
    }

    public void setBTLostReminderSwitch(int BTLostReminderSwitch) {
        this.BTLostReminderSwitch = BTLostReminderSwitch;
    }
}
