/*
 * Request body for creating a PPG task, with every field held as text. PPGWebView.querySensor
 * fills only the three time fields: the start and end as "yyyy-MM-dd HH:mm" and the duration as
 * whole hours. Name, age and sex stay null, so Gson leaves them out of the body.
 */
package com.android.ppg.watch.bean;

/**
 * A PPG task as created on the server.
 */
public class PPGServiceInfo {
    private String name;
    private String age;
    private String sex;
    private String task_start_time;
    /**
     * Holds a count of whole hours as a string, not a time of day like the two fields beside it.
     */
    private String duration;
    private String task_end_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTask_start_time() {
        return task_start_time;
    }

    public void setTask_start_time(String task_start_time) {
        this.task_start_time = task_start_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(String task_end_time) {
        this.task_end_time = task_end_time;
    }
}
