/*
 * The only member forwards the object and wrapper to BeanModel. Template access to the wrapped
 * object's properties and methods therefore comes entirely from BeanModel.
 */
package android.support.v7.app.ActionBarDrawerToggle.template;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;

/**
 * FreeMarker's BeanModel, whose constructor with the introspect-now flag is package-private: the
 * public constructor used here introspects the object's class at once whatever the flag says.
 */
public class DateModelBase extends BeanModel {

    public DateModelBase(Object object, BeansWrapper wrapper, boolean introspectNow) {
        super(object, wrapper);
    }
}
