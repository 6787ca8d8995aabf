/*
 * Partial SoulPermission listener for a batch of permissions. On denial it joins the readable
 * names of all refused permissions into one message. It then shows a single dialog on the top
 * activity with a button to the permission settings page.
 */
package com.android.ppg.watch.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

public abstract class CheckPermissionsAdapter implements CheckRequestPermissionsListener {

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        // With no top activity the denial is ignored and no dialog is shown.
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        if (topActivity == null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (refusedPermissions.length != 0) {
            // The separator "、" goes between names but not after the last one, so A, B, C becomes
            // "A、B、C". An empty array gives an empty string, and the dialog still appears with no
            // names.
            for (int i = 0; i < refusedPermissions.length; i++) {
                sb.append(refusedPermissions[i].getPermissionNameDesc());
                if (i != refusedPermissions.length - 1) {
                    sb.append("、");
                }
            }
        }
        // Holds the joined permission names, which are used twice in the message.
        String appName = sb.toString();
        // 显示对话框提示用户去设置
        new AlertDialog.Builder(topActivity)
                .setTitle("提示")
                .setMessage(appName + "异常，请前往设置－>权限管理，打开" + appName + "。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用权限管理页面，引导用户授予权限
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                })
                .create()
                .show();
    }
}
