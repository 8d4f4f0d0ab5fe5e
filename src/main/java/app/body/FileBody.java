/*
 * Holds a file sent as one multipart part: its name for the part header, its length for the body
 * size, and a copy of its bytes when the body is written.
 */
package app.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file sent as a multipart part, under its own name.
 */
public final class FileBody {
    public final File file;
    public final String contentType = "application/octet-stream";

    public FileBody(File file) {
        this.file = file;
    }

    public String getFilename() {
        return file.getName();
    }

    public long getContentLength() {
        return file.length();
    }

    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8192-byte chunks until end of file; the input is closed even when a write
            // fails, while out stays open for the caller.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
