// Plain stand-in for an obfuscated Compose check helper; no job runs through it.
package h0;

public class L_2 {
    public static void a(String message) {
    }
}
