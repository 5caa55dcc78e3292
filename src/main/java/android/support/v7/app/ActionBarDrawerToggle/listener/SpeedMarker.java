/*
 * An interface with no methods; implementing it adds no behavior, only a type.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

public interface SpeedMarker {

}
