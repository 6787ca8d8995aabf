/*
 * One status frame: an int frame timestamp and the FitnessStatusPoint entries under it, with the
 * list held by reference.
 */
package com.android.ppg.watch.bean;

import java.util.List;

public class FitnessStatusItem {
    /**
     * Stored as an int, while the points' start and end times are long; this frame value is not
     * derived from them.
     */
    private int status_frame_time_stamp;
    private List<FitnessStatusPoint> status_point_list;

    public int getStatus_frame_time_stamp() {
        return status_frame_time_stamp;
    }

    public void setStatus_frame_time_stamp(int status_frame_time_stamp) {
        this.status_frame_time_stamp = status_frame_time_stamp;
    }

    public List<FitnessStatusPoint> getStatus_point_list() {
        return status_point_list;
    }

    public void setStatus_point_list(List<FitnessStatusPoint> status_point_list) {
        this.status_point_list = status_point_list;
    }
}
