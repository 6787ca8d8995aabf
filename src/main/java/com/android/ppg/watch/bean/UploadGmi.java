/*
 * Pairs a date string with a list of GmiInfo entries. Both are kept by reference and stay null
 * until set.
 */
package com.android.ppg.watch.bean;

import java.util.List;

public class UploadGmi {
    private String date;
    private List<GmiInfo> tgm_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<GmiInfo> getTgm_list() {
        return tgm_list;
    }

    public void setTgm_list(List<GmiInfo> tgm_list) {
        this.tgm_list = tgm_list;
    }
}
