/*
 * Request body whose field names match the server's snake_case keys, so Gson writes it without any
 * name mapping. begin_time and end_time bound the window that status_frame_list covers.
 */
package com.android.ppg.watch.bean;

import java.util.List;

/**
 * Body of the fitness-status upload: the queried window (seconds) and its frames.
 */
public class FrameUpload {
    private long begin_time;
    private long end_time;
    /**
     * A null list is left out of the JSON entirely, because Gson skips null fields by default.
     */
    private List<FitnessStatusItem> status_frame_list;

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<FitnessStatusItem> getStatus_frame_list() {
        return status_frame_list;
    }

    public void setStatus_frame_list(List<FitnessStatusItem> status_frame_list) {
        this.status_frame_list = status_frame_list;
    }
}
