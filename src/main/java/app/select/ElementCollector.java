/*
 * Finds elements under a root that satisfy an evaluator. collect creates an empty list, wraps it
 * together with the root and the evaluator in a visitor, and hands the visitor and root to v_2.E.
 * The visitor's a method tests each Element node it receives and adds matches, and collect returns
 * that list.
 */
package app.select;

import java.util.ArrayList;

import androidx.activity.v_2;

import uo.Element;
import uo.Node;

public final class ElementCollector {

    /** Collects every visited element that the evaluator matches against the root. */
    public static final class CollectingVisitor implements NodeVisitor {
        public final Element root;
        public final Elements elements;
        public final Evaluator evaluator;

        public CollectingVisitor(Element element, Elements elements, Evaluator evaluator) {
            this.root = element;
            this.elements = elements;
            this.evaluator = evaluator;
        }

        @Override // app.select.NodeVisitor
        public final void a(Node node, int i) {
            if (node instanceof Element) {
                Element element = (Element) node;
                // The root is always passed as the first argument, so the evaluator can judge each
                // element relative to the root it started from.
                if (this.evaluator.a(this.root, element)) {
                    this.elements.add(element);
                }
            }
        }

        @Override // app.select.NodeVisitor
        public final void b(Node node, int i) {
        }
    }

    public static Elements collect(Element element, Evaluator evaluator) {
        Elements elements = new Elements(new ArrayList());
        v_2.E(new CollectingVisitor(element, elements, evaluator), element);
        return elements;
    }
}
