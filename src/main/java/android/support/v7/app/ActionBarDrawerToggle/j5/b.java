package android.support.v7.app.ActionBarDrawerToggle.j5;

public final class b implements io.reactivex.functions.Predicate {
    private final boolean a;

    public b(boolean enabled) {
        this.a = enabled;
    }

    /**
     * Timer filter: every tick passes while enabled and none passes otherwise. The tick value is
     * not used.
     */
    @Override
    public final boolean test(Object obj) throws Exception {
        boolean enabled = this.a;
        h.b(enabled, (Long) obj);
        return enabled;
    }
}
