/*
 * Robolectric tests for the consent gate in PrivacyPolicyActivity. On first launch the activity
 * shows a PrivacyPolicyDialog, and both of its buttons lead on to PPGWebView, but only confirm
 * stores the consent flags in preferences. A second launch within the same test reads those flags
 * back and goes straight on with no dialog. The last test clicks the policy link inside the dialog
 * text and follows the started intent into PrivacyPolicyWebActivity to check the page it loads.
 */
package com.android.ppg.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.ppg.watch.R;
import com.android.ppg.watch.TestSupport;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.watch();
    }

    /**
     * Idling the main looper runs any work posted during setup before the caller looks for the
     * dialog or the next started activity.
     */
    private PrivacyPolicyActivity launch() {
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Returns the first PrivacyPolicyDialog among the activity's fragments, or null when none was
     * added. The consent test uses that null to show the dialog was skipped.
     */
    private static PrivacyPolicyDialog dialog(PrivacyPolicyActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrivacyPolicyDialog) {
                return (PrivacyPolicyDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void confirmStoresTheConsentAndOpensTheWebScreenAndALaterLaunchSkipsTheDialog() {
        PrivacyPolicyActivity activity = launch();
        PrivacyPolicyDialog dialog = dialog(activity);
        assertNotNull(dialog);
        dialog.tvConfirm.performClick();

        assertTrue(SPUtils.getBoolean(SDKUtils.mContext, "splash_privacy"));
        assertTrue(SPUtils.getBoolean(SDKUtils.mContext, "first_privacy"));
        assertTrue(SPUtils.getBoolean(SDKUtils.mContext, "show_mac"));
        assertEquals(PPGWebView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Preferences written above persist within the same test method, so this launch sees
        // consent as already given.
        PrivacyPolicyActivity later = launch();
        assertEquals(null, dialog(later));
        assertEquals(PPGWebView.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelOpensTheWebScreenAndStoresNothing() {
        PrivacyPolicyActivity activity = launch();
        dialog(activity).tvCancel.performClick();

        assertFalse(SPUtils.getBoolean(SDKUtils.mContext, "splash_privacy"));
        assertFalse(SPUtils.getBoolean(SDKUtils.mContext, "show_mac"));
        assertEquals(PPGWebView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLinkInTheTextOpensThePolicyPageFromTheSettings() {
        PrivacyPolicyActivity activity = launch();
        TextView content = dialog(activity).tvContent;
        Spanned text = (Spanned) content.getText();
        // The link text 《隐私政策声明》 is eight characters long, matching the range 28 to 36. getSpans
        // returns every ClickableSpan overlapping that range, and the first of them must cover
        // exactly that text.
        ClickableSpan[] links = text.getSpans(28, 36, ClickableSpan.class);
        assertEquals("《隐私政策声明》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyWebActivity.class.getName(), started.getComponent().getClassName());
        // Building the web activity from the captured intent gives it the same intent the link
        // started.
        PrivacyPolicyWebActivity web = Robolectric.buildActivity(PrivacyPolicyWebActivity.class, started).setup().get();
        // The WebView is taken as the first child of the content root, so the activity must use it
        // as its whole content view.
        android.webkit.WebView webView = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // Host, port and path match the default address BackendServer listens on and the
        // /privacy.html page it serves.
        assertEquals("http://127.0.0.1:18080/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(web.getString(R.string.app_name_str), web.getTitle().toString());
    }
}
