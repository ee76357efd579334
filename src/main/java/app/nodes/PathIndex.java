/*
 * Orders by a nested child value; the path must be non-empty, and its wire format becomes the
 * query definition, so equal paths give equal indexes.
 */
package app.nodes;

import app.database.Path;

/**
 * Orders by the value found at a path inside each child.
 */
public final class PathIndex extends Index {

    public final Path indexPath;

    public PathIndex(Path indexPath) {
        if (indexPath.isEmpty()) {
            throw new IllegalArgumentException("Can't create PathIndex with empty path or .priority key!");
        }
        this.indexPath = indexPath;
    }

    @Override
    public String getQueryDefinition() {
        return indexPath.wireFormat();
    }
}
