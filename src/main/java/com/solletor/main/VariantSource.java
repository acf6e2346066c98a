/*
 * Reports whether a variant is active; when it is, TopScreenConfig uses the standard layouts.
 */
package com.solletor.main;

public interface VariantSource {

    boolean isActive();

}
