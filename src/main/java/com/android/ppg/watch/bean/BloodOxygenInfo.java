/*
 * Holds one int switch; a new instance starts at 0, which the field comment gives as off.
 */
package com.android.ppg.watch.bean;

public class BloodOxygenInfo {
    private int bloodOxygenSwitch;
    //0x01 开启 0x00 关闭

    public int getBloodOxygenSwitch() {
        return bloodOxygenSwitch;
    }

    public void setBloodOxygenSwitch(int bloodOxygenSwitch) {
        this.bloodOxygenSwitch = bloodOxygenSwitch;
    }
}
