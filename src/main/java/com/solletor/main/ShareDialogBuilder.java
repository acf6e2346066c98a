/*
 * Holds the share text, URL and comma-separated hashtags for a fragment and turns them into a
 * dialog whose button opens the system share chooser from that fragment.
 */
package com.solletor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

/**
 * A dialog that shows the text and shares text, URL and hashtags through the system chooser.
 */
public class ShareDialogBuilder {

    private final Fragment fragment;

    private final String text;

    private final String url;

    private final String hashtags;

    public ShareDialogBuilder(Fragment fragment, String text, String url, String hashtags) {
        this.fragment = fragment;
        this.text = text;
        this.url = url;
        this.hashtags = hashtags;
    }

    /**
     * Returns null when there is no text.
     */
    public AlertDialog create(Activity activity) {
        // Checked before anything else, so callers must handle a null dialog when the text is
        // empty.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The shared text is fixed here. Example: text Hi, url u and hashtags a, b give Hi u #a
        // #b, while the dialog itself shows only Hi.
        final StringBuilder sb = new StringBuilder(text).append(' ').append(url);
        for (String tag : hashtags.split(",")) {
            sb.append(" #").append(tag.trim());
        }
        return new AlertDialog.Builder(activity).setMessage(text)
                .setPositiveButton(R.string.share, (d, w) -> fragment.startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, sb.toString()), null)))
                .create();
    }

}
