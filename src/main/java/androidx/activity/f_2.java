package androidx.activity;

public final class f_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final g.a_2.a_3 b;

    public f_2(ComponentActivity$b owner, int requestCode, g.a_2.a_3 result) {
        c = owner;
        a = requestCode;
        b = result;
    }

    @Override
    public final void run() {
        // Looks up the key registered for the request code and delivers the result, or stores it
        // for later when no callback is attached.
        Object result = b.a;
        f.g_2 owner = this.c;
        String key = (String) owner.b.get(a);
        if (key != null) {
            f.g_2.a_2 entry = (f.g_2.a_2) owner.f.get(key);
            if (entry != null) {
                f.b_2 callback = entry.a;
                if (callback != null) {
                    // The result is delivered only if the key was still in e; removing it first
                    // makes a second delivery for the same key a no-op.
                    if (owner.e.remove(key)) {
                        callback.c(result);
                    }
                    return;
                }
            }
            // With no live callback the result goes into g under the key, replacing any earlier
            // value, and h drops the key.
            owner.h.remove(key);
            owner.g.put(key, result);
        }
    }
}
