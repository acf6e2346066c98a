/*
 * The balance snapshot that PointManager.requestStatus hands to a StatusListener.
 */
package com.solletor.main.point;

public class PointStatus {

    public final int balance;

    PointStatus(int balance) {
        this.balance = balance;
    }

}
