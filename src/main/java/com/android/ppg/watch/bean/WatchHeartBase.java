/*
 * Wraps a single list of DataFrameListInfo entries, stored by reference and null until set.
 */
package com.android.ppg.watch.bean;

import java.util.List;

/**
 * 手表，心率数据上传
 */
public class WatchHeartBase {

    private List<DataFrameListInfo> data_frame_list;

    public List<DataFrameListInfo> getData_frame_list() {
        return data_frame_list;
    }

    public void setData_frame_list(List<DataFrameListInfo> data_frame_list) {
        this.data_frame_list = data_frame_list;
    }

    /**
     * The list is appended by string concatenation, so a null list prints as the text null instead
     * of throwing.
     */
    @Override
    public String toString() {
        return "WatchHeartBase{" +
                "data_frame_list=" + data_frame_list +
                '}';
    }
}
