/*
 * takeWhile predicate for HomePagePresenter's label timer: ticks pass while the constructor flag
 * is true, and false ends the timer at its first tick.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

public final class HomePageTickFilter implements io.reactivex.functions.Predicate {
    private final boolean enabled;

    public HomePageTickFilter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // The cast requires Long ticks, which Observable.interval emits.
        HomePagePresenter.keepTicking(enabled, (Long) obj);
        return enabled;
    }
}
