/*
 * Packs a kind, a target and an argument into a Callable so the work can go to an executor and run
 * later. call switches on kind and casts target and argument to the types that kind needs.
 */
package callables;

import java.util.concurrent.Callable;

import configstore.ConfigSnapshot;
import configstore.ConfigStorage;

/**
 * Deferred work picked by kind. Kind 1 writes a config snapshot (the argument) to its storage
 * (the target) and gives null.
 */
public final class IndexedCallable implements Callable<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 1:
                ((ConfigStorage) target).write((ConfigSnapshot) argument);
                return null;
            default:
                throw new IllegalStateException("No call of kind " + kind);
        }
    }
}
