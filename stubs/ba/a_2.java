// Plain stand-in for an obfuscated function interface; no job runs through it.
package ba;

public interface a_2 {
    Object invoke(Object value);
}
