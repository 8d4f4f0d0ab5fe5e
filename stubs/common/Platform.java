// Plain stand-in for a media library's platform constants; no job runs through it.
package common;

public class Platform {
    public static int API_LEVEL;
}
