package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Open a function: 0 acceleration, 1 junk cleaning, 2 cooling, 3 WeChat cleaning.
 */
public class g {

    public int a;

    public g(int function) {
        this.a = function;
    }
}
