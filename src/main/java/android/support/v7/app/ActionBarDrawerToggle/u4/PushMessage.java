/*
 * Has no constructor or setters, so content and show start as null and false until a JSON parser
 * fills the same-named fields.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * A push message stored as JSON, e.g. {"content":"...","show":true}.
 */
public class PushMessage {

    public String content;
    public boolean show;

    public String getContent() {
        return content;
    }

    /**
     * Whether the message is to be shown; such a message cannot be dismissed.
     */
    public boolean isShow() {
        return show;
    }
}
