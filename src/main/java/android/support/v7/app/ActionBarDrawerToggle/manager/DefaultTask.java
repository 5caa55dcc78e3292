/*
 * Empty class whose only content is that it implements ToggleMarker.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.support.v7.app.ActionBarDrawerToggle.listener.ToggleMarker;

public class DefaultTask implements ToggleMarker {
}
