// Plain stand-in for an obfuscated Kotlin reflection package-fragment provider; no job runs through it.
package Jb;

import java.util.Collection;

public interface K_2 {
    Collection<?> d(ic.c_2 fqName);
}
