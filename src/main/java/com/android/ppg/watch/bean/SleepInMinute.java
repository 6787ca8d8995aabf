/*
 * Plain bean pairing a timestamp with an integer sleep status, each with a getter and a setter for
 * Gson to fill.
 */
package com.android.ppg.watch.bean;

/**
 * One minute of a night's sleep.
 */
public class SleepInMinute {
    private long time;
    private int status;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
