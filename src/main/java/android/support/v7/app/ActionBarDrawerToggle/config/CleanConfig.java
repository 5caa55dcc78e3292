/*
 * Holds the configured entry list exactly as given. The list is neither copied nor checked, so it
 * may be null or shared with the caller.
 */
package android.support.v7.app.ActionBarDrawerToggle.config;

import java.util.List;

/**
 * The permission entries configured for this device.
 */
public class CleanConfig {
    public List<ConfigEntry> entries;

    public CleanConfig(List<ConfigEntry> entries) {
        this.entries = entries;
    }

    public List<ConfigEntry> getEntries() {
        return entries;
    }
}
