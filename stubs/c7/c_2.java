// Plain stand-in for an obfuscated Firebase installations class; no job runs through it.
package c7;

public class c_2 {
    public enum a_2 {
        ATTEMPT_MIGRATION, NOT_GENERATED, REGISTERED, REGISTER_ERROR, UNREGISTERED
    }
}
