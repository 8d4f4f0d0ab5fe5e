// Plain stand-in for a Play services task listener; no job runs through it.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
