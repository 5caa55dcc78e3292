/*
 * Presenter for the validity view. Its only check, a, returns true for any context, including
 * null, since the argument is never dereferenced.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.h5.ValidityContract;
import android.support.v7.app.ActionBarDrawerToggle.h5.ValidityView;

public class ValidityPresenter extends BasePresenter<ValidityView>
        implements ValidityContract {

    public ValidityPresenter(Context context) {
        // The context only reaches BasePresenter; the check above does not use it.
        super(context);
    }

    /**
     * Always returns true; the context is not inspected.
     */
    public boolean a(Context context) {
        return true;
    }
}
