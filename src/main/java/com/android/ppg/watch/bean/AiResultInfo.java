/*
 * Holds one analysis summary as eight text fields, each with a plain getter and setter.
 * PPGServiceList carries an instance in its ai_result field, and nothing here derives one value
 * from another.
 */
package com.android.ppg.watch.bean;

import java.io.Serializable;

/**
 * Implements Serializable because PPGServiceList, also Serializable, holds it in a non-transient
 * field. Without the interface, serializing a list entry with a non-null ai_result would throw
 * NotSerializableException.
 */
public class AiResultInfo implements Serializable {
    private String lorentz_comparison;//洛伦兹比较
    /**
     * Every field is a String, so any numeric use, such as a load percentage or a count, must be
     * parsed by the caller. A null or non-numeric value reaches that parse unchanged.
     */
    private String af_load;//房顫负荷百分比
    private String af_frequency;//房顫频次
    private String ppg_duration;//ppg分析总时长
    private String af_max_duration;//房顫最大持续时间
    private String af_min_duration;//房顫最小持续时间
    private String effective_duration;//房顫有效持续时长
    private String af_less_than_3minutes_frequency;//房顫持续小于3分钟频次

    public String getLorentz_comparison() {
        return lorentz_comparison;
    }

    public void setLorentz_comparison(String lorentz_comparison) {
        this.lorentz_comparison = lorentz_comparison;
    }

    public String getAf_load() {
        return af_load;
    }

    public void setAf_load(String af_load) {
        this.af_load = af_load;
    }

    public String getAf_frequency() {
        return af_frequency;
    }

    public void setAf_frequency(String af_frequency) {
        this.af_frequency = af_frequency;
    }

    public String getPpg_duration() {
        return ppg_duration;
    }

    public void setPpg_duration(String ppg_duration) {
        this.ppg_duration = ppg_duration;
    }

    public String getAf_max_duration() {
        return af_max_duration;
    }

    public void setAf_max_duration(String af_max_duration) {
        this.af_max_duration = af_max_duration;
    }

    public String getAf_min_duration() {
        return af_min_duration;
    }

    public void setAf_min_duration(String af_min_duration) {
        this.af_min_duration = af_min_duration;
    }

    public String getEffective_duration() {
        return effective_duration;
    }

    public void setEffective_duration(String effective_duration) {
        this.effective_duration = effective_duration;
    }

    public String getAf_less_than_3minutes_frequency() {
        return af_less_than_3minutes_frequency;
    }

    public void setAf_less_than_3minutes_frequency(String af_less_than_3minutes_frequency) {
        this.af_less_than_3minutes_frequency = af_less_than_3minutes_frequency;
    }
}
