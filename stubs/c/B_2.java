// Plain stand-in for an obfuscated androidx back-dispatch class; no job runs through it.
package c;

public class B_2 {
}
