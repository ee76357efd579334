/*
 * Ignores its Void input, builds an l0_2.e_2 listener from the static l0_2.f_2.e value and a new
 * u0_2(0), passes it to the owner's a.h, and returns the listener's b future.
 */
package app.dispatch2;

import java.util.Set;

public final class CacheFlushFunction implements futures.AsyncTransform {

    public final l0_2.f_2 owner;

    public CacheFlushFunction(l0_2.f_2 owner) {
        this.owner = owner;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture apply(Object input) {
        Void aVoid = (Void) input;
        l0_2.f_2 transportContext = this.owner;
        transportContext.getClass();
        u0_2 checker = new u0_2(0);

        long maxElapsedTime = l0_2.f_2.e;
        Set<e0.m_2> set = l0_2.g;

        l0_2.e_2 listener = new l0_2.e_2(maxElapsedTime, checker);
        transportContext.a.h(listener);
        return listener.b;
    }

}
