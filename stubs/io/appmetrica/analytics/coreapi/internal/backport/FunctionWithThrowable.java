// Plain stand-in for an AppMetrica function interface; no job runs through it.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable<T, R> {
    R apply(T value) throws Throwable;
}
