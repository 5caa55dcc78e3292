/*
 * takeWhile predicate for DeepCleanPresenter's scan timer, fixed at construction: with true every
 * tick passes, and with false the first tick ends the stream.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

public final class DeepCleanTickFilter implements io.reactivex.functions.Predicate {
    private final boolean enabled;

    public DeepCleanTickFilter(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Timer filter: every tick passes while enabled and none passes otherwise. The tick value is
     * not used.
     */
    @Override
    public final boolean test(Object obj) throws Exception {
        // The cast accepts only Long items, which Observable.interval emits.
        DeepCleanPresenter.keepTicking(enabled, (Long) obj);
        return enabled;
    }
}
