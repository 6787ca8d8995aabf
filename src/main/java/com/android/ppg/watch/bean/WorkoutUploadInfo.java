/*
 * Bundles a date string with a list of workout entries and a list of pace entries. These are the
 * same two list types WorkoutBaseInfo holds, with the date added. Each field is kept by reference
 * through its setter and stays null until set.
 */
package com.android.ppg.watch.bean;

import java.util.List;

/**
 * app-从手表获取运动数据->上传给服务器
 */

public class WorkoutUploadInfo {
    private String date;
    private List<DataWorkoutListInfo> data_workout_list;
    private List<DataPaceListInfo> data_pace_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DataWorkoutListInfo> getData_workout_list() {
        return data_workout_list;
    }

    public void setData_workout_list(List<DataWorkoutListInfo> data_workout_list) {
        this.data_workout_list = data_workout_list;
    }

    public List<DataPaceListInfo> getData_pace_list() {
        return data_pace_list;
    }

    public void setData_pace_list(List<DataPaceListInfo> data_pace_list) {
        this.data_pace_list = data_pace_list;
    }
}
