// Plain stand-in for an obfuscated Firebase installations class; no job runs through it.
package a7;

public class g_2 extends Exception {
}
