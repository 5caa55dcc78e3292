/*
 * Pairs a permission id with an Action that wraps the Intent for its settings page. Both classes
 * only store what their constructors receive.
 */
package android.support.v7.app.ActionBarDrawerToggle.config;

import android.content.Intent;

/**
 * A configured permission entry: the permission id and the action that opens its settings page.
 */
public class ConfigEntry {
    public int id;
    public Action action;

    public ConfigEntry(int id, Action action) {
        this.id = id;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public Action getAction() {
        return action;
    }

    public static class Action {
        /**
         * Stored as passed, with no check, so it may be null.
         */
        public Intent intent;

        public Action(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
