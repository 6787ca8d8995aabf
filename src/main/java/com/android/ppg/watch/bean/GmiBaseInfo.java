/*
 * Wraps the tgm_list of GmiInfo entries; the list is stored and returned without copying.
 */
package com.android.ppg.watch.bean;

import java.util.List;

public class GmiBaseInfo {
    private List<GmiInfo> tgm_list;

    public List<GmiInfo> getTgm_list() {
        return tgm_list;
    }

    public void setTgm_list(List<GmiInfo> tgm_list) {
        this.tgm_list = tgm_list;
    }
}
