/*
 * Partial SoulPermission listener for a single permission that picks its denial dialog by whether
 * the system still allows asking again. Subclasses implement the grant callback. The constructor
 * stores the rationale text and a retry action, and that action runs when the user accepts the
 * rationale dialog.
 */
package com.android.ppg.watch.permission;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public abstract class CheckPermissionWithRationaleAdapter implements CheckRequestPermissionListener {
    /**
     * Shown as the message of the rationale dialog.
     */
    private String rationaleMessage;
    /**
     * Must be non-null whenever the rationale dialog can appear, because its button runs it
     * without a check.
     */
    private Runnable retryRunnable;

    public CheckPermissionWithRationaleAdapter(String rationaleMessage, Runnable retryRunnable) {
        this.rationaleMessage = rationaleMessage;
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void onPermissionDenied(Permission permission) {
        // With no top activity neither dialog can be shown, so the denial is ignored.
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }

        // When shouldRationale is true the user has not chosen never to be asked again, so asking
        // once more is still possible. Otherwise only the settings screen can grant the
        // permission.
        if (permission.shouldRationale()) {
            // 用户拒绝了权限，但还未选择“永远不再提示”，再次请求权限
            // 可以选择显示一个对话框或其他方式来提示重新申请权限
            new AlertDialog.Builder(topActivity)
                    .setTitle("提示")
                    .setMessage(rationaleMessage)
                    .setPositiveButton("授予", (dialog, which) -> {
                        retryRunnable.run();
                    })
                    .create()
                    .show();
        } else {
            // 用户拒绝了权限，已选择“永远不再提示”，引导用户前往设置页面手动授予权限
            // 显示对话框提示用户去设置
            String permissionName = permission.getPermissionNameDesc();
            new AlertDialog.Builder(topActivity)
                    .setTitle("提示")
                    .setMessage(permissionName + "异常，请前往设置－>权限管理，打开" + permissionName + "。")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        // Opens the application settings page, while the other two adapters open
                        // the permission settings page.
                        SoulPermission.getInstance().goApplicationSettings();
                    })
                    .create()
                    .show();
        }
    }
}
