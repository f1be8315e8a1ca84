/*
 * Gives typed access to the eight views of layout descriptor_activity_map_info_layout_order.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up each view by
 * id in the order the fields are declared. Only when all eight are found does it pass them, with
 * the root, to the private constructor. The binding for
 * descriptor_activity_map_info_layout_order_selected looks up the same eight ids, and
 * sl_descriptor_activity_map_info_layout is also looked up by the list_new binding.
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
public final class DescriptorActivityMapInfoLayoutOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * All eight public view fields are assigned once in the constructor and are never null,
     * because bind constructs only after every lookup succeeds.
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
     * Private, so bind is the only way an instance is made; the arguments follow the order of the
     * fields.
     */
    private DescriptorActivityMapInfoLayoutOrderBinding(@NonNull RelativeLayout rootView,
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
     * Returns the root given to the constructor, typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutOrderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root gets no layout params from a
        // container, and the caller adds getRoot to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutOrderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params here. The root is added to it by
        // the check below, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.descriptor_activity_map_info_layout_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutOrderBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it still holds the id of the first
        // view that was not found.
        int id;
        // Lookups run top to bottom, and the first null breaks out of this block, skipping the
        // rest and the constructor. Example: if the first two are found but
        // iv_descriptor_activity_map_info_layout_order_title is absent, id holds that third id at
        // the break.
        missingId: {
            id = R.id.iv_activity_map_descriptor_install_tag;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // finds nothing when rootView is not a ViewGroup.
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

            // Reached only when every lookup succeeded; the cast fails if the layout's root is not
            // a RelativeLayout.
            return new DescriptorActivityMapInfoLayoutOrderBinding((RelativeLayout) rootView, ivActivityMapDescriptorInstallTag, ivDescriptorActivityMapInfoLayoutOrderIcon, ivDescriptorActivityMapInfoLayoutOrderTitle, llActivityMapDescriptorInstallTag, llDescriptorActivityMapInfoLayoutOrderIcon, slDescriptorActivityMapInfoLayout, tvActivityMapDescriptorInstallStatus, tvEffectiveLabel);
        }
        // Turns the failing id into its full resource name of the form package:id/entry and
        // reports it as a NullPointerException. For example, the message ends in
        // id/tv_effective_label when that last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
