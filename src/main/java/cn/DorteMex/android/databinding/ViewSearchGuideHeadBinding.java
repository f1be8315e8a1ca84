/*
 * Gives typed access to a search guide header layout whose LinearLayout root contains a banner
 * frame, a title row and a category text view. The inflate overloads inflate the layout without
 * attaching it and then hand the root to bind. Bind looks up the three children in order and
 * constructs the holder only when all of them exist. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ViewSearchGuideHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvGuidecategory;

    private ViewSearchGuideHeadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner,
            @NonNull LinearLayout llTitle, @NonNull TextView tvGuidecategory) {
        this.rootView = rootView;
        this.flBanner = flBanner;
        this.llTitle = llTitle;
        this.tvGuidecategory = tvGuidecategory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchGuideHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchGuideHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root instead of the parent, while a
        // non-null parent still supplies matching layout params. Attaching is done afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_search_guide_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchGuideHeadBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in field order, so if several children are missing, only the earliest
            // one in this sequence is reported.
            id = R.id.fl_banner;
            FrameLayout flBanner = rootView.findViewById(id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_guidecategory;
            TextView tvGuidecategory = rootView.findViewById(id);
            if (tvGuidecategory == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; any other type throws
            // ClassCastException after all lookups have passed.
            return new ViewSearchGuideHeadBinding((LinearLayout) rootView, flBanner, llTitle,
                    tvGuidecategory);
        }
        // The message reports the id of the failed lookup as its full resource name rather than
        // its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
