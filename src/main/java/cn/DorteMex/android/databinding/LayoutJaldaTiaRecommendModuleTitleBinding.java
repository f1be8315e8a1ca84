/*
 * Wraps layout_love_car_recommend_module_title, whose RelativeLayout root contains a single
 * required TextView. inflate creates the tree, bind checks for the text view and getRoot returns
 * the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutJaldaTiaRecommendModuleTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvRecommendationModuleTitle;

    private LayoutJaldaTiaRecommendModuleTitleBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.tvRecommendationModuleTitle = textView;
    }

    @NonNull
    public static LayoutJaldaTiaRecommendModuleTitleBinding bind(@NonNull View view) {
        // findViewById searches the root and its descendants for tv_recommendation_module_title; a
        // null result means the inflated layout lacks it.
        TextView textView = (TextView) view.findViewById(R.id.tv_recommendation_module_title);
        if (textView != null) {
            // A root that is not a RelativeLayout throws ClassCastException here rather than the
            // NullPointerException below.
            return new LayoutJaldaTiaRecommendModuleTitleBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_recommendation_module_title)));
    }

    @NonNull
    public static LayoutJaldaTiaRecommendModuleTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaRecommendModuleTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used for layout params only. When z is true the new root is added to it
        // afterwards, so the parent must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_recommend_module_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
