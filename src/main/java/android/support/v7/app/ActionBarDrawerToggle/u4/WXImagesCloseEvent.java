/*
 * Stores the page type as given, with no check on its value.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * A WeChat image page closed; carries its page type.
 */
public class WXImagesCloseEvent {

    public int pageType;

    public WXImagesCloseEvent(int pageType) {
        this.pageType = pageType;
    }
}
