// Plain stand-in for an obfuscated Vungle SDK class; no job runs through it.
package X7;

public class a_2 {
}
