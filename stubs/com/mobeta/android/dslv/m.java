/*
 * Stand-in for the drag-sort list's listener type, which the published library does not have
 * under this name.
 */
package com.mobeta.android.dslv;

public interface m {

    void drop(int from, int to);

    void remove(int which);

}
