/*
 * One GMI record: the raw values and start time as text, a long timestamp, a long type code and
 * the value as a float.
 */
package com.android.ppg.watch.bean;

public class GmiInfo {
    /**
     * Kept as a String, so the range shown in the comment is text that the reader must parse; it
     * is not checked here.
     */
    private String gmi_raw_value;  //原始值，最长24小时 [5.5, 6.0]
    private String gmi_start_time;  //开始时间
    private long gmi_time_stamp;  // 时间戳
    /**
     * Declared long, though the comment gives a range of [0, 2]; no check enforces that range.
     */
    private long gmi_type;  // 数据类型[0, 2]
    private float gmi_value;  // 糖化血红蛋白值

    public String getGmi_raw_value() {
        return gmi_raw_value;
    }

    public void setGmi_raw_value(String gmi_raw_value) {
        this.gmi_raw_value = gmi_raw_value;
    }

    public String getGmi_start_time() {
        return gmi_start_time;
    }

    public void setGmi_start_time(String gmi_start_time) {
        this.gmi_start_time = gmi_start_time;
    }

    public long getGmi_time_stamp() {
        return gmi_time_stamp;
    }

    public void setGmi_time_stamp(long gmi_time_stamp) {
        this.gmi_time_stamp = gmi_time_stamp;
    }

    public long getGmi_type() {
        return gmi_type;
    }

    public void setGmi_type(long gmi_type) {
        this.gmi_type = gmi_type;
    }

    public float getGmi_value() {
        return gmi_value;
    }

    public void setGmi_value(float gmi_value) {
        this.gmi_value = gmi_value;
    }
}
