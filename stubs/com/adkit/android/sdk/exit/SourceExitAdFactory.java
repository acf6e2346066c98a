/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.exit;

import com.adkit.android.sdk.source.AdSource;

/**
 * Exit ads filled from one ad source.
 */
public class SourceExitAdFactory implements ExitAdFactory {

    private final AdSource source;

    public SourceExitAdFactory(AdSource source) {
        this.source = source;
    }

    @Override
    public ExitAd create() {
        return source::getLabel;
    }

}
