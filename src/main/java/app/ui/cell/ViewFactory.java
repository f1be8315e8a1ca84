package app.ui.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.ClassRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.BaseCellBinder;
import com.dortemex.ui.component.cell.CellBinding;
import com.dortemex.ui.component.cell.ViewCreator;
import com.dortemex.ui.component.cell.ViewHolderCreator;

import app.registry.CellBinder;

/**
 * Creates the view of one cell type, from its view class or from a ViewHolderCreator, and binds
 * cells to it: views made by a ViewHolderCreator bind through their view holder (via the
 * component library's BaseCellBinder, which may call the holder), all others through the
 * registry's CellBinder.
 */
public class ViewFactory<T extends ViewHolderCreator.ViewHolder, V extends View> implements CellBinding<BaseCell, V> {

    private ViewCreator<V> defaultFactory;
    private ViewHolderCreator<T, V> customFactory;
    private BaseCellBinder<T, V> holderBinding;
    @NonNull
    private final CellBinder fallbackBinder;

    public ViewFactory(@NonNull Class<V> clazz, @NonNull CellBinder fallbackBinder) {
        this.defaultFactory = new ViewCreator<>(clazz);
        this.fallbackBinder = fallbackBinder;
    }

    public ViewFactory(@NonNull ViewHolderCreator<T, V> factory, @NonNull CellBinder fallbackBinder) {
        this.customFactory = factory;
        // Only used for views that carry a view holder, so its own fallback is never reached.
        this.holderBinding = new BaseCellBinder<>(factory,
                new com.dortemex.ui.component.binding.CellBinder(new ClassRegistry()));
        this.fallbackBinder = fallbackBinder;
    }

    @Override
    public void bind(@NonNull BaseCell data, @NonNull V view) {
        ViewHolderCreator.ViewHolder viewHolder = customFactory != null ? ViewHolderCreator.getViewHolder(view) : null;
        if (viewHolder != null) {
            holderBinding.bind(data, view);
        } else {
            fallbackBinder.bindCell(data, view);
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
            return (V) view;
        }
    }

    @Override
    public void unbind(@NonNull BaseCell data, @NonNull V view) {
        ViewHolderCreator.ViewHolder viewHolder = customFactory != null ? ViewHolderCreator.getViewHolder(view) : null;
        if (viewHolder != null) {
            holderBinding.unbind(data, view);
        } else {
            fallbackBinder.unbindCell(data, view);
        }
    }
}
