// Plain stand-in for an obfuscated Kotlin reflection package-fragment provider; no job runs through it.
package Jb;

import java.util.Collection;

public interface O_2 extends K_2 {
    boolean c(ic.c_2 fqName);

    void b(ic.c_2 fqName, Collection<Object> packageFragments);
}
