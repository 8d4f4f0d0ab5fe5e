// Plain stand-in for an obfuscated collections helper; no job runs through it.
package F7;

import java.util.List;

public class e_2 {
    public static List<Object> c(Object[] elements) {
        return null;
    }
}
