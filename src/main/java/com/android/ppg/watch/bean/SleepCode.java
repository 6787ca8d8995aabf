package com.android.ppg.watch.bean;

/**
 * An error mark of a sleep analysis.
 */
public class SleepCode {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
