/*
 * Read-only tags that a capture request attached to a frame; the map is copied when the object is
 * built, so later edits to the caller's map do not show.
 */
package app.capture;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Tags attached to a captured frame by the request that produced it, by key. DEFAULT has none.
 */
public final class FrameTags {

    public static final FrameTags DEFAULT = new FrameTags(Collections.emptyMap());

    private final Map<String, Object> tags;

    public FrameTags(Map<String, Object> tags) {
        this.tags = Collections.unmodifiableMap(new HashMap<>(tags));
    }

    /** The tag under [key], or null. */
    public Object getTag(String key) {
        // Null here means either that the key has no tag or that the tag was stored as null.
        return tags.get(key);
    }

    public Map<String, Object> asMap() {
        return tags;
    }
}
