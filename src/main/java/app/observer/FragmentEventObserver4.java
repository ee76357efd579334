package app.observer;

import androidx.lifecycle.Observer;

import com.belritro.zandroid.mvvmframe.MVVMFragment;

import kotlin.jvm.functions.Function1;

// 将数据变化转发给回调函数
public final class FragmentEventObserver4 implements Observer {

    public final Function1 function;

    public FragmentEventObserver4(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        // The read value is never used; each change goes straight to the callback.
        int i = MVVMFragment.defaultState;
        function.invoke(value);
    }
}
