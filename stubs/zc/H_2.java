// Plain stand-in for an obfuscated Kotlin simple type class; no job runs through it.
package zc;

public class H_2 {
}
