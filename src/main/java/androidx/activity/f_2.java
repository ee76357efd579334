package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class f_2 implements Runnable {
    public final ActivityResultRegistry c;
    public final int a;
    public final ActivityResultContract.SynchronousResult b;

    public f_2(ActivityResultRegistry owner, int requestCode, ActivityResultContract.SynchronousResult result) {
        c = owner;
        a = requestCode;
        b = result;
    }

    @Override
    public final void run() {
        // Looks up the key registered for the request code and delivers the result, or stores it
        // for later when no callback is attached; a key is delivered to its callback only while
        // it is still launched, so a second delivery for the same key is a no-op.
        c.dispatchResult(a, b.getValue());
    }
}
