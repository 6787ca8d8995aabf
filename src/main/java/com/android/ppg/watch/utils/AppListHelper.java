/*
 * Builds sorted lists of installed apps from PackageManager in three ways: apps with a launcher
 * activity, apps without the system flag, and apps with it. Each method turns every matching entry
 * into an AppInfo of package name, label and icon, skips an entry whose lookup throws, and sorts
 * the result by label ignoring case. The helper keeps no state, so each call queries the package
 * manager anew and returns a fresh list.
 */
package com.android.ppg.watch.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.android.ppg.watch.bean.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListHelper {

    /**
     * 获取所有已安装的应用列表
     */
    public List<AppInfo> getInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> appList = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // One result per launcher activity, so a package with two launcher entries appears twice
        // in the list.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            try {
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                String appName = resolveInfo.loadLabel(packageManager).toString();
                Drawable icon = resolveInfo.loadIcon(packageManager);
                appList.add(new AppInfo(packageName, appName, icon));
            } catch (Exception e) {
                // 如果获取应用信息失败，跳过该应用
                e.printStackTrace();
            }
        }
        // 按应用名称排序
        Collections.sort(appList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo app1, AppInfo app2) {
                // Lowercasing uses the default locale; equal labels keep their relative order
                // because Collections.sort is stable.
                return app1.getName().toLowerCase().compareTo(app2.getName().toLowerCase());
            }
        });
        return appList;
    }


    /**
     * 获取用户安装的应用（非系统应用）
     */
    public List<AppInfo> getInstalledUserApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> appList = new ArrayList<>();
        // Unlike getInstalledApps, this lists every installed package's application entry,
        // including packages with no launcher activity.
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        // FLAG_SYSTEM is one bit in flags; a zero result means the package is not part of the
        // system image, and updates to system apps keep the bit set, so they land in getSystemApps
        // instead.
        for (ApplicationInfo appInfo : applicationInfoList) {
            // 过滤系统应用
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                try {
                    String packageName = appInfo.packageName;
                    String appName = packageManager.getApplicationLabel(appInfo).toString();
                    Drawable icon = packageManager.getApplicationIcon(appInfo);

                    appList.add(new AppInfo(packageName, appName, icon));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Collections.sort(appList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo app1, AppInfo app2) {
                return app1.getName().toLowerCase().compareTo(app2.getName().toLowerCase());
            }
        });

        return appList;
    }

    /**
     * 获取系统应用
     */
    public List<AppInfo> getSystemApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> systemAppsList = new ArrayList<>();
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        // The filter is the exact complement of the one in getInstalledUserApps, so each package
        // falls into exactly one of the two lists.
        for (ApplicationInfo appInfo : applicationInfoList) {
            // 只保留系统应用
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                try {
                    String packageName = appInfo.packageName;
                    String appName = packageManager.getApplicationLabel(appInfo).toString();
                    Drawable icon = packageManager.getApplicationIcon(appInfo);

                    systemAppsList.add(new AppInfo(packageName, appName, icon));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Same case-insensitive label order as the other two lists.
        Collections.sort(systemAppsList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo app1, AppInfo app2) {
                return app1.getName().toLowerCase().compareTo(app2.getName().toLowerCase());
            }
        });

        return systemAppsList;
    }
}
