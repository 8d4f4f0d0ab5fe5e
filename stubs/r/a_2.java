// Plain stand-in for an obfuscated function interface; no job runs through it.
package r;

public interface a_2 {
    Object apply(Object obj);
}
