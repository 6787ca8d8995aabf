/*
 * Groups one date's sleep analysis result: an int error code, the date string, a per-day summary
 * list, a per-minute list and a list of error marks. Each is set and read back unchanged through
 * its own accessor pair.
 */
package com.android.ppg.watch.bean;

import java.util.List;

/**
 * 手表-睡眠数据分析
 */

public class SleepBase {
    private int errCode;//错误状态码
    private String date;//日期
    private List<SleepInDay> statusInDayArr;//一天睡眠数据
    private List<SleepInMinute> statusInMinuteArr;//整晚每分钟睡眠数据
    private List<SleepCode> errCodeArr;//所有的错误数组标记


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * The lists are kept by reference, as passed in, and stay null until set. Callers must
     * null-check before iterating.
     */
    public List<SleepCode> getErrCodeArr() {
        return errCodeArr;
    }

    public void setErrCodeArr(List<SleepCode> errCodeArr) {
        this.errCodeArr = errCodeArr;
    }

    public List<SleepInDay> getStatusInDayArr() {
        return statusInDayArr;
    }

    public void setStatusInDayArr(List<SleepInDay> statusInDayArr) {
        this.statusInDayArr = statusInDayArr;
    }

    public List<SleepInMinute> getStatusInMinuteArr() {
        return statusInMinuteArr;
    }

    public void setStatusInMinuteArr(List<SleepInMinute> statusInMinuteArr) {
        this.statusInMinuteArr = statusInMinuteArr;
    }
}
