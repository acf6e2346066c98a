/*
 * ExitAdFactory whose ads all wrap BeadManager's exit instance.
 */
package com.solletor.main;

import com.adkit.android.sdk.bead.BeadManager;
import com.adkit.android.sdk.exit.BeadExitAd;
import com.adkit.android.sdk.exit.ExitAd;
import com.adkit.android.sdk.exit.ExitAdFactory;

/**
 * Creates exit ads backed by the bead exit instance that initBeadExit starts.
 */
class BeadExitAdFactory implements ExitAdFactory {

    final TopCreateHandler presenter;

    BeadExitAdFactory(TopCreateHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public ExitAd create() {
        // Reads the exit instance on every call, so each ExitAd wraps whatever BeadManager returns
        // at that moment.
        return new BeadExitAd(BeadManager.getExitInstance());
    }

}
