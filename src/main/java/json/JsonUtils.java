/*
 * Static Gson helpers that read and write JSON, plus a writer for the backup record list file.
 * Reads return null for empty input and for Gson parse or state errors. The many list-type methods
 * all delegate to wrapList. saveList overwrites one JSON file under the app's files directory.
 */
package json;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.evlezo.AppContext;

/**
 * JSON reading and writing with Gson. Reading never throws: null, empty or malformed text gives
 * null. The list-type helpers build the Type for a {@code List<T>}.
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";
    /**
     * One shared Gson instance. Gson instances are thread-safe, so every caller can use it.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The value of json as type (for example a list type from {@link #listType}), or null. */
    public static <T> T fromJson(String json, Type type) {
        // Covers both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            Log.w(TAG, "cannot read " + type + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Takes its arguments in the opposite order from fromJson(String, Type).
     */
    public static <T> T fromJson(Class<T> type, String json) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parse(Class<T> type, String json) {
        return fromJson(json, (Type) type);
    }

    /** The type List&lt;elementType&gt;. */
    public static Type wrapList(Type elementType) {
        // For example, wrapList(String.class) gives the Type of List<String>, which Gson needs to
        // fill the list with Strings.
        return TypeToken.getParameterized(List.class, elementType).getType();
    }

    /**
     * listType, getListType, getType, typeOf and listTypeOf are all the same as wrapList.
     */
    public static Type listType(Class<?> elementType) {
        return wrapList(elementType);
    }

    public static Type getListType(Class<?> elementType) {
        return wrapList(elementType);
    }

    public static Type getType(Class<?> elementType) {
        return wrapList(elementType);
    }

    public static Type typeOf(Class<?> elementType) {
        return wrapList(elementType);
    }

    public static Type listTypeOf(Class<?> elementType) {
        return wrapList(elementType);
    }

    /**
     * Keeps the latest list of Drive backup records on the device, as JSON in
     * files/diary/backup/last_backup_record_list.json, where the backup record job reads it back.
     * A write failure is logged and otherwise ignored.
     */
    public static void saveList(List<?> records) {
        File dir = new File(AppContext.getApp().getFilesDir(), "diary" + File.separator + "backup");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "last_backup_record_list.json");
        // Opened without append, so each save replaces the whole file. The text is UTF-8, and
        // try-with-resources closes the stream.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            // A null list is written as the text null.
            writer.write(toJson(records));
        } catch (IOException e) {
            Log.w(TAG, "cannot save " + file, e);
        }
    }
}
