/*
 * Wraps the list of FitnessStatusItem frames, which is stored and returned by reference with no
 * copy and is null until set.
 */
package com.android.ppg.watch.bean;

import java.util.List;

public class FitnessStatusInfo {
    private List<FitnessStatusItem> status_frame_list;

    public List<FitnessStatusItem> getStatus_frame_list() {
        return status_frame_list;
    }

    public void setStatus_frame_list(List<FitnessStatusItem> status_frame_list) {
        this.status_frame_list = status_frame_list;
    }
}
