/*
 * Gives typed access to the views of layout descriptor_activity_map_info_layout_list_new. The
 * inflate overloads build the view tree and pass its root to bind. bind finds five descendant
 * views by id, in a fixed order, and stores them in final fields of a new instance. bind also
 * works on a tree inflated elsewhere, as long as its root is a RelativeLayout that holds all five
 * ids.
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
public final class DescriptorActivityMapInfoLayoutListNewBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the given view to RelativeLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public view fields are set once and are never null, because bind throws rather than
     * construct an instance when a lookup fails.
     */
    @NonNull
    public final ImageView ivDescriptorActivityMapInfoLayoutIcon;

    @NonNull
    public final LinearLayout llDescriptorActivityMapInfoLayout;

    @NonNull
    public final LinearLayout llDescriptorActivityMapInfoLayoutStatus;

    @NonNull
    public final ShadowLayout slDescriptorActivityMapInfoLayout;

    @NonNull
    public final TextView tvDescriptorActivityMapInfoLayoutTitle;

    private DescriptorActivityMapInfoLayoutListNewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDescriptorActivityMapInfoLayoutIcon,
            @NonNull LinearLayout llDescriptorActivityMapInfoLayout,
            @NonNull LinearLayout llDescriptorActivityMapInfoLayoutStatus,
            @NonNull ShadowLayout slDescriptorActivityMapInfoLayout,
            @NonNull TextView tvDescriptorActivityMapInfoLayoutTitle) {
        this.rootView = rootView;
        this.ivDescriptorActivityMapInfoLayoutIcon = ivDescriptorActivityMapInfoLayoutIcon;
        this.llDescriptorActivityMapInfoLayout = llDescriptorActivityMapInfoLayout;
        this.llDescriptorActivityMapInfoLayoutStatus = llDescriptorActivityMapInfoLayoutStatus;
        this.slDescriptorActivityMapInfoLayout = slDescriptorActivityMapInfoLayout;
        this.tvDescriptorActivityMapInfoLayoutTitle = tvDescriptorActivityMapInfoLayoutTitle;
    }

    /**
     * Returns the root given to the constructor; the RelativeLayout return type spares callers a
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutListNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to turn the root's layout attributes into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutListNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gets layout params suited to parent without attaching.
        // Attaching happens below only on request and needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.descriptor_activity_map_info_layout_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptorActivityMapInfoLayoutListNewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block, skipping later lookups and the
        // constructor, while id keeps the id that failed. Example: if the icon is found but
        // ll_descriptor_activity_map_info_layout is missing, the break leaves id at that second
        // id.
        missingId: {
            id = R.id.iv_descriptor_activity_map_info_layout_icon;
            ImageView ivDescriptorActivityMapInfoLayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDescriptorActivityMapInfoLayoutIcon == null) {
                break missingId;
            }

            id = R.id.ll_descriptor_activity_map_info_layout;
            LinearLayout llDescriptorActivityMapInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (llDescriptorActivityMapInfoLayout == null) {
                break missingId;
            }

            id = R.id.ll_descriptor_activity_map_info_layout_status;
            LinearLayout llDescriptorActivityMapInfoLayoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (llDescriptorActivityMapInfoLayoutStatus == null) {
                break missingId;
            }

            id = R.id.sl_descriptor_activity_map_info_layout;
            ShadowLayout slDescriptorActivityMapInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (slDescriptorActivityMapInfoLayout == null) {
                break missingId;
            }

            id = R.id.tv_descriptor_activity_map_info_layout_title;
            TextView tvDescriptorActivityMapInfoLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptorActivityMapInfoLayoutTitle == null) {
                break missingId;
            }

            return new DescriptorActivityMapInfoLayoutListNewBinding((RelativeLayout) rootView, ivDescriptorActivityMapInfoLayoutIcon, llDescriptorActivityMapInfoLayout, llDescriptorActivityMapInfoLayoutStatus, slDescriptorActivityMapInfoLayout, tvDescriptorActivityMapInfoLayoutTitle);
        }
        // getResourceName yields a name of the form package:id/entry, so the message ends in that
        // entry, for example id/tv_descriptor_activity_map_info_layout_title when the title view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
