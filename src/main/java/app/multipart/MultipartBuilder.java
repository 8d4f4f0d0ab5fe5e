/*
 * Collects text and file fields in order and builds a multipart entity from them, with a fixed or
 * random boundary.
 */
package app.multipart;

import app.body.FileBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Collects form fields and files for a multipart/form-data body.
 */
public final class MultipartBuilder {
    public MultipartMode mode = MultipartMode.STRICT;
    /** Null picks a random boundary. */
    public String boundary;
    private final List<MultipartEntity.Part> parts = new ArrayList<>();

    public MultipartBuilder addPart(String name, FileBody body) {
        parts.add(new MultipartEntity.Part(name, body, null));
        return this;
    }

    public MultipartBuilder addTextBody(String name, String text) {
        parts.add(new MultipartEntity.Part(name, null, text));
        return this;
    }

    public MultipartEntity build() {
        // Without a set boundary, a random UUID with its dashes removed gives a 32-character hex
        // boundary.
        String chosenBoundary = boundary != null ? boundary : UUID.randomUUID().toString().replace("-", "");
        // The parts list is copied, so parts added after build do not change the built entity.
        return new MultipartEntity(chosenBoundary, new ArrayList<>(parts));
    }
}
