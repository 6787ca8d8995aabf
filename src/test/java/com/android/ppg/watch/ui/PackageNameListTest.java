/*
 * Robolectric tests for PackageNameListActivity, a screen that lists launcher apps, each with its
 * own switch, under a master switch. setUp registers two launcher apps with the shadow package
 * manager, so the list has these two rows to find. Each test then launches the activity and drives
 * its switches and dialogs. The first test runs with no notification listener granted. It checks
 * that the master switch refuses to turn on and sends the user to the listener settings. The
 * second grants the app's own listener and seeds white_list.json and the "switch_status"
 * preference, then checks how row and master switches rewrite that file.
 */
package com.android.ppg.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ppg.watch.R;
import com.android.ppg.watch.TestSupport;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageNameListTest {
    /**
     * Folder returned by TestSupport.watch(); the second test writes white_list.json in it and
     * reads it back.
     */
    private File watch;

    @Before
    public void setUp() throws Exception {
        watch = TestSupport.watch();
        // Each pair is a package name and its label. The tests look rows up by these labels, and
        // row() compares them exactly, so case matters: "Mail" but "chat".
        for (String[] app : new String[][]{{"com.example.mail", "Mail"}, {"com.example.chat", "chat"}}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app[0];
            info.activityInfo.name = app[0] + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = app[0];
            info.nonLocalizedLabel = app[1];
            // Registering under a MAIN intent with the LAUNCHER category makes the entry appear in
            // any launcher query made against the shadow package manager.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
    }

    /**
     * Finds a list row by its displayed name. Only children currently attached to the RecyclerView
     * are scanned, so the activity must be laid out first. A name with no row fails the test with
     * an AssertionError naming it.
     */
    private static View row(PackageNameListActivity screen, String name) {
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void withoutNotificationAccessTheMasterSwitchAsksForItAndStaysOff() {
        PackageNameListActivity screen = Robolectric.buildActivity(PackageNameListActivity.class).setup().get();
        // Without an enabled listener, the permission dialog already appears at launch. Dismissing
        // it here means the dialog found showing after the switch is flipped must have been shown
        // by that flip.
        assertEquals("需要通知权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        Switch master = screen.findViewById(R.id.switch_all);
        // The switch springs back off, and the stored preference is not set to true.
        master.setChecked(true);
        assertFalse(master.isChecked());
        assertFalse(SPUtils.getBoolean(SDKUtils.mContext, "switch_status"));
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(asked.isShowing());
        // Pressing the positive button must start the system notification listener settings
        // screen.
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void rowsShowTheWatchListAndSwitchesSendTheWholeListOrClearIt() throws Exception {
        // Looks up the app's own NotificationListenerService, which also checks that the manifest
        // declares exactly one, guarded by the bind permission.
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(SDKUtils.mContext.getPackageName());
        List<ResolveInfo> listeners = SDKUtils.mContext.getPackageManager().queryIntentServices(bind, 0);
        assertEquals(1, listeners.size());
        ServiceInfo listener = listeners.get(0).serviceInfo;
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission);
        // Android records granted listener access as flattened component names under
        // enabled_notification_listeners. Writing this one there makes the app count as having
        // access.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(listener.packageName, listener.name).flattenToString());
        SPUtils.put(SDKUtils.mContext, "switch_status", true);
        // Seeds the stored state: the master switch on and only the chat package on the watch
        // list.
        TestSupport.write(watch, "white_list.json", "[{\"package_name\":\"com.example.chat\"}]");
        // visible() attaches and lays out the window, so the RecyclerView has child rows for row()
        // to find.
        PackageNameListActivity screen = Robolectric.buildActivity(PackageNameListActivity.class).setup().visible().get();
        TestSupport.waitFor(() -> true);

        Switch master = screen.findViewById(R.id.switch_all);
        assertTrue(master.isChecked());
        assertTrue(((Switch) row(screen, "chat").findViewById(R.id.switch_item)).isChecked());
        Switch mail = row(screen, "Mail").findViewById(R.id.switch_item);
        assertFalse(mail.isChecked());
        // Enabling one app writes the whole list back, so the file must hold both the new mail
        // entry and the existing chat entry.
        mail.performClick();
        String list = TestSupport.read(new File(watch, "white_list.json"));
        assertTrue(list, list.contains("com.example.mail") && list.contains("com.example.chat"));

        // Turning the master switch off asks first. Cancel puts the switch back on; confirm,
        // below, writes an empty JSON array and stores switch_status as false.
        master.setChecked(false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertTrue(master.isChecked());

        master.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("[]", TestSupport.read(new File(watch, "white_list.json")));
        assertFalse(SPUtils.getBoolean(SDKUtils.mContext, "switch_status"));
    }
}
