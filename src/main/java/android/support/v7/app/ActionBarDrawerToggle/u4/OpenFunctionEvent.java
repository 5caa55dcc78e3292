/*
 * The function code is stored as given; nothing limits it to 0 through 3.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Open a function: 0 acceleration, 1 junk cleaning, 2 cooling, 3 WeChat cleaning.
 */
public class OpenFunctionEvent {

    public int function;

    public OpenFunctionEvent(int function) {
        this.function = function;
    }
}
