/*
 * Stand-in for Google Play services' GoogleApiClient, which talks to the Play services app of a
 * device: no machine here has one, so connect() signs in at once and stays connected until
 * disconnect().
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
