// Plain stand-in for an obfuscated coroutine continuation interface; no job runs through it.
package ib;

public interface e_2<T> {
    Object getContext();

    void resumeWith(Object result);
}
