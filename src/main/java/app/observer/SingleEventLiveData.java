/*
 * Delivers each set or posted value at most once. setValue and postValue raise the shared pending
 * flag, and observe wraps every observer in SingleEventObserver, which lowers the flag as it
 * forwards.
 */
package app.observer;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

// 定义LiveData
public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);


    // 包装观察者，使每次设置的数据只回调一次
    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public final void setValue(T value) {
        // The flag is raised before super.setValue, which dispatches synchronously, so the
        // wrappers see it already set.
        pending.set(true);
        super.setValue(value);
    }


    @Override
    public final void postValue(T value) {
        pending.set(true);
        super.postValue(value);
    }


}
