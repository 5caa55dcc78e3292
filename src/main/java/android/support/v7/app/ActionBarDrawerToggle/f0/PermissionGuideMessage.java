/*
 * An instance can only show that it was posted. Receivers cannot read a code or a payload back
 * from it.
 */
package android.support.v7.app.ActionBarDrawerToggle.f0;

/**
 * Posted by the permission guide screens; carries a message code, optionally with a payload of
 * type T, and keeps neither.
 */
public class PermissionGuideMessage<T> {
    public PermissionGuideMessage(int code){

    }

    public PermissionGuideMessage(int code,T payload) {

    }
}
