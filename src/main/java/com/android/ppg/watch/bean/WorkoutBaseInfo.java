/*
 * Holds a list of workout entries and a list of pace entries side by side. Each is kept by
 * reference and stays null until set, and nothing ties their lengths or order together.
 */
package com.android.ppg.watch.bean;

import java.util.List;

/**
 * 手表-运动数据上传
 */
public class WorkoutBaseInfo {

    private List<DataWorkoutListInfo> data_workout_list;
    private List<DataPaceListInfo> data_pace_list;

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
