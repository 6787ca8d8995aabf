/*
 * Generic envelope that Gson fills from a server answer. The caller chooses T, for example
 * BaseDataModel<Upgrade> when the app checks for a new version.
 */
package com.android.ppg.watch.bean;

/**
 * Every server answer: code 0 on success, msg, and the data.
 */
public class BaseDataModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
