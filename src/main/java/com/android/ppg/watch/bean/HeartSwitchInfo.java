/*
 * Holds one int mode for continuous heart-rate measurement. It is a three-way code, not a boolean,
 * so callers must compare against each value.
 */
package com.android.ppg.watch.bean;

public class HeartSwitchInfo {
    private int continueMeasureHeartRateMode;//持续监测开关 0x01 开启 0x02 7 : 00 - 18 : 00，0x00 关闭

    public int getContinueMeasureHeartRateMode() {
        return continueMeasureHeartRateMode;
    }

    public void setContinueMeasureHeartRateMode(int continueMeasureHeartRateMode) {
        this.continueMeasureHeartRateMode = continueMeasureHeartRateMode;
    }
}
