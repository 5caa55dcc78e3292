package android.support.v7.app.ActionBarDrawerToggle.listener;

/**
 * An empty tag interface for the function list provider; implementing it adds no obligations.
 */
public interface FunctionListSource {
}
