package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Back from the first function's result page; the flag tells whether that page had its ad.
 */
public class e {

    public boolean hasAd;

    public void a(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean a() {
        return hasAd;
    }
}
