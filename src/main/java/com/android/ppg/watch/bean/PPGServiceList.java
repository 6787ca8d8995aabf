/*
 * Holds one analysis task: its device, the user's profile fields, the task's start and end times
 * and length, four PPGLorentzInfo plot datasets, an AiResultInfo summary, a status code with its
 * text, and report fields. It is Serializable, and so are both nested bean types, so the whole
 * object can be serialized in one piece. Every accessor stores or returns the value as given,
 * without copying lists or checking ranges.
 */
package com.android.ppg.watch.bean;

import java.io.Serializable;
import java.util.List;

public class PPGServiceList implements Serializable {
    private String task_id;  //任务ID
    private String mac_id;  //设备MAC地址
    private String user_id;//用户ID
    private String name;  //姓名
    private String sex;  //性别
    private String age;  //年龄
    /**
     * A list of strings returned by reference; a null list prints as null in toString, and an
     * empty one prints as [].
     */
    private List<String> disease;  //基础病史
    private String task_start_time;  //开始时间
    private String task_end_time;  //结束时间
    /**
     * Seconds as an int, so a 24-hour task is 86400. This value is stored separately and is not
     * derived from the two time strings above.
     */
    private int duration;  //时长(单位：秒)
    /**
     * The four Lorentz datasets are independent PPGLorentzInfo objects, and any of them may be
     * null. toString prints each one's full X and Y lists, so the output grows with the data.
     */
    private PPGLorentzInfo ppg_lorentz_sqi100;
    private PPGLorentzInfo ppg_lorentz_heat3;
    private PPGLorentzInfo ppg_lorentz_heat4;
    private PPGLorentzInfo ppg_lorentz_heat6;
    /**
     * The summary is held by reference; the comment below ties it to task_status 3, 4 or 5, but
     * nothing here checks that pairing.
     */
    private AiResultInfo ai_result;
    //ai_result简要结论   task_status为3，4，5   正常心律&房颤&AI计算失败   可在后台配置，并返回
    private String task_status_desc;
    /**
     * Stored as the raw int. This class defines no constants for the codes and does not check that
     * a value is one of them, so readers must map it themselves.
     */
    private int task_status;  //任务状态  (1：待分析2：分析中3：已分析4：人工审核中5：已完成)    //0：待AI分析1：AI分析成功2：AI分析失败3：待专家分析4：专家分析成功5：专家分析失败6：重新生成报告
    private String ecg_conclusion;
    /**
     * The two report fields are set apart from each other, and neither appears in toString.
     */
    private String doctor_diagnosis_report;
    private String doctor_diagnosis_report_name;

    public String getDoctor_diagnosis_report_name() {
        return doctor_diagnosis_report_name;
    }

    public void setDoctor_diagnosis_report_name(String doctor_diagnosis_report_name) {
        this.doctor_diagnosis_report_name = doctor_diagnosis_report_name;
    }

    public String getDoctor_diagnosis_report() {
        return doctor_diagnosis_report;
    }

    public void setDoctor_diagnosis_report(String doctor_diagnosis_report) {
        this.doctor_diagnosis_report = doctor_diagnosis_report;
    }

    public String getEcg_conclusion() {
        return ecg_conclusion;
    }

    public void setEcg_conclusion(String ecg_conclusion) {
        this.ecg_conclusion = ecg_conclusion;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<String> getDisease() {
        return disease;
    }

    public void setDisease(List<String> disease) {
        this.disease = disease;
    }

    public String getTask_start_time() {
        return task_start_time;
    }

    public void setTask_start_time(String task_start_time) {
        this.task_start_time = task_start_time;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(String task_end_time) {
        this.task_end_time = task_end_time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public PPGLorentzInfo getPpg_lorentz_sqi100() {
        return ppg_lorentz_sqi100;
    }

    public void setPpg_lorentz_sqi100(PPGLorentzInfo ppg_lorentz_sqi100) {
        this.ppg_lorentz_sqi100 = ppg_lorentz_sqi100;
    }

    public PPGLorentzInfo getPpg_lorentz_heat3() {
        return ppg_lorentz_heat3;
    }

    public void setPpg_lorentz_heat3(PPGLorentzInfo ppg_lorentz_heat3) {
        this.ppg_lorentz_heat3 = ppg_lorentz_heat3;
    }

    public PPGLorentzInfo getPpg_lorentz_heat4() {
        return ppg_lorentz_heat4;
    }

    public void setPpg_lorentz_heat4(PPGLorentzInfo ppg_lorentz_heat4) {
        this.ppg_lorentz_heat4 = ppg_lorentz_heat4;
    }

    public PPGLorentzInfo getPpg_lorentz_heat6() {
        return ppg_lorentz_heat6;
    }

    public void setPpg_lorentz_heat6(PPGLorentzInfo ppg_lorentz_heat6) {
        this.ppg_lorentz_heat6 = ppg_lorentz_heat6;
    }

    public AiResultInfo getAi_result() {
        return ai_result;
    }

    public void setAi_result(AiResultInfo ai_result) {
        this.ai_result = ai_result;
    }

    public String getTask_status_desc() {
        return task_status_desc;
    }

    public void setTask_status_desc(String task_status_desc) {
        this.task_status_desc = task_status_desc;
    }

    /**
     * Builds the text by concatenation in field order, with string fields quoted. ai_result is
     * also wrapped in quotes, although it is an object whose text comes from AiResultInfo; that
     * class defines no toString, so Object's class name and hash code appear there. The output
     * includes name, sex, age and user_id as stored.
     */
    @Override
    public String toString() {
        return "PPGServiceList{" +
                "task_id='" + task_id + '\'' +
                ", mac_id='" + mac_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", disease=" + disease +
                ", task_start_time='" + task_start_time + '\'' +
                ", task_end_time='" + task_end_time + '\'' +
                ", duration=" + duration +
                ", ppg_lorentz_sqi100=" + ppg_lorentz_sqi100 +
                ", ppg_lorentz_heat3=" + ppg_lorentz_heat3 +
                ", ppg_lorentz_heat4=" + ppg_lorentz_heat4 +
                ", ppg_lorentz_heat6=" + ppg_lorentz_heat6 +
                ", ai_result='" + ai_result + '\'' +
                ", task_status_desc='" + task_status_desc + '\'' +
                ", task_status=" + task_status +
                ", ecg_conclusion='" + ecg_conclusion + '\'' +
                '}';
    }
}
