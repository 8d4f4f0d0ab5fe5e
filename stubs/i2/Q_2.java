// Plain stand-in for an obfuscated media player class; no job runs through it.
package i2;

public class Q_2 extends Z1.B_2 {
    public Z1.B_2[] i;
}
