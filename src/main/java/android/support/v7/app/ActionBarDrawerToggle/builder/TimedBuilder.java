/*
 * A fluent builder whose append methods ignore their argument and return the same instance, so
 * calls can be chained in any order.
 */
package android.support.v7.app.ActionBarDrawerToggle.builder;

public class TimedBuilder {

    public TimedBuilder appendKey(String key) {
        return this;
    }

    public TimedBuilder appendValue(String value) {
        return this;
    }

    public TimedBuilder appendTag(String tag) {
        return this;
    }

    public TimedBuilder() {
        System.currentTimeMillis();
    }
}
