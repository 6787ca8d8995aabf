/*
 * Pairs an installed app's package name, label and icon, fixed at construction, with a check flag
 * that the screen flips as the user ticks or unticks the app.
 */
package com.android.ppg.watch.bean;

import android.graphics.drawable.Drawable;

/**
 * A launcher app in the notification white-list screen; check marks it as listed.
 */
public class AppInfo {
    private String packageName;
    private String name;
    private Drawable icon;
    /**
     * Starts as false, so every app begins unlisted until setCheck marks it.
     */
    private boolean check;

    public AppInfo(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
