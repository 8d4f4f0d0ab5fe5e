// Plain stand-in for an obfuscated coroutine class; no job runs through it.
package Pc;

public class c_2 {
}
