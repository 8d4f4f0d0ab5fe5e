// Plain stand-in for an obfuscated WorkManager class; no job runs through it.
package q6;

public class d_2 {
}
