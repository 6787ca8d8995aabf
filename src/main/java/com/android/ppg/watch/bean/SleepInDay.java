/*
 * Holds one day's sleep summary as plain fields. Counts and scores are int, the go-to-bed,
 * fall-asleep, start and wake-up moments are long, and validData is a float. Each field has an
 * accessor pair that stores and returns the value unchanged. toString lists all eleven fields in
 * declaration order, giving a whole record in one string.
 */
package com.android.ppg.watch.bean;

/**
 * 手表-睡眠数据分析
 */

public class SleepInDay {
    private int deepSleepPartCnt;
    /**
     * The four moment fields are long while the rest are int, so a new time field should also be
     * long to hold the same range. The class itself fixes no unit or epoch.
     */
    private long fallAsleepTime;
    private long goBedTime;
    private int sleepEfficiency;
    private int sleepLatency;
    private int sleepScore;
    /**
     * sleepScore and sleepScoreOrign are separate fields that no code here relates, so setting one
     * never changes the other.
     */
    private int sleepScoreOrign;
    private int snoreFreq;
    private long startTime;
    private float validData;
    private long wakeUpTime;

    public int getDeepSleepPartCnt() {
        return deepSleepPartCnt;
    }

    public void setDeepSleepPartCnt(int deepSleepPartCnt) {
        this.deepSleepPartCnt = deepSleepPartCnt;
    }

    public long getFallAsleepTime() {
        return fallAsleepTime;
    }

    public void setFallAsleepTime(long fallAsleepTime) {
        this.fallAsleepTime = fallAsleepTime;
    }

    public long getGoBedTime() {
        return goBedTime;
    }

    public void setGoBedTime(long goBedTime) {
        this.goBedTime = goBedTime;
    }

    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    public void setSleepEfficiency(int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public int getSleepLatency() {
        return sleepLatency;
    }

    public void setSleepLatency(int sleepLatency) {
        this.sleepLatency = sleepLatency;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getSleepScoreOrign() {
        return sleepScoreOrign;
    }

    public void setSleepScoreOrign(int sleepScoreOrign) {
        this.sleepScoreOrign = sleepScoreOrign;
    }

    public int getSnoreFreq() {
        return snoreFreq;
    }

    public void setSnoreFreq(int snoreFreq) {
        this.snoreFreq = snoreFreq;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public float getValidData() {
        return validData;
    }

    public void setValidData(float validData) {
        this.validData = validData;
    }

    public long getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(long wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    /**
     * Each value is appended after its field name. validData goes through float-to-string
     * conversion, so 0.5f prints as 0.5.
     */
    @Override
    public String toString() {
        return "SleepInDay{" +
                "deepSleepPartCnt=" + deepSleepPartCnt +
                ", fallAsleepTime=" + fallAsleepTime +
                ", goBedTime=" + goBedTime +
                ", sleepEfficiency=" + sleepEfficiency +
                ", sleepLatency=" + sleepLatency +
                ", sleepScore=" + sleepScore +
                ", sleepScoreOrign=" + sleepScoreOrign +
                ", snoreFreq=" + snoreFreq +
                ", startTime=" + startTime +
                ", validData=" + validData +
                ", wakeUpTime=" + wakeUpTime +
                '}';
    }
}
