/*
 * Combines several evaluators into one match test on a pair of elements: And matches only when
 * every part matches, and Or matches when any part does. Both keep their parts in the shared
 * evaluators list. The loops are bounded by evaluatorCount, which each constructor sets from the
 * list size once the parts are added.
 */
package app.select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.StringUtil;

import uo.Element;

public abstract class CombiningEvaluator extends Evaluator {
    /**
     * Bounds the match loops; entries added to evaluators after construction are ignored until
     * this count is updated.
     */
    public int evaluatorCount = 0;
    public final ArrayList<Evaluator> evaluators = new ArrayList<>();

    public static final class And extends CombiningEvaluator {
        public And(Evaluator... evaluatorArr) {
            this(Arrays.asList(evaluatorArr));
        }

        public And(List list) {
            this.evaluators.addAll(list);
            this.evaluatorCount = this.evaluators.size();
        }

        @Override // app.select.Evaluator
        public final boolean a(Element element, Element element2) {
            for (int i = 0; i < this.evaluatorCount; i++) {
                if (!this.evaluators.get(i).a(element, element2)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String toString() {
            // Separates parts with a space, the opposite of Or's comma.
            return StringUtil.e(" ", this.evaluators);
        }
    }

    public static final class Or extends CombiningEvaluator {
        public Or(Evaluator... evaluatorArr) {
            List asList = Arrays.asList(evaluatorArr);
            // evaluatorCount is still 0 here, so the evaluators are added directly
            if (this.evaluatorCount > 1) {
                this.evaluators.add(new And((List) asList));
            } else {
                this.evaluators.addAll(asList);
            }
            this.evaluatorCount = this.evaluators.size();
        }

        /**
         * Starts with no parts and a count of 0, so it matches nothing until parts are added and
         * the count is raised.
         */
        public Or() {
        }

        @Override // app.select.Evaluator
        public final boolean a(Element element, Element element2) {
            for (int i = 0; i < this.evaluatorCount; i++) {
                if (this.evaluators.get(i).a(element, element2)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final String toString() {
            return StringUtil.e(", ", this.evaluators);
        }
    }
}
