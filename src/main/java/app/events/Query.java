/*
 * Pairs a path with a QuerySpec and rebuilds specs from the short-key map that QuerySpec.toMap
 * writes. fromMap reverses that encoding, and isDefault and isUnfiltered classify the filters.
 * Equality and hashing cover both the path and the spec, so queries with the same content match as
 * map keys.
 */
package app.events;

import app.database.Path;

import app.nodes.ChildKey;
import app.nodes.Index;
import app.nodes.KeyIndex;
import app.nodes.NodeUtils;
import app.nodes.PathIndex;
import app.nodes.PriorityIndex;
import app.nodes.ValueIndex;

import java.util.HashMap;

/** A query: a path together with its query spec. */
public final class Query {

  public final Path path;
  public final QuerySpec spec;

  public Query(Path path, QuerySpec spec) {
    this.path = path;
    this.spec = spec;
  }

  public static Query forDefaultSpec(Path path) {
    return new Query(path, QuerySpec.DEFAULT);
  }

  /**
   * Reads the keys l, sp/sn, ep/en, vf and i. Absent keys keep the new spec's defaults, so an
   * empty map gives a spec equal to DEFAULT, and a name key is read only when its value key is
   * present.
   */
  public static Query fromMap(Path path, HashMap map) {
    QuerySpec spec = new QuerySpec();
    spec.limit = ((Integer) map.get("l"));
    if (map.containsKey("sp")) {
      // Numeric bounds are normalized, so a LongNode 5 is stored as a DoubleNode 5.0.
      spec.startValue = QuerySpec.normalizeValue(NodeUtils.fromValue(map.get("sp")));
      String startName = (String) map.get("sn");
      if (startName != null) {
        spec.startName =
            (ChildKey.fromString(startName)
                    );
      }
    }
    if (map.containsKey("ep")) {
      spec.endValue = QuerySpec.normalizeValue(NodeUtils.fromValue(map.get("ep")));
      String endName = (String) map.get("en");
      if (endName != null) {
        spec.endName =
            (ChildKey.fromString(endName)
                    );
      }
    }
    String viewFrom = (String) map.get("vf");
    if (viewFrom != null) {
      // Only "l" means left; any other string, such as "r", sets VIEW_START_SET.
      spec.viewFrom =
          viewFrom.equals("l") ? QuerySpec.VIEW_START_DEFAULT : QuerySpec.VIEW_START_SET;
    }
    String indexRep = (String) map.get("i");
    if (indexRep != null) {
      Index index;
      if (indexRep.equals(".value")) {
        index = ValueIndex.INSTANCE;
      } else if (indexRep.equals(".key")) {
        index = KeyIndex.INSTANCE;
      } else if (indexRep.equals(".priority")) {
        // toMap never writes the default priority index, so a map carrying .priority is rejected.
        throw new IllegalStateException(
            "queryDefinition shouldn't ever be .priority since it's the default");
      } else {
        // Any other definition is treated as a child path to order by.
        index = new PathIndex(new Path(indexRep));
      }
      spec.index = index;
    }
    return new Query(path, spec);
  }

  /** Return whether or not the query is the default */
  public final boolean isDefault() {
    return isUnfiltered() && spec.index.equals(PriorityIndex.INSTANCE);
  }

  /** Returns true if this is not a filtered query */
  public final boolean isUnfiltered() {
    // Only the start, end and limit count as filters; names, view direction and index do not.
    return !(spec.startValue != null || spec.endValue != null || spec.limit != null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Query query = (Query) o;

    if (!path.equals(query.path)) {
      return false;
    }
    if (!spec.equals(query.spec)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = path.hashCode();
    result = 31 * result + spec.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return path + ":" + spec;
  }
}
