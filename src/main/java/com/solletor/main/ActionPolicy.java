/*
 * Decides whether a toolbar action, identified by its integer id, is enabled.
 */
package com.solletor.main;

public interface ActionPolicy {

    boolean isEnabled(int type);

}
