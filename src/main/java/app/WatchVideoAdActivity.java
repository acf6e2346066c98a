/*
 * Builds the intent for a web view screen whose page URI comes from the application's URI
 * collection.
 */
package app;

import android.content.Context;
import android.content.Intent;

import com.solletor.main.AppContext;
import com.solletor.main.web.SimpleWebViewActivity;

/**
 * The video ad page of the point system.
 */
public class WatchVideoAdActivity extends SimpleWebViewActivity {

    public static Intent newIntent(Context context) {
        // The cast assumes the application object is an AppContext; any other Application class
        // makes it throw ClassCastException.
        AppContext app = (AppContext) context.getApplicationContext();
        return new Intent(context, WatchVideoAdActivity.class)
                .setData(app.getUriCollection().pointUris.videoAdUri);
    }

}
