/*
 * Binds the view_cms_img_ae layout, whose ConstraintLayout root holds one ShapeableImageView.
 * inflate leads to bind, which needs only the ivMix child; if it is absent, bind throws a
 * NullPointerException naming its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewCmsImgAeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ShapeableImageView ivMix;

    private ViewCmsImgAeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivMix) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivMix = ivMix;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsImgAeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsImgAeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_cms_img_ae, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsImgAeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clRoot is the root itself, cast before any lookup, so a root of another type fails
            // with ClassCastException before ivMix is looked for; clRoot and getRoot return the
            // same object.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_mix;
            ShapeableImageView ivMix = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMix == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as clRoot, and ivMix is non-null because
            // the check above passed.
            return new ViewCmsImgAeBinding((ConstraintLayout) rootView, clRoot, ivMix);
        }
        // Only the ivMix lookup can break to this point, so the message always names its id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
