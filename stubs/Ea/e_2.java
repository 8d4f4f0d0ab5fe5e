// Plain stand-in for an obfuscated string wrapper; no job runs through it.
package Ea;

public class e_2 {
    public e_2(String value) {
    }
}
