// Plain stand-in for an obfuscated media-library consumer; no job runs through it.
package c2;

public interface f_2 {
    void accept(Object obj);
}
