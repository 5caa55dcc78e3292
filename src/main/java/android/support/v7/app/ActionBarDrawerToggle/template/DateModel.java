/*
 * Wraps a date for FreeMarker through DateModelBase, always passing false as the third argument.
 */
package android.support.v7.app.ActionBarDrawerToggle.template;

import freemarker.ext.beans.BeansWrapper;

public final class DateModel extends DateModelBase {
    
    public DateModel(Object object, BeansWrapper env) {
        super(object, env, false);
    }
}
