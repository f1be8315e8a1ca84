/*
 * Binds an empty-state layout: a LinearLayout root holding an image and a text view. bind() finds
 * the image and the text under the root and reuses the root itself as llNoData. inflate() inflates
 * the layout detached, attaches it to the parent if asked, and then binds the layout root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ViewBbsNoDataBinding implements ViewBinding {
    @NonNull
    public final ImageView ivNoData;
    /**
     * Always the same object as rootView.
     */
    @NonNull
    public final LinearLayout llNoData;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvNoData;

    private ViewBbsNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData, @NonNull LinearLayout llNoData, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.llNoData = llNoData;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewBbsNoDataBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the exception names whichever of iv_no_data or
        // tv_no_data is missing first.
        int id = R.id.iv_no_data;
        ImageView ivNoData = (ImageView) rootView.findViewById(R.id.iv_no_data);
        if (ivNoData != null) {
            // The root is cast here, after the image is found. A root that is not a LinearLayout
            // but has the image throws ClassCastException before the text view is looked up.
            LinearLayout llNoData = (LinearLayout) rootView;
            id = R.id.tv_no_data;
            TextView tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
            if (tvNoData != null) {
                // llNoData is passed twice, once as the root and once as the llNoData field.
                return new ViewBbsNoDataBinding(llNoData, ivNoData, llNoData, tvNoData);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewBbsNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBbsNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind() receives the layout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_bbs_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
