/*
 * Wraps the RecyclerView that forms the whole recycler_view_map_indicator_menu layout, so callers
 * get a typed root with no child lookups. Either inflate overload creates the view and passes it
 * to bind, which only null-checks and casts it; getRoot then hands back that same instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class RecyclerViewMapIndicatorMenuBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    private RecyclerViewMapIndicatorMenuBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewMapIndicatorMenuBinding bind(@NonNull View rootView) {
        // A cast lets null through unchanged, so without this check bind would return a binding
        // whose getRoot yields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a RecyclerView.
        return new RecyclerViewMapIndicatorMenuBinding(
        (RecyclerView) rootView
        );
    }

    @NonNull
    public static RecyclerViewMapIndicatorMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewMapIndicatorMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_view_map_indicator_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
