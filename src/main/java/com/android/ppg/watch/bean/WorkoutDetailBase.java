/*
 * Groups one workout's WorkoutDetailInfo header, its list of WorkoutDetailListInfo entries and a
 * date string. All three are kept by reference through plain setters and stay null until set, and
 * this class never compares the list's size with any header value.
 */
package com.android.ppg.watch.bean;

import java.util.List;

/**
 * 手表-运动详细数据上传
 */
public class WorkoutDetailBase {
    private WorkoutDetailInfo workoutInfo;
    private List<WorkoutDetailListInfo> workoutDataList;
    private String date;

    public WorkoutDetailInfo getWorkoutInfo() {
        return workoutInfo;
    }

    public void setWorkoutInfo(WorkoutDetailInfo workoutInfo) {
        this.workoutInfo = workoutInfo;
    }

    public List<WorkoutDetailListInfo> getWorkoutDataList() {
        return workoutDataList;
    }

    public void setWorkoutDataList(List<WorkoutDetailListInfo> workoutDataList) {
        this.workoutDataList = workoutDataList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
