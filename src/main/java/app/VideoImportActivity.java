/*
 * Opens a screen whose only content is an ImportFragment placed in the window's content view, and
 * newIntent builds the explicit intent that starts it.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solletor.main.BaseActivity;
import com.solletor.main.videoimport.ImportFragment;

/**
 * Hosts ImportFragment, which adds videos to the default playlist.
 */
public class VideoImportActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, VideoImportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start keeps a single ImportFragment instead of stacking copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ImportFragment()).commit();
        }
    }

}
