// Plain stand-in for an obfuscated Kotlin internals interface; no job runs through it.
package A2;

public interface K_2 {
}
