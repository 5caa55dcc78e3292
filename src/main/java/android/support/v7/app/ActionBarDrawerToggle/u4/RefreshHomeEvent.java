/*
 * hasAd starts false; with no getter, readers use the public field.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Refresh the home page; the flag tells whether the result page left had its ad.
 */
public class RefreshHomeEvent {

    public boolean hasAd;

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }
}
