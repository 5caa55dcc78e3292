package android.support.v7.app.ActionBarDrawerToggle.template;

import android.support.v7.app.ActionBarDrawerToggle.factory.ModelFactory;
import android.support.v7.app.ActionBarDrawerToggle.model.Model;
import android.support.v7.app.ActionBarDrawerToggle.model.ModelWrapper;

import java.util.Date;

public final class DateModelFactory implements ModelFactory
{
	@Override
	public Model create(Object object, ModelWrapper objectwrapper)
	{
		// Unchecked casts: a non-Date object or a non-Environment2 wrapper throws
		// ClassCastException.
		return new DateTemplateModel((Date)object, (Environment2)objectwrapper);
	}
}
