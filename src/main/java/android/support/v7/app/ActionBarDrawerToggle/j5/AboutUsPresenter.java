/*
 * Presenter for the about-us view; it adds nothing beyond BasePresenter except running one
 * DefaultTask constructor.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.h5.AboutUsContract;
import android.support.v7.app.ActionBarDrawerToggle.h5.AboutUsView;

public class AboutUsPresenter extends BasePresenter<AboutUsView>
        implements AboutUsContract {

    /**
     * The context goes to BasePresenter before DefaultTask is constructed.
     */
    public AboutUsPresenter(Context context) {
        super(context);
        // The created object is not stored; only its constructor runs.
        new android.support.v7.app.ActionBarDrawerToggle.manager.DefaultTask();
    }


}
