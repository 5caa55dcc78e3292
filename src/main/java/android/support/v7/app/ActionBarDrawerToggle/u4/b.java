package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * A WeChat image page closed; carries its page type.
 */
public class b {

    public int pageType;

    public b(int pageType) {
        this.pageType = pageType;
    }
}
