/*
 * Groups a list of DataPointListInfo entries under one long timestamp for the frame. toString
 * prints the timestamp and then each point through that class's own toString.
 */
package com.android.ppg.watch.bean;

import java.util.List;

public class DataFrameListInfo {
    private long data_frame_time_stamp;
    /**
     * The list is stored and returned as given, without a copy, so changes a caller makes to it
     * show in this frame; it is null until set.
     */
    private List<DataPointListInfo> data_point_list;

    public long getData_frame_time_stamp() {
        return data_frame_time_stamp;
    }

    public void setData_frame_time_stamp(long data_frame_time_stamp) {
        this.data_frame_time_stamp = data_frame_time_stamp;
    }

    public List<DataPointListInfo> getData_point_list() {
        return data_point_list;
    }

    public void setData_point_list(List<DataPointListInfo> data_point_list) {
        this.data_point_list = data_point_list;
    }

    @Override
    public String toString() {
        return "DataFrameListInfo{" +
                "data_frame_time_stamp=" + data_frame_time_stamp +
                ", data_point_list=" + data_point_list +
                '}';
    }
}
