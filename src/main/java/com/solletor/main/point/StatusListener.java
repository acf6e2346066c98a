/*
 * Receives a PointStatus; PointManager.requestStatus calls it before returning.
 */
package com.solletor.main.point;

public interface StatusListener {

    void onStatus(PointStatus status);

}
