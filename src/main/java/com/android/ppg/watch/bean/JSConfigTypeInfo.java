/*
 * Carries setting flags for a configuration view: five boolean base settings, an enable flag for
 * the first row, and two int state codes for normal and dangerous-activity settings. All fields
 * start at false or 0 until set.
 */
package com.android.ppg.watch.bean;

public class JSConfigTypeInfo {
    private boolean basesetting_1;  // 基本功能设置1
    private boolean basesetting_2;  // 基本功能设置2
    private boolean basesetting_3;  // 基本功能设置3
    private boolean basesetting_4;  // 基本功能设置4
    private boolean basesetting_5;  // 基本功能设置5

    private boolean enable;  // 第一行开关是否能用

    /**
     * States 1 and 2 mark a setting that is about to close or open, so a reader that checks only
     * for 0 treats a pending change as a settled state.
     */
    private int normal;   //0:设置项正常开启or关闭    1:设置项即将关闭   2，设置项即将开启
    /**
     * Uses the same three codes as normal, applied to the dangerous-activity settings; the two are
     * set independently.
     */
    private int danger;   //危险运动设置项  0:设置项正常开启or关闭    1:设置项即将关闭   2，设置项即将开启

    public boolean isBasesetting_1() {
        return basesetting_1;
    }

    public void setBasesetting_1(boolean basesetting_1) {
        this.basesetting_1 = basesetting_1;
    }

    public boolean isBasesetting_2() {
        return basesetting_2;
    }

    public void setBasesetting_2(boolean basesetting_2) {
        this.basesetting_2 = basesetting_2;
    }

    public boolean isBasesetting_3() {
        return basesetting_3;
    }

    public void setBasesetting_3(boolean basesetting_3) {
        this.basesetting_3 = basesetting_3;
    }

    public boolean isBasesetting_4() {
        return basesetting_4;
    }

    public void setBasesetting_4(boolean basesetting_4) {
        this.basesetting_4 = basesetting_4;
    }

    public boolean isBasesetting_5() {
        return basesetting_5;
    }

    public void setBasesetting_5(boolean basesetting_5) {
        this.basesetting_5 = basesetting_5;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getDanger() {
        return danger;
    }

    public void setDanger(int danger) {
        this.danger = danger;
    }
}
