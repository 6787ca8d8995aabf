/*
 * Starts the app's screens outside the test suite. TestSupport prepares the backend and watch data
 * and starts the Bluetooth service. An activity is then chosen by class name from the "screen"
 * system property and brought to a visible state. Its visible texts are printed depth-first,
 * followed by those of any dialog still showing and the target of the next activity it started.
 */
package com.android.ppg.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not part of the test suite: starts the backend stand-in, points the
 * watch stand-in at a copy of its sample state, opens a launcher screen (-Dscreen=MainActivity for
 * the demo screen, else ui.PrivacyPolicyActivity) and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        System.out.println("backend data: " + TestSupport.backend());
        System.out.println("watch state: " + TestSupport.watch());
        TestSupport.bluetoothService();
        // The name is relative to com.android.ppg.watch, so "ui.PrivacyPolicyActivity" resolves to
        // com.android.ppg.watch.ui.PrivacyPolicyActivity.
        String screen = System.getProperty("screen", "ui.PrivacyPolicyActivity");
        // An unknown name fails with ClassNotFoundException, and a class that is not an Activity
        // fails in asSubclass with ClassCastException.
        Class<? extends Activity> type = Class.forName("com.android.ppg.watch." + screen).asSubclass(Activity.class);
        // setup runs the create, start and resume steps, and visible attaches the window so the
        // decor view holds the laid-out views.
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        TestSupport.waitFor(() -> true);

        System.out.println("== " + activity.getTitle() + " (" + type.getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
        // getLatestDialog is null when no dialog was created, and a dismissed dialog is skipped by
        // the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // The next started intent is taken from the application's queue, and is null when nothing
        // was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            // An implicit intent has no component, so its action is printed instead.
            System.out.println("== then opened: " + (next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction()));
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree, and TextViews with
     * empty text print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
