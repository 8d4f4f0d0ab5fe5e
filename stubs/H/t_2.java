// Plain stand-in for an obfuscated coroutine job factory; no job runs through it.
package H;

public class t_2 {
    public static Object c() {
        return null;
    }
}
