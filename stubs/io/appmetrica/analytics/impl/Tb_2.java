// Plain stand-in for an obfuscated AppMetrica class; no job runs through it.
package io.appmetrica.analytics.impl;

public class Tb_2 {
    public static void a(Tb_2 target, boolean flag) {
    }
}
