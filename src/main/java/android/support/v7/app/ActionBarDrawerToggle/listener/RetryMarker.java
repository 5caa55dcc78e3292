/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

public interface RetryMarker {

}
