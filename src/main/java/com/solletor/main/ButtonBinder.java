/*
 * Wraps one view so its visibility, click listener and enabled state can be set in a chain; each
 * setter returns this and does nothing when the wrapped view is null.
 */
package com.solletor.main;

import android.view.View;

public class ButtonBinder {

    private View view;

    public ButtonBinder(View container) {
        this.view = container;
    }

    public ButtonBinder setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public ButtonBinder setClickListener(View.OnClickListener l) {
        if (view != null) {
            view.setOnClickListener(l);
        }
        return this;
    }

    public ButtonBinder setEnabledState(boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
        return this;
    }

}
