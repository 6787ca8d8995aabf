/*
 * Partial SoulPermission listener for a single permission. Subclasses supply the grant callback. A
 * denial shows a dialog on the current top activity, and its button opens the permission settings
 * page.
 */
package com.android.ppg.watch.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public abstract class CheckPermissionAdapter implements CheckRequestPermissionListener {

    @Override
    public void onPermissionDenied(Permission permission) {
        // With no top activity there is nowhere to attach the dialog, so the denial is dropped
        // without any prompt.
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        if (topActivity == null){
            return;
        }
        // The readable name appears twice in the message. A name X gives "X异常，请前往设置－>权限管理，打开X。".
        String permissionName = permission.getPermissionNameDesc();
        // 显示对话框提示用户去设置
        new AlertDialog.Builder(topActivity)
                .setTitle("提示")
                .setMessage(permissionName + "异常，请前往设置－>权限管理，打开" + permissionName + "。")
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
