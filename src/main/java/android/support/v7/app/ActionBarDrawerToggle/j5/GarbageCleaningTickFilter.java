/*
 * takeWhile predicate for GarbageCleaningPresenter's scan timer: the flag set at construction
 * decides every tick, and false ends the timer at its first tick.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

public final class GarbageCleaningTickFilter implements io.reactivex.functions.Predicate {
    private final boolean enabled;

    public GarbageCleaningTickFilter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // The cast requires Long items, as Observable.interval emits.
        GarbageCleaningPresenter.keepTicking(enabled, (Long) obj);
        return enabled;
    }
}
