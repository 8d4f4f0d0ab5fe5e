// Plain stand-in for an obfuscated Kotlin array-as-collection; no job runs through it.
package fb;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public class j extends AbstractCollection<Object> {
    private final Object[] values;

    public j(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }
}
