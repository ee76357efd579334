/*
 * Base for selector tests; a decides one element against a root.
 */
package app.select;

import uo.Element;

/** A selector test: whether element matches, evaluated within the tree under root. */
public abstract class Evaluator {
    public abstract boolean a(Element root, Element element);
}
