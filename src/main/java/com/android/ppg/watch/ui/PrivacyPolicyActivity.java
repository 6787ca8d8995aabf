/*
 * Gates app entry on privacy consent: when the stored consent flag is already true it opens
 * PPGWebView and finishes at once, otherwise it shows PrivacyPolicyDialog and waits for a choice.
 * The confirm and cancel paths both go through startIn(), which launches PPGWebView and finishes
 * this activity so Back does not return here. Confirming stores the consent flags before leaving;
 * cancelling leaves them unset, so the dialog comes back on the next launch.
 */
package com.android.ppg.watch.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.android.ppg.watch.R;
import com.android.ppg.watch.constant.WatchConst;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.SPUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

public class PrivacyPolicyActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_layout);
        // Reads the same key that onConfirmClick writes; only a confirmed dialog makes this branch
        // taken on later launches.
        if (SPUtils.getBoolean(this, WatchConst.SPLASH_PRIVACY)) {
            Intent intent = new Intent();
            intent.setClass(this, PPGWebView.class);
            startActivity(intent);
            finish();
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        PrivacyPolicyDialog.builder().showDialog(getSupportFragmentManager(), new PrivacyPolicyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(Dialog dialog) {
                SPUtils.put(SDKUtils.mContext, WatchConst.SPLASH_PRIVACY, true);
                SPUtils.put(SDKUtils.mContext, WatchConst.FIRST_PRIVACY, true);
                SPUtils.put(SDKUtils.mContext, WatchConst.SHOW_MAC, true);
                startIn();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                startIn();
                dialog.dismiss();
            }

            // The dialog stays open while the policy page is shown, so returning from that page
            // brings the user back to the same choice.
            @Override
            public void onPrivacyPolicyClick(Dialog dialog) {
                Intent intent = new Intent();
                intent.setClass(PrivacyPolicyActivity.this, PrivacyPolicyWebActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showPrivacy() {
        // Same flow as showDialog() with the simpler dialog: confirm stores only SHOW_MAC, and
        // neither button touches the consent flag read in onCreate.
        SplashPrivacyDialog.builder().showDialog(getSupportFragmentManager(), new SplashPrivacyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(Dialog dialog) {
                SPUtils.put(SDKUtils.mContext, WatchConst.SHOW_MAC, true);
                startIn();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                startIn();
                dialog.dismiss();
            }
        });
    }

    private void startIn() {
        Intent intent = new Intent();
        intent.setClass(this, PPGWebView.class);
        startActivity(intent);
        finish();
    }
}
