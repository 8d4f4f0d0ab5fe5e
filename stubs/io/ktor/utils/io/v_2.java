// Plain stand-in for an obfuscated Ktor byte channel; no job runs through it.
package io.ktor.utils.io;

public interface v_2 {
    Throwable b();

    Buffer d();

    void f();

    class Buffer {
        public long d;
    }
}
