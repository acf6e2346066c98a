/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.mopub;

import com.adkit.android.sdk.source.AdSource;

public class MopubAdSource implements AdSource {

    private final String unitId;

    public MopubAdSource(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getLabel() {
        return "MoPub " + unitId;
    }

}
