/*
 * Pairs a Method with arguments already unwrapped by MethodResolver. invoke calls it reflectively
 * on target and wraps the return value back into a template model with the same wrapper.
 */
package android.support.v7.app.ActionBarDrawerToggle.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * A method chosen by MethodResolver with its unwrapped arguments.
 */
public final class ResolvedMethod {

    public final Method method;
    public final Object[] args;

    public ResolvedMethod(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public TemplateModel invoke(BeansWrapper env, Object target) throws Exception {
        // Reflection errors, and exceptions from the method itself wrapped in
        // InvocationTargetException, propagate to the caller. A static method ignores target.
        return env.wrap(method.invoke(target, args));
    }

    public Member getMember() {
        return method;
    }
}
