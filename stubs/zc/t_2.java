// Plain stand-in for an obfuscated Kotlin flexible type class; no job runs through it.
package zc;

public class t_2 {
    public H_2 c;
    public H_2 d;
}
