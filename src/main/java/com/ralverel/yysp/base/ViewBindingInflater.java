package com.ralverel.yysp.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the view binding that a screen or list row names as its type argument.
 */
public final class ViewBindingInflater {
    private ViewBindingInflater() {
    }

    /** Inflates the binding given as type argument 0 of the owner's first parameterized superclass. */
    public static ViewBinding inflate(Class<?> owner, LayoutInflater inflater, ViewGroup parent) {
        Type type = owner.getGenericSuperclass();
        // Walks up the superclasses until a generic one is found, so the owner needs one somewhere
        // above it.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        // Argument 0 must be a concrete binding class, not a type variable, or this cast fails.
        return inflateBinding((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0], inflater, parent);
    }

    /** Inflates the given binding class through its static inflate(inflater, parent, false). */
    public static ViewBinding inflateBinding(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent) {
        try {
            // attachToParent is false, so parent only supplies layout params. Any reflective
            // failure is rethrown as an IllegalStateException.
            return (ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
