// Plain stand-in for an obfuscated media player class; no job runs through it.
package i2;

public class f_2 {
}
