/*
 * Screen for choosing which installed apps are put on the watch's notification white list. A
 * master switch, saved in SPUtils, enables or disables the rows; turning it on needs notification
 * listener access, and turning it off offers to clear the watch's list. Each row flip rebuilds the
 * full list of checked package names in checkInfo and sends it with setNotificationWhiteList. On
 * start, queryNotificationWhiteList marks the apps already on the watch's list. Access is checked
 * in onCreate and again when the settings screen returns with request code 1001.
 */
package com.android.ppg.watch.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ppg.watch.R;
import com.android.ppg.watch.bean.AppInfo;
import com.android.ppg.watch.bean.DeviceNotificationInfo;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.utils.AppListHelper;
import com.android.ppg.watch.utils.NotificationPermissionHelper;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tdtech.iwearkit.data.store.HiHealthDataStore;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PackageNameListActivity extends RxAppCompatActivity {


    private PackageNameAdapter nameAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Installed apps loaded in onCreate; row flips and the white-list query change their check
     * flags in place, and the adapter shows this same list.
     */
    private List<AppInfo> allApps;
    /**
     * Whether notification listener access is granted, refreshed by updatePermissionStatus; the
     * master switch can only turn on while this is true.
     */
    private boolean isEnabled;
    private static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1001;
    /**
     * Scratch list used to build each white-list update. It is cleared before each rebuild, after
     * every send callback and before the clear-all send.
     */
    private List<DeviceNotificationInfo> checkInfo = new ArrayList<>();
    private Switch switchAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setStatusBarColor(Color.parseColor("#F1F3F5"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏字体颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        setContentView(R.layout.activity_package_name_list_layout);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
            // With LAYOUT_FULLSCREEN the content is drawn under the status bar, so its top padding
            // is set to the system inset to push it below.
            contentView.setOnApplyWindowInsetsListener((v, insets) -> {
                v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                        v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });
        }

        RelativeLayout rl_back = findViewById(R.id.rl_back);

        rl_back.setOnClickListener(v -> finish());

        boolean switchStatus = SPUtils.getBoolean(SDKUtils.mContext, WatchConst.NOTIFICATION_SWITCH_STATUS);

        switchAll = findViewById(R.id.switch_all);
        // The saved state is restored before the listener is attached, so this does not run the
        // listener or store anything.
        switchAll.setChecked(switchStatus);
        switchAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!isEnabled) {
                    showPermissionRequestDialog();
                    // The revert runs this listener again with false, which keeps the rows
                    // disabled and stores false.
                    switchAll.setChecked(false);
                    return;
                }
            } else {
                // Turning the switch off disables the rows and stores false at once; the bottom
                // sheet only decides whether the watch's list is cleared or the switch is turned
                // back on.
                showBottomSheetDialog();
            }
            nameAdapter.setCheckEnable(isChecked);
            SPUtils.put(SDKUtils.mContext, WatchConst.NOTIFICATION_SWITCH_STATUS, isChecked);
        });

        RecyclerView recycler = findViewById(R.id.recycler);

        allApps = new AppListHelper().getInstalledApps(this);

        nameAdapter = new PackageNameAdapter(R.layout.layout_package_name_list_item);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(nameAdapter);
        nameAdapter.setNewData(allApps);
        nameAdapter.setOnItemClickListener((packageName, check, position) -> {
            // position comes from the adapter and indexes allApps directly, because the adapter
            // was given this same list.
            if (allApps != null && allApps.size() > 0) {
                allApps.get(position).setCheck(check);
            }
            // The whole list is rebuilt and sent on every flip, not just the changed app. With A
            // already checked, turning C on sends [A, C]; turning A off afterwards sends [C].
            checkInfo.clear();
            for (AppInfo allApp : allApps) {
                if (allApp.isCheck()) {
                    DeviceNotificationInfo info = new DeviceNotificationInfo();
                    info.setPackage_name(allApp.getPackageName());
                    checkInfo.add(info);
                }
            }
            updateNotification();
        });

        // Access is checked before the white-list query; a missing grant shows the prompt but does
        // not stop the query.
        updatePermissionStatus();
        queryNotification();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Access is re-read whatever the resultCode; the master switch is not turned on
        // automatically.
        if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
            updatePermissionStatus();
        }
    }

    private void showBottomSheetDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.view_package_name_bottom_sheet_layout, null);
        dialog.setContentView(bottomSheetView);

        TextView btnConfirm = bottomSheetView.findViewById(R.id.btn_confirm);
        TextView btnCancel = bottomSheetView.findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(view -> {
            // Confirming sends an empty JSON array as the white list; the check flags in allApps
            // stay as they were.
            checkInfo.clear();
            updateNotification();
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> {
            // Cancel turns the switch back on, which reruns its listener with true; when access is
            // granted, that re-enables the rows and stores true again.
            switchAll.setChecked(true);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showPermissionRequestDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要通知权限")
                .setMessage("为了正常使用应用功能，需要您授权通知访问权限。请点击\"去设置\"并在设置页面中开启通知权限。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens settings for result with request code 1001, which onActivityResult
                    // uses to re-check access.
                    NotificationPermissionHelper.openNotificationPermissionSettings(this, REQUEST_CODE_NOTIFICATION_PERMISSION);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void updatePermissionStatus() {
        isEnabled = NotificationPermissionHelper.isNotificationListenerEnabled(this);
        if (!isEnabled) {
            showPermissionRequestDialog();
        }
    }

    private void updateNotification() {
        // 将ArrayList转换为JSON字符串
        Gson gson = new Gson();
        String toJson = gson.toJson(checkInfo);
        Logger.t(TAG).i("updateNotification toJson: " + toJson);
        // checkInfo is cleared in the callback whatever the result, so a failed send is not
        // repeated, and the next flip rebuilds the list from allApps.
        HiHealthDataStore.setNotificationWhiteList(SDKUtils.mContext, toJson, (resultCode, message) -> {
            checkInfo.clear();
            Logger.t(TAG).i("setNotificationWhiteList onResult: " + resultCode + " message: " + message);
        });
    }

    /**
     * 查询应用通知信息白名单
     */
    private void queryNotification() {
        HiHealthDataStore.queryNotificationWhiteList(getApplicationContext(), (resultCode, message) -> {
            Logger.t(TAG).i("queryNotificationWhiteList onResult: " + resultCode + " message: " + message);
            if (resultCode == 0) {
                // On code 0 the reply is parsed as a list. Each listed package marks the matching
                // installed app as checked; packages not installed are ignored, and apps already
                // checked are never unchecked here.
                List<DeviceNotificationInfo> result = new Gson().fromJson(message.toString(), new TypeToken<List<DeviceNotificationInfo>>() {
                }.getType());
                if (!result.isEmpty()) {
                    for (DeviceNotificationInfo deviceNotificationInfo : result) {
                        for (AppInfo allApp : allApps) {
                            if (allApp.getPackageName().equals(deviceNotificationInfo.getPackage_name())) {
                                allApp.setCheck(true);
                            }
                        }
                    }
                    // Setting the same list again makes the adapter rebind every row with the new
                    // flags.
                    nameAdapter.setNewData(allApps);
                }
            }
        });
    }


}
