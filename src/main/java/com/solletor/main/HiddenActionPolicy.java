/*
 * Wraps another policy and always disables the one action id fixed at construction; for every
 * other id the inner policy's answer is returned unchanged.
 */
package com.solletor.main;

class HiddenActionPolicy extends PolicyWrapper {

    private int hiddenAction;

    public HiddenActionPolicy(ActionPolicy p, int hiddenAction) {
        super(p);
        this.hiddenAction = hiddenAction;
    }

    @Override
    public boolean isEnabled(int actionId) {
        boolean enabled = false;
        if (actionId == hiddenAction) {
            enabled = false;
        } else {
            enabled = super.isEnabled(actionId);
        }
        return enabled;
    }

}
