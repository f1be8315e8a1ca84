/*
 * Wraps the `item_camera_layout` layout, whose binding exposes only its root `LinearLayout` and no
 * child views. `inflate` builds the tree and hands the root to `bind`, which checks it for null
 * and casts it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemCameraLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemCameraLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's `LayoutParams`. Attaching happens below, and
        // a null parent with `attachToParent` true throws at `addView`.
        View root = inflater.inflate(R.layout.item_camera_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups to catch a bad root, this explicit check is the only null guard. A
        // non-null root that is not a `LinearLayout` still throws ClassCastException at the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemCameraLayoutBinding((LinearLayout) rootView);
    }
}
