/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, passing each changed value to that
 * function as it arrives.
 */
package app.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// 将数据变化转发给回调函数
public final class ActivityEventObserver2 implements Observer {

    public final Function1 function;

    public ActivityEventObserver2(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
