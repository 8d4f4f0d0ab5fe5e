// Plain stand-in for an obfuscated media-library listener set; no job runs through it.
package c2;

public class l_2 {
    public interface a_2 {
        void invoke(Object obj);
    }
}
