/*
 * Full-screen WebView, configured by WebViewSetup before anything loads, that opens the URI that
 * newIntent put in the intent data.
 */
package com.solletor.main.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.solletor.main.BaseActivity;

/**
 * Shows the URI given as the intent's data.
 */
public class SimpleWebViewActivity extends BaseActivity {

    public static Intent newIntent(Context context, Uri uri) {
        return new Intent(context, SimpleWebViewActivity.class).setData(uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        WebViewSetup.configure(this, webView);
        setContentView(webView);
        // getDataString returns null when the intent carries no data, for example when the
        // activity is started without newIntent.
        webView.loadUrl(getIntent().getDataString());
    }

}
