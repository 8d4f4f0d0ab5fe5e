// Stand-in for androidx FileProvider: serves the files of cacheDir/images as content://<authority>/images/<name>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Roots here are fixed to cacheDir/images and its direct files only, where androidx reads them
 * from the provider's paths metadata and allows subfolders.
 */
public class FileProvider extends ContentProvider {
    private static final String FOLDER = "images";

    public static Uri getUriForFile(Context context, String authority, File file) {
        File folder = new File(context.getCacheDir(), FOLDER);
        try {
            File canonical = file.getCanonicalFile();
            if (!folder.getCanonicalFile().equals(canonical.getParentFile())) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority).appendPath(FOLDER).appendPath(canonical.getName()).build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        if (uri.getPathSegments().size() != 2 || !FOLDER.equals(uri.getPathSegments().get(0))) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return new File(new File(getContext().getCacheDir(), FOLDER), new File(uri.getLastPathSegment()).getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The projection is ignored here: both columns always come back, while androidx returns only
     * the asked ones.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    /**
     * Only jpg, jpeg and png are known here; androidx looks the extension up in MimeTypeMap.
     */
    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return name.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }
}
