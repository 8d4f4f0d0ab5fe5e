/*
 * Builds a multipart/form-data body from named text and file parts. Each part gets its header
 * bytes up front, and the form writes a delimiter, that header, the content and CRLF for each
 * part, then a closing boundary. The length is counted from these same pieces, so it matches what
 * writeTo emits with content.
 */
package app.multipart;

import app.body.FileBody;
import app.headers.Header;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A built multipart/form-data body: its Content-Type header, exact length and the form that writes
 * it.
 */
public final class MultipartEntity {
    public final Header contentType;
    public final Form form;
    public final long contentLength;

    MultipartEntity(String boundary, List<Part> parts) {
        this.form = new Form(boundary, parts);
        this.contentType = new Header("Content-Type", "multipart/form-data; boundary=" + boundary);
        this.contentLength = form.length();
    }

    /** One field: a file, or a text value. */
    static final class Part {
        final byte[] head;
        final FileBody file;
        final byte[] text;

        Part(String name, FileBody file, String text) {
            this.file = file;
            this.text = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
            // For a text field named a, the head is Content-Disposition: form-data; name="a",
            // CRLF, the text content type line, then a blank line that ends the header.
            String head = "Content-Disposition: form-data; name=\"" + name + "\""
                    + (file != null ? "; filename=\"" + file.getFilename() + "\"" : "") + "\r\n"
                    + "Content-Type: " + (file != null ? file.contentType : "text/plain; charset=UTF-8") + "\r\n\r\n";
            this.head = head.getBytes(StandardCharsets.US_ASCII);
        }

        long bodyLength() {
            // A file part's length is read from the file when this is called; a text part's length
            // is its UTF-8 byte count.
            return file != null ? file.getContentLength() : text.length;
        }
    }

    public static final class Form {
        private final byte[] delimiter;
        private final byte[] closing;
        private final List<Part> parts;

        Form(String boundary, List<Part> parts) {
            this.delimiter = ("--" + boundary + "\r\n").getBytes(StandardCharsets.US_ASCII);
            this.closing = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII);
            this.parts = parts;
        }

        /** Writes the body; without writeContent the part contents are left out. */
        public void writeTo(OutputStream out, boolean writeContent) throws IOException {
            for (Part part : parts) {
                out.write(delimiter);
                out.write(part.head);
                if (writeContent) {
                    if (part.file != null) {
                        part.file.writeTo(out);
                    } else {
                        out.write(part.text);
                    }
                }
                // Each part's content ends with CRLF before the next delimiter; these are the 2
                // bytes added per part in length.
                out.write('\r');
                out.write('\n');
            }
            out.write(closing);
        }

        long length() {
            long length = closing.length;
            for (Part part : parts) {
                // With boundary b and one text part x, this adds the 5-byte delimiter, the head, 1
                // content byte and 2 for CRLF, on top of the 7-byte closing.
                length += delimiter.length + part.head.length + part.bodyLength() + 2;
            }
            return length;
        }
    }
}
