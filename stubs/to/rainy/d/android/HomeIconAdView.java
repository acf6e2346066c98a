/*
 * Stand-in for the home-icon ad view, which cannot be had here: a FrameLayout around a WebView
 * that loads a blank page.
 */
package to.rainy.d.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class HomeIconAdView extends FrameLayout {

    private final WebView webView;

    public HomeIconAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    public void load() {
        webView.loadUrl("about:blank");
    }

    public void cancelLoading() {
        webView.stopLoading();
    }

}
