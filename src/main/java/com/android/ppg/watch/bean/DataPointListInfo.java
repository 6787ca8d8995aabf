/*
 * Describes one data point: a long start time, an int duration in minutes, and three int codes for
 * type, value and depth whose meanings are listed on the fields. toString prints all five.
 */
package com.android.ppg.watch.bean;

/**
 * 数据点
 */
public class DataPointListInfo {
    /**
     * The start time is a long, while the duration is an int count of minutes, so the point spans
     * duration × 60 seconds after its start; for example, a duration of 45 gives 2700 seconds.
     */
    private long data_point_start_time;//开始时间
    private int data_point_duration;//持续时间，单位分钟
    private int data_point_type;//类型：0表示SLEEPING（睡眠），1表示AWAKE（醒）
    private int data_point_value;//value值，0：纯白噪，1：夜愿，2：清新，3：绿泉，4：樱花，5：数彩菱形，6：云梦，7：夜临，8：晓雪，9：碧幽，10：琉璃北极星，11：梵谷别院，12：苏清池
    /**
     * The field name is spelled intentsive, and its accessors follow that spelling. All int fields
     * start at 0 until set, and nothing here checks that a code falls in the listed range.
     */
    private int data_point_intentsive;//睡眠深度，1：浅睡，2：中睡，3：深睡

    public long getData_point_start_time() {
        return data_point_start_time;
    }

    public void setData_point_start_time(long data_point_start_time) {
        this.data_point_start_time = data_point_start_time;
    }

    public int getData_point_duration() {
        return data_point_duration;
    }

    public void setData_point_duration(int data_point_duration) {
        this.data_point_duration = data_point_duration;
    }

    public int getData_point_type() {
        return data_point_type;
    }

    public void setData_point_type(int data_point_type) {
        this.data_point_type = data_point_type;
    }

    public int getData_point_value() {
        return data_point_value;
    }

    public void setData_point_value(int data_point_value) {
        this.data_point_value = data_point_value;
    }

    public int getData_point_intentsive() {
        return data_point_intentsive;
    }

    public void setData_point_intentsive(int data_point_intentsive) {
        this.data_point_intentsive = data_point_intentsive;
    }

    @Override
    public String toString() {
        return "DataPointListInfo{" +
                "data_point_start_time=" + data_point_start_time +
                ", data_point_duration=" + data_point_duration +
                ", data_point_type=" + data_point_type +
                ", data_point_value=" + data_point_value +
                ", data_point_intentsive=" + data_point_intentsive +
                '}';
    }
}
