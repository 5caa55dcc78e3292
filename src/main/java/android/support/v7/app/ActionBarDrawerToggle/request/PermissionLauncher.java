/*
 * Holds a PermissionQuery from the constructor and an optional ActionListener set later with
 * setListener. After release() both getters return null.
 */
package android.support.v7.app.ActionBarDrawerToggle.request;

/**
 * A permission fix request and the listener told when it ends.
 */
public class PermissionLauncher {
    public PermissionQuery query;
    public ActionListener listener;

    public interface ActionListener {
        /**
         * The code is passed through as given by whoever calls onFinish; nothing here gives its
         * values a meaning.
         */
        void onFinish(int code);
    }

    public PermissionLauncher(PermissionQuery query) {
        this.query = query;
    }

    public PermissionQuery getQuery() {
        return query;
    }

    public ActionListener getListener() {
        return listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void release() {
        query = null;
        listener = null;
    }
}
