/*
 * Binds a layout whose root is a RelativeLayout holding a single icon-font arrow view. The
 * one-argument inflate() delegates to the three-argument form. That form inflates the layout
 * detached, adds the root to the parent if asked, and then calls bind() on the layout root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ViewBbsCarCircleRecommendHeaderBinding implements ViewBinding {
    @NonNull
    public final IconFontTextView iconRightArrow;
    @NonNull
    private final RelativeLayout rootView;

    private ViewBbsCarCircleRecommendHeaderBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView iconRightArrow) {
        this.rootView = rootView;
        this.iconRightArrow = iconRightArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewBbsCarCircleRecommendHeaderBinding bind(@NonNull View rootView) {
        // Only one view is required, so its ID is used directly and no running id variable is
        // kept.
        IconFontTextView iconRightArrow = (IconFontTextView) rootView.findViewById(R.id.icon_right_arrow);
        if (iconRightArrow != null) {
            // The root is cast to RelativeLayout, so a root of any other type throws
            // ClassCastException.
            return new ViewBbsCarCircleRecommendHeaderBinding((RelativeLayout) rootView, iconRightArrow);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.icon_right_arrow);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewBbsCarCircleRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout gets no parent layout parameters and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBbsCarCircleRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a parent supply layout parameters. Adding
        // the view separately keeps bind() pointed at the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_bbs_car_circle_recommend_header, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
