// Plain stand-in for an obfuscated media-player class; no job runs through it.
package Z1;

public class J_2 {
}
