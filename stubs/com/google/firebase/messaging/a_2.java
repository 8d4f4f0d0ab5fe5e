// Plain stand-in for an obfuscated Firebase messaging class; no job runs through it.
package com.google.firebase.messaging;

public class a_2 {
}
