/*
 * Binds layout descriptor_activity_map_mark_certified_big, whose RelativeLayout root must contain
 * an ImageView with id iv_activity_map_descriptor. inflate builds the tree and calls bind. bind
 * finds that view below the root and wraps both in a new instance, or throws when the view is
 * absent.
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
public final class DescriptorActivityMapMarkCertifiedBigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivActivityMapDescriptor;

    private DescriptorActivityMapMarkCertifiedBigBinding(@NonNull RelativeLayout rootView,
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
    public static DescriptorActivityMapMarkCertifiedBigBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptorActivityMapMarkCertifiedBigBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. The root is added to it only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.descriptor_activity_map_mark_certified_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptorActivityMapMarkCertifiedBigBinding bind(@NonNull View rootView) {
        // There is a single lookup, so id is always iv_activity_map_descriptor when the exception
        // below is built.
        int id;
        missingId: {
            id = R.id.iv_activity_map_descriptor;
            ImageView ivActivityMapDescriptor = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityMapDescriptor == null) {
                break missingId;
            }

            return new DescriptorActivityMapMarkCertifiedBigBinding((RelativeLayout) rootView, ivActivityMapDescriptor);
        }
        // The message ends in the resource name of the form package:id/iv_activity_map_descriptor
        // and is thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
