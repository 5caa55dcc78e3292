package android.support.v7.app.ActionBarDrawerToggle.template;

public final class DateModel extends DateModelBase {
    
    /**
     * Always passes false as the base class's third argument.
     */
    public DateModel(Object object, Environment2 env) {
        super(object, env, false);
    }
}
