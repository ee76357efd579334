/*
 * Listener callback that, when invoked, calls s() and then V with the stored reason and the old
 * and new player states, in that order.
 */
package app.timeline;

public final class SessionApplier implements g3.m_2.a_2 {
    public final int reason;
    public final d3.g0_2.d_2 oldState;
    public final d3.g0_2.d_2 newState;

    public SessionApplier(int i, d3.g0_2.d_2 playerState, d3.g0_2.d_2 playerState2) {
        this.reason = i;
        this.oldState = playerState;
        this.newState = playerState2;
    }

    @Override
    public final void invoke(Object obj) {
        ((d3.g0_2.c_2) obj).s();
        ((d3.g0_2.c_2) obj).V(this.reason, this.oldState, this.newState);
    }
}
