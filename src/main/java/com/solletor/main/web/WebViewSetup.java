/*
 * WebView settings shared by the app's web screens; SimpleWebViewActivity applies them before
 * loading its first page.
 */
package com.solletor.main.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewSetup {

    /**
     * JavaScript on, and links open in the same view.
     */
    public static void configure(Activity activity, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

}
