// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

public class s3_2 {
    public interface b_2 {
        Object a_6(Object value);
    }
}
