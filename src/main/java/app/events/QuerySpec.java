/*
 * Describes the filters of a query: optional start and end bounds with tie-breaking child names,
 * an optional limit with a view direction, and the ordering index. toMap encodes these into the
 * short-key map that Query.fromMap reads. isViewFromLeft resolves an unset direction the same way
 * toMap does, so equals and hashCode treat an implicit direction and the matching explicit one
 * alike.
 */
package app.events;

import app.nodes.BooleanNode;
import app.nodes.ChildKey;
import app.nodes.DoubleNode;
import app.nodes.EmptyNode;
import app.nodes.Index;
import app.nodes.LongNode;
import app.nodes.Node;
import app.nodes.PriorityIndex;
import app.nodes.StringNode;

import java.util.HashMap;

import app.dispatch2.LayoutTypes;

public final class QuerySpec {

  /** No view direction has been set. */
  public static final int VIEW_START = 0;

  /** View from the left ("l"). */
  public static final int VIEW_START_DEFAULT = 1;

  /** View from the right ("r"). */
  public static final int VIEW_START_SET = 2;

  // Query
  /** Null means no starting value. */
  public Node startValue = null;
  public ChildKey startName = null;

  /** Null means no ending value */
  public Node endValue = null;
  public ChildKey endName = null;

  // Limiting
  public Integer limit;
  /**
   * Zero, meaning VIEW_START, until it is set; comparisons read it through isViewFromLeft rather
   * than directly.
   */
  public int viewFrom;

  public Index index = PriorityIndex.INSTANCE;
  public String indexName = null;

  /**
   * Shared by every Query.forDefaultSpec result. Its fields are public and mutable, so changing
   * them would change all those queries.
   */
  public static final QuerySpec DEFAULT = new QuerySpec();

  /**
   * Bounds are reduced to string, boolean, double or empty nodes. A LongNode 7 becomes a
   * DoubleNode 7.0 with an empty priority, and any other node type throws.
   */
  public static Node normalizeValue(Node value) {
    // Normalize number values so we only have to handle DoubleNode
    if (value instanceof StringNode
        || value instanceof BooleanNode
        || value instanceof DoubleNode
        || value instanceof EmptyNode) {
      return value;
    } else if (value instanceof LongNode) {
      return new DoubleNode(
          ((Long) value.getValue()).doubleValue(), EmptyNode.EMPTY);
    }
    throw new IllegalStateException("Unexpected value passed to normalizeValue: " + value.getValue());
  }

  public final HashMap toMap() {
    HashMap ret = new HashMap();
    if (this.startValue != null) {
      ret.put("sp", this.startValue.getValue());
      if (this.startName != null) {
        ret.put("sn", this.startName.name);
      }
    }
    if (this.endValue != null) {
      ret.put("ep", this.endValue.getValue());
      if (this.endName != null) {
        ret.put("en", this.endName.name);
      }
    }
    if (this.limit != null) {
      ret.put("l", this.limit);
      // An unset direction becomes left when a start bound exists and right otherwise; for
      // example, limit 10 with only an end bound gets VIEW_START_SET.
      int viewFrom = this.viewFrom;
      if (viewFrom == VIEW_START) {
        if (this.startValue != null) {
          viewFrom = VIEW_START_DEFAULT;
        } else {
          viewFrom = VIEW_START_SET;
        }
      }

      // The direction is written as vf only together with a limit. The ordinal that LayoutTypes
      // returns picks "l" or "r", and any other ordinal writes no vf.
      switch (LayoutTypes.ordinal(viewFrom)) {
        case 0:
          ret.put("vf", "l");
          break;
        case 1:
          ret.put("vf", "r");
          break;
        default:
          break;
      }
    }
    // Only a non-default index is written out
    if (!this.index.equals(PriorityIndex.INSTANCE)) {
      ret.put("i", this.index.getQueryDefinition());
    }
    return ret;
  }

  public final boolean isViewFromLeft() {
    // Matches toMap's default: an unset direction counts as left exactly when a start bound is
    // set.
    if (this.viewFrom == VIEW_START) {
      return this.startValue != null;
    } else {
      return this.viewFrom == QuerySpec.VIEW_START_DEFAULT;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    QuerySpec querySpec = (QuerySpec) o;

    if (limit != null ? !limit.equals(querySpec.limit) : querySpec.limit != null) return false;
    if (index != null ? !index.equals(querySpec.index) : querySpec.index != null) return false;
    if (endName != null ? !endName.equals(querySpec.endName) : querySpec.endName != null)
      return false;
    if (endValue != null ? !endValue.equals(querySpec.endValue) : querySpec.endValue != null)
      return false;
    if (startName != null ? !startName.equals(querySpec.startName) : querySpec.startName != null)
      return false;
    if (startValue != null
        ? !startValue.equals(querySpec.startValue)
        : querySpec.startValue != null) return false;
    // Directions are compared by their effect, so VIEW_START with a start value equals
    // VIEW_START_DEFAULT; indexName is not compared.
    return this.isViewFromLeft() == querySpec.isViewFromLeft();
  }

  @Override
  public final int hashCode() {
    int result = (limit != null ? limit : 0);
    // 1231 and 1237 are the values Boolean.hashCode uses, which keeps the hash consistent with
    // equals on the resolved direction.
    result = 31 * result + (this.isViewFromLeft() ? 1231 : 1237);
    result = 31 * result + (startValue != null ? startValue.hashCode() : 0);
    result = 31 * result + (startName != null ? startName.hashCode() : 0);
    result = 31 * result + (endValue != null ? endValue.hashCode() : 0);
    result = 31 * result + (endName != null ? endName.hashCode() : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return toMap().toString();
  }
}
