/*
 * Binds the include_activity_hub_list_header layout, whose root must be a RelativeLayout. The
 * inflate methods create the layout and forward its root to bind. bind finds four required
 * children by id: a LinearLayout, an ImageView and two TextViews. None of these children is the
 * root itself, so every field except rootView comes from a search under the root. A binding object
 * exists only after all four lookups succeed.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeActivityHubListHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llActivityHubListBack;
    @NonNull
    public final ImageView tvActivityHubListHeadImage;
    @NonNull
    public final TextView tvActivityHubListSwitchScale;
    @NonNull
    public final TextView tvActivityHubListTitle;

    private IncludeActivityHubListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llActivityHubListBack, @NonNull ImageView tvActivityHubListHeadImage, @NonNull TextView tvActivityHubListSwitchScale, @NonNull TextView tvActivityHubListTitle) {
        this.rootView = rootView;
        this.llActivityHubListBack = llActivityHubListBack;
        this.tvActivityHubListHeadImage = tvActivityHubListHeadImage;
        this.tvActivityHubListSwitchScale = tvActivityHubListSwitchScale;
        this.tvActivityHubListTitle = tvActivityHubListTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeActivityHubListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to produce layout params for the inflated root; attaching is done by
     * hand afterwards. Either way, the value passed to bind is the layout root, which is what bind
     * expects. When attachToParent is true, parent must not be null.
     */
    @NonNull
    public static IncludeActivityHubListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_activity_hub_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order back, head image, switch scale, title. The first null skips the
     * rest, so if several views are missing, only the earliest one is reported.
     */
    @NonNull
    public static IncludeActivityHubListHeaderBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child view so its id can be reported.
        int id;
        missingId: {
            id = R.id.ll_activity_hub_list_back;
            LinearLayout llActivityHubListBack = ViewBindings.findChildViewById(rootView, id);
            if (llActivityHubListBack == null) {
                break missingId;
            }
            id = R.id.tv_activity_hub_list_head_image;
            // The generic return type is cast to the variable's type, so a view of another class
            // at this id throws ClassCastException here rather than producing a null.
            ImageView tvActivityHubListHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityHubListHeadImage == null) {
                break missingId;
            }
            id = R.id.tv_activity_hub_list_switch_scale;
            TextView tvActivityHubListSwitchScale = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityHubListSwitchScale == null) {
                break missingId;
            }
            id = R.id.tv_activity_hub_list_title;
            TextView tvActivityHubListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityHubListTitle == null) {
                break missingId;
            }
            // The root is cast only after all four lookups pass, so a root of the wrong type
            // surfaces here as ClassCastException, not as a missing-view error.
            return new IncludeActivityHubListHeaderBinding((RelativeLayout) rootView, llActivityHubListBack,
                    tvActivityHubListHeadImage, tvActivityHubListSwitchScale, tvActivityHubListTitle);
        }
        // getResourceName turns the numeric id into a package:id/entry name. For example, an
        // absent title yields a message ending in id/tv_activity_hub_list_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
