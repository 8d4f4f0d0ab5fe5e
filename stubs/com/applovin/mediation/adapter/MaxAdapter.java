// Plain stand-in for AppLovin's mediation adapter type; no job runs through it.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String message);
    }

    enum InitializationStatus {
    }
}
