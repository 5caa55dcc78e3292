package android.support.v7.app.ActionBarDrawerToggle.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.util.ModelFactory;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;

import java.util.Date;

public final class DateModelFactory implements ModelFactory
{
	@Override
	public TemplateModel create(Object object, ObjectWrapper objectwrapper)
	{
		// Unchecked casts: a non-Date object or a non-BeansWrapper wrapper throws
		// ClassCastException.
		return new freemarker.ext.beans.DateModel((Date)object, (BeansWrapper)objectwrapper);
	}
}
