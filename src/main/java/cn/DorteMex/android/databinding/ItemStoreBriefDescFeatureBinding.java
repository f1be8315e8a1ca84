/*
 * Binds the item_store_brief_desc_feature layout. inflate builds the view tree from the resource
 * and passes its LinearLayout root to bind. bind resolves three TextViews by id, the desc, icon
 * and title views in that order, and wraps them in a binding whose fields never change. The first
 * id not found aborts with an exception naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStoreBriefDescFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemStoreBriefDescFeatureDesc;

    /**
     * bind casts the view with id tv_item_store_brief_desc_feature_icon to TextView, so a view of
     * another type there raises ClassCastException.
     */
    @NonNull
    public final TextView tvItemStoreBriefDescFeatureIcon;

    @NonNull
    public final TextView tvItemStoreBriefDescFeatureTitle;

    /**
     * Only bind constructs instances, passing views it has already checked for null.
     */
    private ItemStoreBriefDescFeatureBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvItemStoreBriefDescFeatureDesc,
            @NonNull TextView tvItemStoreBriefDescFeatureIcon,
            @NonNull TextView tvItemStoreBriefDescFeatureTitle) {
        this.rootView = rootView;
        this.tvItemStoreBriefDescFeatureDesc = tvItemStoreBriefDescFeatureDesc;
        this.tvItemStoreBriefDescFeatureIcon = tvItemStoreBriefDescFeatureIcon;
        this.tvItemStoreBriefDescFeatureTitle = tvItemStoreBriefDescFeatureTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreBriefDescFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attaching; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreBriefDescFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the item root for bind; a parent
        // only contributes layout params.
        View root = inflater.inflate(R.layout.item_store_brief_desc_feature, parent, false);
        // parent must be non-null here; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreBriefDescFeatureBinding bind(@NonNull View rootView) {
        // Records the id being looked up so that the exception can name it after a break.
        int id;
        missingId: {
            id = R.id.tv_item_store_brief_desc_feature_desc;
            TextView tvItemStoreBriefDescFeatureDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemStoreBriefDescFeatureDesc == null) {
                break missingId;
            }

            id = R.id.tv_item_store_brief_desc_feature_icon;
            TextView tvItemStoreBriefDescFeatureIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemStoreBriefDescFeatureIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_store_brief_desc_feature_title;
            TextView tvItemStoreBriefDescFeatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemStoreBriefDescFeatureTitle == null) {
                break missingId;
            }

            // All three were found; the root is cast, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new ItemStoreBriefDescFeatureBinding((LinearLayout) rootView,
                    tvItemStoreBriefDescFeatureDesc, tvItemStoreBriefDescFeatureIcon,
                    tvItemStoreBriefDescFeatureTitle);
        }
        // For example, if the desc view is missing, the icon and title views are not looked up and
        // the desc id's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
