// Plain stand-in for an obfuscated Kotlin exception; no job runs through it.
package eb;

public class m_2 extends RuntimeException {
    public m_2(int kind) {
    }
}
