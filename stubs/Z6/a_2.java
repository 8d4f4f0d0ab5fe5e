// Plain stand-in for an obfuscated deferred provider class; no job runs through it.
package Z6;

public class a_2 {
    public interface a_3 {
        void a(b_2 provider);
    }
}
