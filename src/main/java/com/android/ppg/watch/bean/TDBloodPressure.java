/*
 * Holds one blood pressure record: a long time_info and three int readings, bpi_hp, bpi_lp and
 * bpi_pulse. Each is stored and returned unchanged by its accessor pair, and all read 0 until set.
 */
package com.android.ppg.watch.bean;

/**
 * 手表-推送手表血压数据
 */

public class TDBloodPressure {
    private long time_info;
    private int bpi_hp;
    private int bpi_lp;
    private int bpi_pulse;


    public int getBpi_hp() {
        return bpi_hp;
    }

    public void setBpi_hp(int bpi_hp) {
        this.bpi_hp = bpi_hp;
    }

    public int getBpi_lp() {
        return bpi_lp;
    }

    public void setBpi_lp(int bpi_lp) {
        this.bpi_lp = bpi_lp;
    }

    public int getBpi_pulse() {
        return bpi_pulse;
    }

    public void setBpi_pulse(int bpi_pulse) {
        this.bpi_pulse = bpi_pulse;
    }

    public long getTime_info() {
        return time_info;
    }

    public void setTime_info(long time_info) {
        this.time_info = time_info;
    }
}
