// Plain stand-in for an obfuscated animation-library interface; no job runs through it.
package i0;

public interface i_2 {
    double g(double x);
}
