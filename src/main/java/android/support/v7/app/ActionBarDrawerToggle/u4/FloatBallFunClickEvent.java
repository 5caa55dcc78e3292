/*
 * A public field with no constructor, so functionId is 0 until set.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * A float ball function was tapped; functionId is its function id (1002, 1009, 1010).
 */
public class FloatBallFunClickEvent {

    public int functionId;
}
