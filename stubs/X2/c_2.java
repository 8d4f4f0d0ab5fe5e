// Plain stand-in for an obfuscated media-library subtitle class; no job runs through it.
package X2;

public class c_2 {
    public Object a;
    public long b;
    public Object c;
}
