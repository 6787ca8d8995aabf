/*
 * Plain bean holding one timestamp and five integer readings, each with a getter and a setter. Any
 * field that the source JSON leaves out keeps Java's default of 0.
 */
package com.android.ppg.watch.bean;

/**
 * One health point of a daily frame; startTime in seconds.
 */
public class DailyHealthData {
    /**
     * Multiply by 1000 before comparing with any value kept in epoch milliseconds.
     */
    private long startTime;
    private int heartRate;
    private int step;
    private int calorie;
    private int distance;
    private int spo2;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }
}
