// Plain stand-in for an obfuscated function interface; no job runs through it.
package L;

public interface I_2 {
    Object invoke(Object value);
}
