// Plain stand-in for an obfuscated Ktor byte channel implementation; no job runs through it.
package io.ktor.utils.io;

public abstract class a_2 implements v_2 {
    public boolean b;
}
