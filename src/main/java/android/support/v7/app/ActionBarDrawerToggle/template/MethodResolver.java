/*
 * resolve walks the stored methods in array order and skips any whose parameter count differs from
 * the argument count. For the rest it unwraps each template argument to the matching parameter
 * type with the wrapper. The first method whose arguments all unwrap is returned as a
 * ResolvedMethod holding the unwrapped values, ready to invoke.
 */
package android.support.v7.app.ActionBarDrawerToggle.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.ObjectWrapperAndUnwrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The overloads of one method (FreeMarker keeps its own resolver package-private). The first
 * overload whose parameters take the unwrapped arguments is chosen.
 */
public final class MethodResolver {

    public final Method[] methods;

    public MethodResolver(Method... methods) {
        this.methods = methods;
    }

    public ResolvedMethod resolve(List args, BeansWrapper env) throws TemplateModelException {
        for (Method method : methods) {
            Class<?>[] types = method.getParameterTypes();
            // A varargs method is matched by its declared count, with the vararg counted as one
            // array parameter.
            if (types.length != args.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            int i = 0;
            for (; i < types.length; i++) {
                // tryUnwrapTo reports failure by returning the CANT_UNWRAP_TO_TARGET_CLASS marker,
                // not by throwing.
                values[i] = env.tryUnwrapTo((TemplateModel) args.get(i), types[i]);
                if (values[i] == ObjectWrapperAndUnwrapper.CANT_UNWRAP_TO_TARGET_CLASS) {
                    break;
                }
            }
            // i reaches types.length only when no break happened. Example: a call with no
            // arguments picks the first zero-parameter method, since the inner loop has nothing to
            // unwrap.
            if (i == types.length) {
                return new ResolvedMethod(method, values);
            }
        }
        // Also reached when the methods array is empty.
        throw new TemplateModelException("No overload takes these arguments");
    }
}
