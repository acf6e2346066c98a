/*
 * Not a check but a runner: it builds one activity, prints the visible text of its view tree and
 * renders the window to a PNG. The activity class comes from the "activity" system property.
 * NATIVE graphics mode is set so that drawing produces real pixels.
 */
package com.solletor.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): builds the activity named by -Dactivity (TopActivity by
 * default), prints the text and buttons it shows and saves a picture in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", TopActivity.class.getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(type).setup().get();
        View root = a.getWindow().getDecorView();
        System.out.println("Screen " + name + ", title: " + a.getTitle());
        print(root, "  ");
        // Sized from the decor view after setup, so the picture has the laid-out window size.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and target/ must already exist or the
        // stream cannot open.
        String file = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }

    private static void print(View v, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(indent + v.getClass().getSimpleName() + ": "
                    + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in tree order.
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

}
