/*
 * Stand-in for the AppC SDK's web screen, which cannot be had here: it names the requested page.
 */
package jp.co.cayto.appc.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppCWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("AppC " + getIntent().getStringExtra("type"));
        setContentView(text);
    }

}
