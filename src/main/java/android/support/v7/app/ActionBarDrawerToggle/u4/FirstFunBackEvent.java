/*
 * A mutable event object: hasAd starts false until setHasAd is called, and isHasAd reads it.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Back from the first function's result page; the flag tells whether that page had its ad.
 */
public class FirstFunBackEvent {

    public boolean hasAd;

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean isHasAd() {
        return hasAd;
    }
}
