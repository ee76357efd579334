// Stand-in for Firebase Messaging's internal service connection (com.google.firebase.messaging.c_2 in the app's files).
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Hands intents to the messaging service; each pending intent completes its task when handled. */
public final class c_2 {
    /** One intent waiting to be handled (a) and the task completed when it is (b). */
    public static final class a_2 {
        public final Intent a;
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

        public a_2(Intent intent) {
            this.a = intent;
        }

        public Task<Void> getTask() {
            return b.getTask();
        }

        /** Marks the intent handled. */
        public void finish() {
            b.trySetResult(null);
        }
    }
}
