package com.qw.soul.permission.bean;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Stand-in for the SoulPermission library (not served by any registry): one runtime permission
 * and whether it was granted.
 */
public class Permission {
    private final String permissionName;
    private final boolean granted;
    private final Activity activity;

    public Permission(String permissionName, boolean granted, Activity activity) {
        this.permissionName = permissionName;
        this.granted = granted;
        this.activity = activity;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * The platform's label of the permission, else its short name.
     */
    public String getPermissionNameDesc() {
        PackageManager packageManager = activity.getPackageManager();
        try {
            return packageManager.getPermissionInfo(permissionName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return permissionName.substring(permissionName.lastIndexOf('.') + 1);
        }
    }

    /**
     * True while the system would still show its prompt for a repeated request.
     */
    public boolean shouldRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
    }
}
