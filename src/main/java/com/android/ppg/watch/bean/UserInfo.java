/*
 * Plain bean filled from the user_info object of the login answer. Its field names match the JSON
 * keys, and age is a number here, whereas PPGServiceInfo carries age as text.
 */
package com.android.ppg.watch.bean;

/**
 * User info returned by login.
 */
public class UserInfo {
    private String user_name;
    private int age;
    private String sex;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
