// Plain stand-in for an obfuscated Kotlin reflection name class; no job runs through it.
package ic;

public class c_2 {
}
