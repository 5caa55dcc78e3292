package android.support.v7.app.ActionBarDrawerToggle.q5;

/**
 * A message event for MainActivity; it carries no data.
 */
public class MainMessageEvent {
}
