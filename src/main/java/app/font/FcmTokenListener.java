/*
 * Completion listener for a task. On success, it stores the token given at construction in
 * DataStoreCore under fcm_token_2. In every case, it then reports the task's success flag to the
 * supplied function as a Boolean. The token comes from the constructor, not from the task result.
 */
package app.font;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.datastore.DataStoreCore;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenListener implements OnCompleteListener {
    public final Function1 listener;
    public final String token;

    public FcmTokenListener(String token, Function1 listener) {
        this.token = token;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        String token = this.token;
        Intrinsics.checkNotNullParameter(token, "$token");
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$onComplete");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            DataStoreCore.Companion companion = DataStoreCore.companion;
            companion.getInstance().putString("fcm_token_2", token);
            "database diary_reminder success token = ".concat(token);
        }
        // Runs on both success and failure, so the caller always learns the outcome, even when
        // nothing was persisted.
        listener.invoke(Boolean.valueOf(task.isSuccessful()));
    }
}
