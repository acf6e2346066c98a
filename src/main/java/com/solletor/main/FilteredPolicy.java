/*
 * Wraps another policy and consults it only for ids 1, 2, 4, 5 and 6; id 3 and any other id are
 * reported disabled without asking the inner policy.
 */
package com.solletor.main;

class FilteredPolicy extends PolicyWrapper {

    public FilteredPolicy(ActionPolicy p) {
        super(p);
    }

    @Override
    public boolean isEnabled(int actionId) {
        // Filter for unknown action ids.
        boolean enabled = false;
        switch (actionId) {
        case 1:
        case 2:
        case 4:
        case 5:
        case 6:
            enabled = super.isEnabled(actionId);
            break;
        default:
            break;
        }
        return enabled;
    }

}
