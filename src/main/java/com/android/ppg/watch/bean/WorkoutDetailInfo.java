/*
 * Holds a workout's header numbers as five int fields, which toString prints together.
 */
package com.android.ppg.watch.bean;

/**
 * 手表-运动基础数据上传
 */
public class WorkoutDetailInfo {
    private int workoutDataCount;
    private int workoutGroupIndex;
    /**
     * The time interval has no unit fixed here. Like workoutDataCount, it is only stored and
     * returned, and nothing in this class computes with it.
     */
    private int workoutTimeInterval;
    /**
     * Stored as int, so the largest value it holds is 2147483647. A count of milliseconds since
     * 1970 exceeds that, while a count of seconds since 1970 for a present-day moment stays below
     * it.
     */
    private int workoutTimestamp;
    private int workoutId;

    public int getWorkoutDataCount() {
        return workoutDataCount;
    }

    public void setWorkoutDataCount(int workoutDataCount) {
        this.workoutDataCount = workoutDataCount;
    }

    public int getWorkoutGroupIndex() {
        return workoutGroupIndex;
    }

    public void setWorkoutGroupIndex(int workoutGroupIndex) {
        this.workoutGroupIndex = workoutGroupIndex;
    }

    public int getWorkoutTimeInterval() {
        return workoutTimeInterval;
    }

    public void setWorkoutTimeInterval(int workoutTimeInterval) {
        this.workoutTimeInterval = workoutTimeInterval;
    }

    public int getWorkoutTimestamp() {
        return workoutTimestamp;
    }

    public void setWorkoutTimestamp(int workoutTimestamp) {
        this.workoutTimestamp = workoutTimestamp;
    }

    @Override
    public String toString() {
        return "WorkoutDetailInfo{" +
                "workoutDataCount=" + workoutDataCount +
                ", workoutGroupIndex=" + workoutGroupIndex +
                ", workoutTimeInterval=" + workoutTimeInterval +
                ", workoutTimestamp=" + workoutTimestamp +
                ", workoutId=" + workoutId +
                '}';
    }
}
