// Plain stand-in for an obfuscated Kotlin empty list; no job runs through it.
package fb;

import java.util.List;

public class v_2 {
    public static List<Object> b;
}
