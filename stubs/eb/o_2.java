// Plain stand-in for an obfuscated Kotlin pair; no job runs through it.
package eb;

public class o_2<A, B> {
    public o_2(A first, B second) {
    }
}
