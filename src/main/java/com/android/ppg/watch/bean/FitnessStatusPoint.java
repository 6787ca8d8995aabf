/*
 * One activity-status interval with long start and end times, an int duration in minutes and an
 * int state code; each of the four is set on its own.
 */
package com.android.ppg.watch.bean;

public class FitnessStatusPoint {
    private long status_point_start_time;  // 起始时间 1618587900
    private long status_point_end_time;  // 结束时间 1618590318
    /**
     * The duration is not computed from the start and end times here; all three are stored as
     * given and can disagree.
     */
    private int status_point_duration;  // 持续时间(单位：分钟) 38
    private int status_point_type;  // 状态类型(0：静坐1：恢复2：微动3：活动)

    public long getStatus_point_start_time() {
        return status_point_start_time;
    }

    public void setStatus_point_start_time(long status_point_start_time) {
        this.status_point_start_time = status_point_start_time;
    }

    public long getStatus_point_end_time() {
        return status_point_end_time;
    }

    public void setStatus_point_end_time(long status_point_end_time) {
        this.status_point_end_time = status_point_end_time;
    }

    public int getStatus_point_duration() {
        return status_point_duration;
    }

    public void setStatus_point_duration(int status_point_duration) {
        this.status_point_duration = status_point_duration;
    }

    public int getStatus_point_type() {
        return status_point_type;
    }

    public void setStatus_point_type(int status_point_type) {
        this.status_point_type = status_point_type;
    }
}
