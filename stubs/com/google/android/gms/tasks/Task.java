// Plain stand-in for a Play services task; no job runs through it.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        return null;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return this;
    }
}
