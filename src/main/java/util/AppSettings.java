package util;

import android.graphics.RectF;
import android.webkit.MimeTypeMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Small helpers shared by the diary, sticker and picker code: unique record ids, rotating a handle
 * rectangle about a centre, counting equal elements, and telling media kinds from a MIME type.
 */
public final class AppSettings {
    private static final AtomicLong lastId = new AtomicLong();

    private AppSettings() {
    }

    /**
     * A new id, larger than every id given before in this process and based on the clock
     * (milliseconds times 1000 plus a sequence), so ids of separate runs do not repeat either.
     */
    public static long generateId() {
        long now = System.currentTimeMillis() * 1000L;
        while (true) {
            long previous = lastId.get();
            long next = Math.max(previous + 1, now);
            if (lastId.compareAndSet(previous, next)) {
                return next;
            }
        }
    }

    /** Same as {@link #generateId()}. */
    public static long nextId() {
        return generateId();
    }

    /**
     * Moves rect so that its centre turns by degrees (clockwise on screen) about (centerX, centerY).
     * The size is kept: the rectangle moves, it is not rotated itself.
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        float x = rect.centerX() - centerX;
        float y = rect.centerY() - centerY;
        float newX = (float) (x * cos - y * sin) + centerX;
        float newY = (float) (x * sin + y * cos) + centerY;
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }

    /** How often each element occurs: [a, b, a] gives {a=2, b=1}. */
    public static <T> Map<T, Integer> countElements(Collection<T> elements) {
        Map<T, Integer> counts = new HashMap<>();
        for (T element : elements) {
            Integer count = counts.get(element);
            counts.put(element, count == null ? 1 : count + 1);
        }
        return counts;
    }

    public static boolean isImage(String mimeTypeOrPath) {
        return kindOf(mimeTypeOrPath).startsWith("image");
    }

    public static boolean isVideo(String mimeTypeOrPath) {
        return kindOf(mimeTypeOrPath).startsWith("video");
    }

    public static boolean isAudio(String mimeTypeOrPath) {
        return kindOf(mimeTypeOrPath).startsWith("audio");
    }

    /** A MIME type as given, or the one of a file path's extension; "" when unknown. */
    private static String kindOf(String mimeTypeOrPath) {
        if (mimeTypeOrPath == null) {
            return "";
        }
        String value = mimeTypeOrPath.toLowerCase(Locale.ROOT);
        if (value.startsWith("image") || value.startsWith("video") || value.startsWith("audio")) {
            return value;
        }
        int dot = value.lastIndexOf('.');
        if (dot < 0 || dot == value.length() - 1) {
            return "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(value.substring(dot + 1));
        return type == null ? "" : type;
    }
}
