/*
 * Forwards each LiveData value unchanged to the wrapped Function1 when kind is 1. An observer of
 * any other kind throws IllegalStateException on its first value.
 */
package dispatch;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observers picked by kind. Kind 1 passes each value straight to the function it wraps
 * (e.g. a view state callback of the screen).
 */
public final class ObserverDispatch implements Observer<Object> {
    public final Function1 function;
    public final int kind;

    public ObserverDispatch(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 1) {
            throw new IllegalStateException("No observer of kind " + kind);
        }
        // The function's return value is discarded.
        function.invoke(value);
    }
}
