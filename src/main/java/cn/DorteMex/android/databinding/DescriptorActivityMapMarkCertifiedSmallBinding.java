/*
 * Binds layout descriptor_activity_map_mark_certified_small, which uses the same single id,
 * iv_activity_map_descriptor, as the certified_big binding. inflate creates the tree and hands the
 * root to bind. bind keeps the root, cast to RelativeLayout, and the ImageView found beneath it,
 * or throws if that view is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
public final class DescriptorActivityMapMarkCertifiedSmallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivActivityMapDescriptor;

    private DescriptorActivityMapMarkCertifiedSmallBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivActivityMapDescriptor) {
        this.rootView = rootView;
        this.ivActivityMapDescriptor = ivActivityMapDescriptor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptorActivityMapMarkCertifiedSmallBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached and with no container, so the root's layout attributes are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptorActivityMapMarkCertifiedSmallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The root is added to parent only when attachToParent
        // is true, so a non-null parent is required in that case.
        View root = inflater.inflate(R.layout.descriptor_activity_map_mark_certified_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptorActivityMapMarkCertifiedSmallBinding bind(@NonNull View rootView) {
        // Set before the only lookup, so a failure always reports iv_activity_map_descriptor.
        int id;
        missingId: {
            id = R.id.iv_activity_map_descriptor;
            ImageView ivActivityMapDescriptor = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityMapDescriptor == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new DescriptorActivityMapMarkCertifiedSmallBinding((RelativeLayout) rootView, ivActivityMapDescriptor);
        }
        // A missing view turns into a NullPointerException whose message carries the full resource
        // name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
