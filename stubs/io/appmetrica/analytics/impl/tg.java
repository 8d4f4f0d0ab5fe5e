// Plain stand-in for an obfuscated AppMetrica class; no job runs through it.
package io.appmetrica.analytics.impl;

public class tg {
}
