package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SoulPermission library (not served by any registry): checks runtime
 * permissions, asks for the missing ones from the top activity through a headless fragment,
 * reports granted or refused, and opens the app's settings page. init() must see the Application.
 */
public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private static final String FRAGMENT_TAG = "soul_permission_request";
    private Activity topActivity;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /**
     * Activities are seen only from this call on; the library also starts itself through a content
     * provider without init().
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                INSTANCE.topActivity = activity;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                INSTANCE.topActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (INSTANCE.topActivity == activity) {
                    INSTANCE.topActivity = null;
                }
            }
        });
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void checkAndRequestPermissions(String[] permissions, CheckRequestPermissionsListener listener) {
        Activity activity = topActivity;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(toPermissions(activity, permissions, null));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public void goPermissionSettings() {
        goApplicationSettings();
    }

    /**
     * goPermissionSettings opens this same app-details page in this stub, while the library first
     * tries the device maker's own permission page.
     */
    public void goApplicationSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", topActivity.getPackageName(), null));
        topActivity.startActivity(intent);
    }

    private static Permission[] toPermissions(Activity activity, String[] names, int[] results) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new Permission(names[i], results == null || results[i] == android.content.pm.PackageManager.PERMISSION_GRANTED, activity);
        }
        return result;
    }

    /**
     * Asks the platform once when attached and reports its answer.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] missing;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<Permission> refused = new ArrayList<>();
            for (Permission permission : toPermissions(requireActivity(), names, results)) {
                if (!permission.isGranted()) {
                    refused.add(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(toPermissions(requireActivity(), permissions, null));
            } else {
                listener.onPermissionDenied(refused.toArray(new Permission[0]));
            }
        }
    }
}
