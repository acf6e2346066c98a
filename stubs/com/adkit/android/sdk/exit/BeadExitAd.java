/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.exit;

import com.adkit.android.sdk.bead.BeadManager;

public class BeadExitAd implements ExitAd {

    private final BeadManager bead;

    public BeadExitAd(BeadManager bead) {
        this.bead = bead;
    }

    @Override
    public String getMessage() {
        return "Bead " + bead.getSid();
    }

}
