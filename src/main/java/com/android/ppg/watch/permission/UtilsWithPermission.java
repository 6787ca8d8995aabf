package com.android.ppg.watch.permission;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;

public class UtilsWithPermission {

    public interface PermissionsListener {
        void onPermissionsOk();

        void onPermissionsDenied();
    }

    /**
     * Asks for the permissions not yet granted. A refusal shows CheckPermissionsAdapter's settings
     * dialog before the listener hears of it.
     */
    public static void getPermissions(PermissionsListener listener, String... permissions) {
        SoulPermission.getInstance().checkAndRequestPermissions(permissions, new CheckPermissionsAdapter() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionsOk();
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                super.onPermissionDenied(refusedPermissions);
                listener.onPermissionsDenied();
            }
        });
    }
}
