/*
 * Base decorator for ActionPolicy that delegates every query to the wrapped policy; subclasses
 * override isEnabled to narrow the answer.
 */
package com.solletor.main;

public class PolicyWrapper implements ActionPolicy {

    private ActionPolicy inner;

    public PolicyWrapper(ActionPolicy p) {
        this.inner = p;
    }

    @Override
    public boolean isEnabled(int type) {
        return inner.isEnabled(type);
    }

}
