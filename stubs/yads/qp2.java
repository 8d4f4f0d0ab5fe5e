// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class qp2 {
    public void a(int width) {
    }
}
