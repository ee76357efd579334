/*
 * Post-processes each period from super.i: depending on a() of the window looked up for the
 * period's c value, the period is reset through l, or only its f flag is set.
 */
package app.timeline;

public final class PeriodFallbackTimeline extends u3.n_2 {

    /**
     * A single window object is reused and overwritten by every lookup.
     */
    public final d3.l0_2.d_2 window;

    public PeriodFallbackTimeline(d3.l0_2 timeline) {
        super(timeline);
        this.window = new d3.l0_2.d_2();
    }

    @Override
    public final d3.l0_2.b_2 i(int i, d3.l0_2.b_2 fxPeriod, boolean z) {
        d3.l0_2.b_2 period = super.i(i, fxPeriod, z);
        if (p(period.c, this.window).a()) {
            period.l(fxPeriod.a, fxPeriod.b, fxPeriod.c, fxPeriod.d, fxPeriod.e, d3.d_2.q, true);
        } else {
            period.f = true;
        }
        return period;
    }
}
