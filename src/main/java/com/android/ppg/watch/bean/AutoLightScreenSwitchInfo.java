/*
 * Wraps a single int switch value with a getter and setter; a new instance holds 0 until it is
 * set.
 */
package com.android.ppg.watch.bean;

public class AutoLightScreenSwitchInfo {
    private int autoLightScreenSwitch;   //自动亮屏开关

    public int getAutoLightScreenSwitch() {
        return autoLightScreenSwitch;
    }

    public void setAutoLightScreenSwitch(int autoLightScreenSwitch) {
        this.autoLightScreenSwitch = autoLightScreenSwitch;
    }
}
