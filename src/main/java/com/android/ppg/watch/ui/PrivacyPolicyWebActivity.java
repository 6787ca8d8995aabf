/*
 * Builds the whole screen from one WebView made in code and loads the address kept in
 * SDKUtils.configModel. That settings object must be filled before this activity opens, or
 * onCreate throws a NullPointerException.
 */
package com.android.ppg.watch.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.ppg.watch.utils.SDKUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Shows the privacy policy page named in the settings.
 */
public class PrivacyPolicyWebActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps links the user follows inside this view rather than handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(SDKUtils.configModel.getSecgInstructionUrl());
    }
}
