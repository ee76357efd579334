package uo;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTML element: a tag name, attributes in insertion order, and child nodes. */
public class Element extends Node {
    public final String tagName;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public Element(String tagName) {
        this.tagName = tagName;
    }

    /** The element's outer HTML, e.g. {@code <p class="x"><b></b></p>}. */
    public String r() {
        StringBuilder out = new StringBuilder();
        appendHtml(out);
        return out.toString();
    }

    /** A deep copy of this element and its children, with no parent. */
    public Element D_2() {
        Element copy = new Element(tagName);
        copy.attributes.putAll(attributes);
        for (Node child : childNodes) {
            if (child instanceof Element) {
                copy.appendChild(((Element) child).D_2());
            }
        }
        return copy;
    }

    @Override
    protected void appendHtml(StringBuilder out) {
        out.append('<').append(tagName);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            out.append(' ').append(attribute.getKey()).append("=\"")
                    .append(attribute.getValue().replace("&", "&amp;").replace("\"", "&quot;"))
                    .append('"');
        }
        out.append('>');
        for (Node child : childNodes) {
            child.appendHtml(out);
        }
        out.append("</").append(tagName).append('>');
    }

    @Override
    public String toString() {
        return r();
    }
}
