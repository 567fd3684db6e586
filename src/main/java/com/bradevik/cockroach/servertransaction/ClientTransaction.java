/*
 * Has a no-argument constructor, and its getActivityToken returns null in every case.
 */
package com.bradevik.cockroach.servertransaction;

import android.os.IBinder;

public class ClientTransaction {
    public ClientTransaction() {

    }
    public IBinder getActivityToken(){
        return null;
    }
}
