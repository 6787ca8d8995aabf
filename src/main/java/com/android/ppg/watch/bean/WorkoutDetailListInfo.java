/*
 * Holds one row of workout detail values as eight int fields: step frequency, calorie, heart rate,
 * elevation, speed, swolf, paddling frequency and times. Each has an accessor pair that stores and
 * returns it unchanged, and each reads 0 until set.
 */
package com.android.ppg.watch.bean;

public class WorkoutDetailListInfo {
    private int stepFrequency;
    private int calorie;
    private int heartRate;
    private int elevation;
    /**
     * Every field here is an int, so any fractional part must be scaled or dropped before it is
     * set. For example, 3.7 passed through an int cast becomes 3.
     */
    private int speed;
    private int swolf;
    private int paddlingFrequency;
    private int times;

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getPaddlingFrequency() {
        return paddlingFrequency;
    }

    public void setPaddlingFrequency(int paddlingFrequency) {
        this.paddlingFrequency = paddlingFrequency;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * toString orders the fields alphabetically by name rather than in declaration order, so
     * stepFrequency is printed after speed, and calorie comes first.
     */
    @Override
    public String toString() {
        return "WorkoutDetailListInfo{" +
                "calorie=" + calorie +
                ", elevation=" + elevation +
                ", heartRate=" + heartRate +
                ", paddlingFrequency=" + paddlingFrequency +
                ", speed=" + speed +
                ", stepFrequency=" + stepFrequency +
                ", swolf=" + swolf +
                ", times=" + times +
                '}';
    }
}
