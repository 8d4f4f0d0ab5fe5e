package app.dispatch;

/**
 * Names of resources numbered at run time, such as "lut3".
 */
public final class ResourceNames {
    private ResourceNames() {
    }

    public static String name(int index, String prefix) {
        return prefix + index;
    }
}
