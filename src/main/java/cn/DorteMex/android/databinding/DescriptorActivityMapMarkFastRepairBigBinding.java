/*
 * Binds layout descriptor_activity_map_mark_fast_repair_big, which shares the id
 * iv_activity_map_descriptor with the two certified bindings. inflate builds the tree and passes
 * its root to bind. bind looks below the root for that ImageView and wraps the root and view in a
 * new instance, or throws when the view is missing.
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
public final class DescriptorActivityMapMarkFastRepairBigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivActivityMapDescriptor;

    private DescriptorActivityMapMarkFastRepairBigBinding(@NonNull RelativeLayout rootView,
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
    public static DescriptorActivityMapMarkFastRepairBigBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptorActivityMapMarkFastRepairBigBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, shapes the layout params only. The root is added to it just below
        // when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.descriptor_activity_map_mark_fast_repair_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptorActivityMapMarkFastRepairBigBinding bind(@NonNull View rootView) {
        // With a single lookup, this can only hold iv_activity_map_descriptor when the exception
        // is built.
        int id;
        missingId: {
            id = R.id.iv_activity_map_descriptor;
            ImageView ivActivityMapDescriptor = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityMapDescriptor == null) {
                break missingId;
            }

            return new DescriptorActivityMapMarkFastRepairBigBinding((RelativeLayout) rootView, ivActivityMapDescriptor);
        }
        // The resource name, of the form package:id/iv_activity_map_descriptor, is appended to the
        // message of the NullPointerException thrown for the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
