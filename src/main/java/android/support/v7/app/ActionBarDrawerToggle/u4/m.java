package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Refresh the home page; the flag tells whether the result page left had its ad.
 */
public class m {

    public boolean hasAd;

    public void a(boolean hasAd) {
        this.hasAd = hasAd;
    }
}
