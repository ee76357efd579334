/*
 * Completion listener that reports whether a task succeeded to a supplied function, passing the
 * task's success flag as a Boolean.
 */
package app.font;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleCompleteListener implements OnCompleteListener {
    public final Function1 listener;

    public ScheduleCompleteListener(Function1 onComplete) {
        this.listener = onComplete;
    }

    @Override
    public final void onComplete(Task task) {
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$onComplete");
        Intrinsics.checkNotNullParameter(task, "it");
        // Called for both success and failure; the task's result or exception is not passed on.
        listener.invoke(Boolean.valueOf(task.isSuccessful()));
    }
}
