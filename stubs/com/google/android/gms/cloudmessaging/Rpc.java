// Plain stand-in for the Play services cloud-messaging client; no job runs through it.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;

public class Rpc {
    public Task getProxiedNotificationData() {
        return null;
    }
}
