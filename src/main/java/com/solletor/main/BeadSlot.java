/*
 * Ad slots passed to AppContext.hasBeadHigherPriority; Exit is the only one.
 */
package com.solletor.main;

public enum BeadSlot {
    Exit
}
