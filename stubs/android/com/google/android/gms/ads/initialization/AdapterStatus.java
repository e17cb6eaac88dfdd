/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: whether an adapter is
 * ready.
 */
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;

    public AdapterStatus(State state) {
        this.state = state;
    }

    public State getInitializationState() {
        return state;
    }
}
