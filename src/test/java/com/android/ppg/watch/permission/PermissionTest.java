/*
 * Checks MainActivity's runtime permission flow: at start it asks for location and phone-state
 * permissions, refusing both brings up a dialog naming them, and
 * UtilsWithPermission.getPermissions reports ok for a permission already granted. The backend, a
 * fresh watch copy and the Bluetooth service binding are prepared before the activity is built.
 */
package com.android.ppg.watch.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.android.ppg.watch.MainActivity;
import com.android.ppg.watch.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void aRefusalShowsTheSettingsDialogAndGrantedPermissionsAreOk() throws Exception {
        TestSupport.backend();
        TestSupport.watch();
        TestSupport.bluetoothService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        // A condition that is always true just runs the main looper once, flushing work posted
        // during setup.
        TestSupport.waitFor(() -> true);

        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertTrue(asked.toString(), asked.contains(Manifest.permission.ACCESS_FINE_LOCATION) && asked.contains(Manifest.permission.READ_PHONE_STATE));
        // Entries left at 0 equal PERMISSION_GRANTED, so only the two permissions set below count
        // as refused.
        int[] results = new int[asked.size()];
        results[asked.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)] = PackageManager.PERMISSION_DENIED;
        results[asked.indexOf(Manifest.permission.READ_PHONE_STATE)] = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The dialog names the refused permissions in request order, joined by 、, both where it
        // reports them and where it says what to turn on.
        assertEquals("ACCESS_FINE_LOCATION、READ_PHONE_STATE异常，请前往设置－>权限管理，打开ACCESS_FINE_LOCATION、READ_PHONE_STATE。", message);

        // With INTERNET already granted no request is needed, so the listener answers ok
        // synchronously, before the assertion runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        List<String> answers = new ArrayList<>();
        UtilsWithPermission.getPermissions(new UtilsWithPermission.PermissionsListener() {
            @Override
            public void onPermissionsOk() {
                answers.add("ok");
            }

            @Override
            public void onPermissionsDenied() {
                answers.add("denied");
            }
        }, Manifest.permission.INTERNET);
        assertEquals(List.of("ok"), answers);
        controller.destroy();
    }
}
