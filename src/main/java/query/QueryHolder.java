/*
 * Bundles SQL text with its arguments; the varargs array is kept as given, not copied.
 */
package query;

/** Holds a database query: its SQL text, which takes its values as ? parameters. */
public final class QueryHolder {
    public final String sql;
    public final Object[] args;

    public QueryHolder(String sql, Object... args) {
        this.sql = sql;
        this.args = args;
    }
}
