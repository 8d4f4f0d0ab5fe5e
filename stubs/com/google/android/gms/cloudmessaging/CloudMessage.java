// Plain stand-in for a Play services cloud message; no job runs through it.
package com.google.android.gms.cloudmessaging;

import android.content.Intent;

public class CloudMessage {
    public Intent getIntent() {
        return null;
    }
}
