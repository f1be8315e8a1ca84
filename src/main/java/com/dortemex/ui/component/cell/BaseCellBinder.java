/*
 * Binds BaseCell data to views through either a view-holder factory or a class-based view factory,
 * whichever constructor was used. createView prefers the holder factory, then the class factory,
 * and otherwise returns a bare View. bind and unbind try a view holder on the view only when the
 * holder factory is set, and give the work to the fallback binder whenever no holder is found.
 */
package com.dortemex.ui.component.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellBinder;

public class BaseCellBinder<T extends ViewHolderCreator.ViewHolder, V extends View> implements CellBinding<BaseCell, V> {
    private static final String TAG = "BaseCellBinder";

    /**
     * Set only by the class-based constructor; createView uses it when no holder factory exists.
     */
    private ViewCreator<V> defaultFactory;
    /**
     * Set only by the holder-factory constructor; whether it is non-null decides if bind and
     * unbind look for a view holder at all.
     */
    private ViewHolderCreator<T, V> customFactory;
    @NonNull
    private CellBinder fallbackBinder;

    public BaseCellBinder(@NonNull Class<V> clazz, @NonNull CellBinder fallbackBinder) {
        this.defaultFactory = new ViewCreator<>(clazz);
        this.fallbackBinder = fallbackBinder;
    }

    public BaseCellBinder(@NonNull ViewHolderCreator<T, V> factory, @NonNull CellBinder fallbackBinder) {
        this.customFactory = factory;
        this.fallbackBinder = fallbackBinder;
    }

    @Override
    public void bind(@NonNull BaseCell data, @NonNull V view) {
        // With no holder factory, no lookup is done, so views made from a class always go to the
        // fallback binder.
        ViewHolderCreator.ViewHolder viewHolder = customFactory != null ? ViewHolderCreator.getViewHolder(view) : null;
        if (viewHolder != null) {
            viewHolder.bindCell(data);
        } else {
            fallbackBinder.bind(data, view);
        }
    }

    @NonNull
    @Override
    public V createView(Context context, ViewGroup parent) {
        if (customFactory != null) {
            return customFactory.createView(context, parent);
        } else if (defaultFactory != null) {
            return defaultFactory.createView(context, parent);
        } else {
            View view = new View(context);
            return (V)view;
        }
    }

    @Override
    public void unbind(@NonNull BaseCell data, @NonNull V view) {
        ViewHolderCreator.ViewHolder viewHolder = customFactory != null ? ViewHolderCreator.getViewHolder(view) : null;
        if (viewHolder != null) {
            viewHolder.unbindCell(data);
        } else {
            fallbackBinder.unbind(data, view);
        }
    }
}
