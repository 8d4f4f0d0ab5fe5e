// Plain stand-in for an obfuscated provider class; no job runs through it.
package Z6;

public class b_2 {
}
