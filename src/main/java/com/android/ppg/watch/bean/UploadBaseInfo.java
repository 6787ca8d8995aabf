package com.android.ppg.watch.bean;

import java.util.List;

/**
 * Body of the health and blood-pressure uploads: the day, the data kind and its points.
 */
public class UploadBaseInfo {
    private String date;
    private String dataType;
    private List<?> dataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }
}
