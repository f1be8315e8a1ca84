/*
 * Wraps the single_image_item layout, whose root is itself an ImageView and which has no child
 * bindings. bind performs no lookups: it checks the view for null and casts it, so only the root's
 * class is verified.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class SingleImageItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private SingleImageItemBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImageItemBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, since the annotation is not enforced at run time;
        // without it a null would pass the cast and yield a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleImageItemBinding((ImageView) rootView);
    }
}
