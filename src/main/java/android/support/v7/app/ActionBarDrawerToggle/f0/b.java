package android.support.v7.app.ActionBarDrawerToggle.f0;

/**
 * Carries a message code, optionally with a payload of type T.
 */
public class b<T> {
    public b(int message){

    }

    public b(int message,T bean) {

    }
}
