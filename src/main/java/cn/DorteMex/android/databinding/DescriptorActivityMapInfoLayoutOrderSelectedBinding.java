/*
 * Gives typed access to the eight views of layout
 * descriptor_activity_map_info_layout_order_selected, using the same ids and field types as the
 * binding for descriptor_activity_map_info_layout_order. inflate creates the tree and calls bind.
 * bind resolves the eight ids one after another beneath the root and builds an instance only if
 * none is missing. A missing id ends the call with a NullPointerException naming that id, and no
 * instance is returned.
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

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
public final class DescriptorActivityMapInfoLayoutOrderSelectedBinding implements ViewBinding {
    /**
     * Root of the tree the views were found in; returned by getRoot and obtained in bind by
     * casting to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is final and non-null: the constructor is private and is reached
     * only after all eight lookups returned a view.
     */
    @NonNull
    public final ImageView ivActivityMapDescriptorInstallTag;

    @NonNull
    public final ImageView ivDescriptorActivityMapInfoLayoutOrderIcon;

    @NonNull
    public final TextView ivDescriptorActivityMapInfoLayoutOrderTitle;

    @NonNull
    public final LinearLayout llActivityMapDescriptorInstallTag;

    @NonNull
    public final LinearLayout llDescriptorActivityMapInfoLayoutOrderIcon;

    @NonNull
    public final ShadowLayout slDescriptorActivityMapInfoLayout;

    @NonNull
    public final TextView tvActivityMapDescriptorInstallStatus;

    @NonNull
    public final TextView tvEffectiveLabel;

    /**
     * Stores the root and the eight views in the order bind passes them.
     */
    private DescriptorActivityMapInfoLayoutOrderSelectedBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivActivityMapDescriptorInstallTag,
            @NonNull ImageView ivDescriptorActivityMapInfoLayoutOrderIcon,
            @NonNull TextView ivDescriptorActivityMapInfoLayoutOrderTitle,
            @NonNull LinearLayout llActivityMapDescriptorInstallTag,
            @NonNull LinearLayout llDescriptorActivityMapInfoLayoutOrderIcon,
            @NonNull ShadowLayout slDescriptorActivityMapInfoLayout,
            @NonNull TextView tvActivityMapDescriptorInstallStatus,
            @NonNull TextView tvEffectiveLabel) {
        this.rootView = rootView;
        this.ivActivityMapDescriptorInstallTag = ivActivityMapDescriptorInstallTag;
        this.ivDescriptorActivityMapInfoLayoutOrderIcon = ivDescriptorActivityMapInfoLayoutOrderIcon;
        this.ivDescriptorActivityMapInfoLayoutOrderTitle = ivDescriptorActivityMapInfoLayoutOrderTitle;
        this.llActivityMapDescriptorInstallTag = llActivityMapDescriptorInstallTag;
        this.llDescriptorActivityMapInfoLayoutOrderIcon = llDescriptorActivityMapInfoLayoutOrderIcon;
        this.slDescriptorActivityMapInfoLayout = slDescriptorActivityMapInfoLayout;
        this.tvActivityMapDescriptorInstallStatus = tvActivityMapDescriptorInstallStatus;
        this.tvEffectiveLabel = tvEffectiveLabel;
    }

    /**
     * Hands back the same RelativeLayout that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutOrderSelectedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is created detached
        // and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutOrderSelectedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but false keeps it from attaching. The parent still
        // supplies layout params, and the root is added to it just below only when attachToParent
        // is true, so a parent must then be supplied.
        View root = inflater.inflate(R.layout.descriptor_activity_map_info_layout_order_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutOrderSelectedBinding bind(@NonNull View rootView) {
        // Written before each lookup, so on failure it names the view that could not be found.
        int id;
        // A null result breaks out of this labeled block at once, so later ids are never searched.
        // Example: if ll_activity_map_descriptor_install_tag, the fourth lookup, is missing, id
        // holds that id and the last four ids are skipped.
        missingId: {
            id = R.id.iv_activity_map_descriptor_install_tag;
            // Searches among the descendants of rootView; the root's own id is not matched.
            ImageView ivActivityMapDescriptorInstallTag = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityMapDescriptorInstallTag == null) {
                break missingId;
            }

            id = R.id.iv_descriptor_activity_map_info_layout_order_icon;
            ImageView ivDescriptorActivityMapInfoLayoutOrderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDescriptorActivityMapInfoLayoutOrderIcon == null) {
                break missingId;
            }

            id = R.id.iv_descriptor_activity_map_info_layout_order_title;
            TextView ivDescriptorActivityMapInfoLayoutOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivDescriptorActivityMapInfoLayoutOrderTitle == null) {
                break missingId;
            }

            id = R.id.ll_activity_map_descriptor_install_tag;
            LinearLayout llActivityMapDescriptorInstallTag = ViewBindings.findChildViewById(rootView, id);
            if (llActivityMapDescriptorInstallTag == null) {
                break missingId;
            }

            id = R.id.ll_descriptor_activity_map_info_layout_order_icon;
            LinearLayout llDescriptorActivityMapInfoLayoutOrderIcon = ViewBindings.findChildViewById(rootView, id);
            if (llDescriptorActivityMapInfoLayoutOrderIcon == null) {
                break missingId;
            }

            id = R.id.sl_descriptor_activity_map_info_layout;
            ShadowLayout slDescriptorActivityMapInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (slDescriptorActivityMapInfoLayout == null) {
                break missingId;
            }

            id = R.id.tv_activity_map_descriptor_install_status;
            TextView tvActivityMapDescriptorInstallStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityMapDescriptorInstallStatus == null) {
                break missingId;
            }

            id = R.id.tv_effective_label;
            TextView tvEffectiveLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectiveLabel == null) {
                break missingId;
            }

            // Only reached after all eight views were found; rootView must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new DescriptorActivityMapInfoLayoutOrderSelectedBinding((RelativeLayout) rootView, ivActivityMapDescriptorInstallTag, ivDescriptorActivityMapInfoLayoutOrderIcon, ivDescriptorActivityMapInfoLayoutOrderTitle, llActivityMapDescriptorInstallTag, llDescriptorActivityMapInfoLayoutOrderIcon, slDescriptorActivityMapInfoLayout, tvActivityMapDescriptorInstallStatus, tvEffectiveLabel);
        }
        // getResourceName maps the failing id to a name of the form package:id/entry, for example
        // ending id/tv_effective_label, which becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
