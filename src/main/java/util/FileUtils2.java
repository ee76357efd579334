package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

import app.display.PathHasher;
import app.evlezo.AppContext;

/** Files behind URIs. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /**
     * A file with the URI's content: the file itself for file URIs and plain paths; for content
     * URIs the media file it names when that is readable, else a copy in the cache folder
     * (cache/uri_files). Only a null uri gives null; the file may not exist when the content
     * cannot be read.
     */
    public static File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return new File(path == null ? uri.toString() : path);
        }
        Context context = AppContext.getApp();
        String dataPath = queryDataPath(context, uri);
        if (dataPath != null) {
            File file = new File(dataPath);
            if (file.canRead()) {
                return file;
            }
        }
        String name = uri.getLastPathSegment();
        String extension = "";
        if (name != null && name.lastIndexOf('.') > 0) {
            extension = name.substring(name.lastIndexOf('.'));
        }
        File copy = new File(new File(context.getCacheDir(), "uri_files"), PathHasher.md5(uri.toString()) + extension);
        if (!copy.exists()) {
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in != null) {
                    FileIo.writeStream(in, copy.getPath());
                }
            } catch (Exception e) {
                android.util.Log.w("FileUtils2", "cannot read " + uri, e);
            }
        }
        return copy;
    }

    /** Same as {@link #getFileFromUri(Uri)}. */
    public static File uriToFile(Uri uri) {
        return getFileFromUri(uri);
    }

    private static String queryDataPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column >= 0 ? cursor.getString(column) : null;
            }
        } catch (RuntimeException ignored) {
            // Providers without a data column, or without access to it.
        }
        return null;
    }
}
