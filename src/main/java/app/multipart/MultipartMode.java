package app.multipart;

/**
 * How part headers are written. STRICT: every part carries Content-Disposition and Content-Type,
 * in US-ASCII.
 */
public enum MultipartMode {
    STRICT
}
