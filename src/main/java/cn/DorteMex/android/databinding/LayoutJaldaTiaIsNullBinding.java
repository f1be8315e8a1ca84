/*
 * Binds layout_love_car_is_null, a LinearLayout root holding an ll_add_car LinearLayout. inflate
 * builds the tree, bind resolves that one child and getRoot returns the root. nullLayout needs no
 * lookup, being the root itself.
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

public final class LayoutJaldaTiaIsNullBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llAddCar;
    @NonNull
    public final LinearLayout nullLayout;
    @NonNull
    private final LinearLayout rootView;

    private LayoutJaldaTiaIsNullBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.llAddCar = linearLayout2;
        this.nullLayout = linearLayout3;
    }

    @NonNull
    public static LayoutJaldaTiaIsNullBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_add_car);
        if (linearLayout != null) {
            // The root is cast and passed twice, so nullLayout and rootView are the same object.
            return new LayoutJaldaTiaIsNullBinding((LinearLayout) view, linearLayout, (LinearLayout) view);
        }
        // Only ll_add_car is required, so this message always names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_add_car)));
    }

    @NonNull
    public static LayoutJaldaTiaIsNullBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaIsNullBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the inflated root that bind expects; the
        // parent contributes only layout params.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_is_null, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
