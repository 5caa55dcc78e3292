/*
 * Exposes a method of a target object to FreeMarker templates both as a callable and as an
 * indexable sequence. A call asks the resolver for a ResolvedMethod matching the argument list and
 * then invokes it on the target with the wrapper. Indexing with [i] goes through the same path
 * with the index as the only argument. Asking for the size is refused.
 */
package android.support.v7.app.ActionBarDrawerToggle.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.beans._MethodUtil;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateSequenceModel;

import freemarker.template.SimpleNumber;
import freemarker.template.TemplateModelException;

import java.util.Collections;
import java.util.List;

public class MethodModel
    implements TemplateMethodModelEx, TemplateSequenceModel
{

    public MethodModel(Object target, MethodResolver resolver, BeansWrapper env)
    {
    	this.target = target;
        this.resolver = resolver;
        this.env = env;
    }

    @Override
    public Object exec(List args)
        throws TemplateModelException
    {
        ResolvedMethod resolvedmethod;
        // Resolution runs outside the try, so its failures propagate without the invocation
        // wrapping below.
        resolvedmethod = resolver.resolve(args, env);
        Object result;
        try
        {
            result = resolvedmethod.invoke(env, target);
        }
        catch(Exception exception)
        {
            // Template exceptions pass through unchanged, while any other failure is wrapped with
            // the target and the resolved member as context.
            if(exception instanceof TemplateModelException)
                throw (TemplateModelException)exception;
            throw _MethodUtil.newInvocationTemplateModelException(target, resolvedmethod.getMember(), exception);
        }
        return result;
    }

    @Override
    public TemplateModel get(int i)
        throws TemplateModelException
    {
        // For example, method[3] calls exec with one SimpleNumber 3. The result is cast, so a
        // return value that is not a TemplateModel throws ClassCastException.
        return (TemplateModel)exec(Collections.singletonList(new SimpleNumber(new Integer(i))));
    }

    @Override
    public int size()
        throws TemplateModelException
    {
        // A method's result count is unknown, so template size checks fail with an error.
        throw new TemplateModelException((new StringBuffer()).append("?size is unsupported for ").append(MethodModel.class.getName()).toString());
    }

    public final Object target;
    public final MethodResolver resolver;
    public final BeansWrapper env;
}
