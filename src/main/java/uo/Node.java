package uo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A node of a parsed document tree: it has a parent and ordered child nodes. */
public abstract class Node {
    /** Null for the root of a tree. */
    public Node parent;
    protected final List<Node> childNodes = new ArrayList<>();

    public int childCount() {
        return childNodes.size();
    }

    /** The child nodes in document order, as a read-only view. */
    public List<Node> children() {
        return Collections.unmodifiableList(childNodes);
    }

    /** The node after this one under the same parent, or null when it is the last (or a root). */
    public Node nextSibling() {
        if (parent == null) {
            return null;
        }
        List<Node> siblings = parent.childNodes;
        int index = siblings.indexOf(this);
        return index >= 0 && index + 1 < siblings.size() ? siblings.get(index + 1) : null;
    }

    /** Adds child as the last child, taking it away from its previous parent. */
    public void appendChild(Node child) {
        if (child.parent != null) {
            child.parent.childNodes.remove(child);
        }
        child.parent = this;
        childNodes.add(child);
    }

    /** Writes this node and its children as HTML. */
    protected abstract void appendHtml(StringBuilder out);
}
