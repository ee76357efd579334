package collect;

import java.util.Collection;

/** A collection whose contents never change; every change method throws. */
public interface FixedCollection<E> extends Collection<E> {
}
