// Plain stand-in for an obfuscated androidx back-dispatch class; no job runs through it.
package c;

public class i_2 {
    public void addObserverForBackInvoker(B_2 callback) {
    }
}
