/*
 * Creates views of a given View subclass by reflection, through its public constructor that takes
 * a single Context, and remembers the latest instance. Any reflection failure, including an
 * exception thrown inside that constructor, is rethrown wrapped in a RuntimeException.
 */
package com.dortemex.ui.component.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 视图生成器，实现视图生成过程
 */
public class ViewCreator<V extends View> {

	private static final String TAG = "ViewCreator";
	private Class<V> viewClass;

	private V lastCreatedView;

	public ViewCreator(@NonNull Class<V> viewClass) {
		this.viewClass = viewClass;
	}

	private void rethrow(Exception e) {
		viewClass.getCanonicalName();
		e.getMessage();
		throw new RuntimeException(e);
	}

	public V createView(@NonNull Context context, ViewGroup parent) {
		try {
			Constructor<V> cons = viewClass.getConstructor(Context.class);
			lastCreatedView = cons.newInstance(context);

			return lastCreatedView;
		} catch (InstantiationException e) {
			rethrow(e);
		} catch (IllegalAccessException e) {
			rethrow(e);
		} catch (InvocationTargetException e) {
			rethrow(e);
		} catch (NoSuchMethodException e) {
			rethrow(e);
		}

		// Reached only in theory, since rethrow always throws; the compiler still needs a
		// terminating statement here.
		throw new RuntimeException("Failed to create View of class: " + viewClass);
	}
}
