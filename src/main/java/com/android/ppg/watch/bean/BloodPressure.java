/*
 * Plain holder for one reading. PPGWebView uploads a list of these and multiplies the last point's
 * startTime by 1000 to keep its sync marker in milliseconds.
 */
package com.android.ppg.watch.bean;

/**
 * One blood pressure point; startTime in seconds.
 */
public class BloodPressure {
    private long startTime;
    private int systolic;
    private int diastolic;
    private int sphygmus;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getSphygmus() {
        return sphygmus;
    }

    public void setSphygmus(int sphygmus) {
        this.sphygmus = sphygmus;
    }
}
