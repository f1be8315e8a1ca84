/*
 * Binds the item_spec_parameter layout, whose RelativeLayout root holds a divider, an icon image
 * and two text views. inflate creates the tree and delegates to bind. bind checks each ID in turn
 * and either constructs the binding or throws, naming the first ID it could not find. Fields are
 * final and simply point at the views inside the inflated hierarchy.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSpecParameterBinding implements ViewBinding {
    /**
     * Unlike the other item bindings, the root here is a RelativeLayout, and getRoot returns it
     * with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divideLine;

    @NonNull
    public final ImageView ivParameter;

    @NonNull
    public final TuhuRegularTextView tvParameterName;

    @NonNull
    public final TextView tvParameterPercentage;

    /**
     * Private; bind calls it only after all four children have been found.
     */
    private ItemSpecParameterBinding(@NonNull RelativeLayout rootView, @NonNull View divideLine,
            @NonNull ImageView ivParameter, @NonNull TuhuRegularTextView tvParameterName,
            @NonNull TextView tvParameterPercentage) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.ivParameter = ivParameter;
        this.tvParameterName = tvParameterName;
        this.tvParameterPercentage = tvParameterPercentage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecParameterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecParameterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the view is added to it afterward if
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_spec_parameter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecParameterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divide_line;
            // No cast is applied, so any view type carrying this ID is accepted as the divider.
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.iv_parameter;
            ImageView ivParameter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivParameter == null) {
                break missingId;
            }

            id = R.id.tv_parameter_name;
            // The view with this ID must be a TuhuRegularTextView or a subclass, otherwise the
            // cast throws ClassCastException instead of the missing-view error.
            TuhuRegularTextView tvParameterName = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParameterName == null) {
                break missingId;
            }

            id = R.id.tv_parameter_percentage;
            TextView tvParameterPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParameterPercentage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; a different root type throws ClassCastException
            // at this point.
            return new ItemSpecParameterBinding((RelativeLayout) rootView, divideLine, ivParameter,
                    tvParameterName, tvParameterPercentage);
        }
        // For example, if iv_parameter is absent, the divider lookup succeeds, the break leaves id
        // at R.id.iv_parameter, and the exception message carries that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
