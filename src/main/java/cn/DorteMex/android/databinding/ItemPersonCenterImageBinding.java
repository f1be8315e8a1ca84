/*
 * Wraps a layout whose root is itself an ImageView, so the same view is exposed both as the
 * binding root and as img. Both inflate overloads build the view and pass it to bind, which
 * creates the binding.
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

public final class ItemPersonCenterImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView img;

    private ItemPersonCenterImageBinding(@NonNull ImageView rootView,
                                         @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonCenterImageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the call returns the layout's
        // own root and not the parent. The parent still supplies layout params, and attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_person_center_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterImageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the image.
        ImageView img = (ImageView) rootView;

        // rootView and img are one object. A root that is not an ImageView fails this cast with
        // ClassCastException.
        return new ItemPersonCenterImageBinding((ImageView) rootView, img);
    }
}
