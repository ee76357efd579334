package com.belritro.diary.journal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a documents provider as the system picker hands back, serving files under
 * content:// addresses with a display name and size but no file path (_data) column; the host's
 * resolver hands out their content.
 */
public class DocumentsProviderStandIn extends ContentProvider {
    /**
     * The authority of the system's media documents provider, so the address has the same form as
     * one from the real picker.
     */
    private static final String AUTHORITY = "com.android.providers.media.documents";
    /**
     * Static and never cleared, so later serve() calls keep earlier addresses and give each new
     * file its own number.
     */
    private static final Map<Uri, File> FILES = new HashMap<>();
    private static final Map<Uri, String> NAMES = new HashMap<>();

    /** Serves file under a new document address, named displayName, through the host's resolver. */
    static Uri serve(File file, String displayName) {
        Robolectric.setupContentProvider(DocumentsProviderStandIn.class, AUTHORITY);
        // The number grows with each served file, so no two calls give the same address.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/document/image%3A" + (42 + FILES.size()));
        FILES.put(uri, file);
        NAMES.put(uri, displayName);
        // Its content, through the host's resolver, each time the address is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw checked exceptions, so a missing file is rethrown
                // unchecked.
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        File file = FILES.get(uri);
        // Addresses that were never served return no cursor.
        if (file == null) return null;
        // The asked columns that it has (a file path is none of them).
        List<String> columns = new ArrayList<>();
        List<Object> row = new ArrayList<>();
        // With no projection, name and size are returned. Columns the provider does not have are
        // skipped, and the continue leaves columns and row the same length.
        for (String column : projection == null ? new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE} : projection) {
            if (column.equals(OpenableColumns.DISPLAY_NAME)) row.add(NAMES.get(uri));
            else if (column.equals(OpenableColumns.SIZE)) row.add(file.length());
            else continue;
            columns.add(column);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every address is reported as a PNG, whatever file it serves.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
