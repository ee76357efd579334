/*
 * Holds a list of elements with a few conveniences: the first element or null, a text form built
 * from each element's r() result on separate lines, and a clone built from each element's D_2()
 * result.
 */
package app.select;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import to.StringUtil;

import uo.Element;

public final class Elements extends ArrayList<Element> {
    public Elements(List<Element> list) {
        super(list);
    }

    public final Element first() {
        if (isEmpty()) {
            // An empty list gives null rather than throwing, so callers must null-check the
            // result.
            return null;
        }
        return get(0);
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        StringBuilder builder = StringUtil.a();
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Element next = it.next();
            // A newline is added only once the builder has content, so entries are joined without
            // a leading or trailing line break.
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(next.r());
        }
        return StringUtil.f(builder);
    }

    @Override // java.util.ArrayList
    public final Object clone() {
        // The new list holds each element's D_2() result in the original order, instead of sharing
        // the same element references.
        Elements elements = new Elements(new ArrayList(size()));
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            elements.add(it.next().D_2());
        }
        return elements;
    }
}
