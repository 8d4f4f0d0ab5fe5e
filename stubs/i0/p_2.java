// Plain stand-in for an obfuscated animation-library class; no job runs through it.
package i0;

public class p_2 {
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
}
