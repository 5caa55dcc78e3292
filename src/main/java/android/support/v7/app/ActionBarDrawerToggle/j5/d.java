package android.support.v7.app.ActionBarDrawerToggle.j5;

public final class d implements io.reactivex.functions.Predicate {
    private final boolean a;

    public d(boolean enabled) {
        this.a = enabled;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        boolean enabled = this.a;
        i.b(enabled, (Long) obj);
        return enabled;
    }
}
