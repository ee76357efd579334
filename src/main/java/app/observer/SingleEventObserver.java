/*
 * Wraps an observer for SingleEventLiveData and forwards a change only when it atomically flips
 * the shared pending flag from true to false. Among several wrappers on one data, only the first
 * to run gets each value.
 */
package app.observer;

import androidx.lifecycle.Observer;

// 定义单次时间观察者类
public final class SingleEventObserver implements Observer {

    public final SingleEventLiveData liveData;
    public final Observer observer;

    public SingleEventObserver(SingleEventLiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        // 检查数据是否已经被消费过
        if (liveData.pending.compareAndSet(true, false)) {
            // 如果数据未被消费，回调给实际的观察者
            observer.onChanged(value);
        }
    }
}
