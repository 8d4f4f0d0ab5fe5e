// Plain stand-in for Play services' TaskCompletionSource; no job runs through it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public void setResult(T result) {
    }

    public void setException(Exception e) {
    }

    public boolean trySetResult(T result) {
        return false;
    }
}
