// Plain stand-in for an obfuscated Compose colour-space class; no job runs through it.
package i0;

public class o_2 {
    public double e;
    public double f;
    public i_2 n;
}
