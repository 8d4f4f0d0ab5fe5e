// Plain stand-in for Firebase's FirebaseMessaging; no job runs through it.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

import com.google.android.gms.cloudmessaging.Rpc;

public class FirebaseMessaging {
    public String a() {
        return null;
    }

    public GmsRpc d;
    public Executor g;

    public static class GmsRpc {
        public Rpc c;
    }
}
