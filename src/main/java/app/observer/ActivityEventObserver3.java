package app.observer;

import androidx.lifecycle.Observer;

import com.belritro.zandroid.mvvmframe.MVVMActivity;

import kotlin.jvm.functions.Function1;

// 将数据变化转发给回调函数
public final class ActivityEventObserver3 implements Observer {

    public final Function1 function;

    public ActivityEventObserver3(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        // The read value is never used; each change goes straight to the callback.
        int i = MVVMActivity.defaultState2;
        function.invoke(value);
    }
}
