/*
 * Immutable database path parsed from a slash-separated string into a list of non-empty segments,
 * which drives equality, hashing and both string forms.
 */
package app.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A location in the database tree, given as slash-separated child names ("users/alice/name").
 * Empty segments are dropped, so "/a//b/" equals "a/b"; the root is the empty path.
 */
public final class Path {

    private final List<String> segments;

    /**
     * A null string gives the root, the same as a string with no non-empty segments.
     */
    public Path(String pathString) {
        List<String> parts = new ArrayList<>();
        if (pathString != null) {
            // The -1 limit keeps trailing empty parts, and the filter below drops them: "/a//b/"
            // splits into "", a, "", b, "" and keeps only a and b.
            for (String part : pathString.split("/", -1)) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        this.segments = Collections.unmodifiableList(parts);
    }

    public List<String> getSegments() {
        return segments;
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Two paths are equal exactly when their segment lists match, so "a/b" and "/a/b/" are
        // equal and hash the same.
        return this == o || (o instanceof Path && segments.equals(((Path) o).segments));
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    /** "/" for the root, otherwise the segments each preceded by "/". */
    @Override
    public String toString() {
        if (segments.isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (String segment : segments) {
            builder.append('/').append(segment);
        }
        return builder.toString();
    }

    /** The path without the leading slash, as written in queries ("a/b"). */
    public String wireFormat() {
        return String.join("/", segments);
    }
}
