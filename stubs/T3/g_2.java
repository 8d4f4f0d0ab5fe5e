// Plain stand-in for an obfuscated class; no job runs through it.
package T3;

public class g_2 {
    public Object e;
}
