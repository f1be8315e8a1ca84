/*
 * Binds the crop_image_layout view tree and exposes four final fields: a cancel Button, a
 * ClipImageLayout, an inner RelativeLayout and a RippleView. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the four ids in a fixed order and throws, naming
 * the first absent one, if any lookup returns null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.ClipImageLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.RippleView;

public final class CropImageLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancleBtn;

    @NonNull
    public final ClipImageLayout clipImageLayout;

    @NonNull
    public final RelativeLayout layout;

    /**
     * Typed as the project's RippleView rather than Button, so the layout must declare that class
     * or a subclass under okBtn, or bind fails with a ClassCastException.
     */
    @NonNull
    public final RippleView okBtn;

    private CropImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleBtn,
            @NonNull ClipImageLayout clipImageLayout, @NonNull RelativeLayout layout, @NonNull RippleView okBtn) {
        this.rootView = rootView;
        this.cancleBtn = cancleBtn;
        this.clipImageLayout = clipImageLayout;
        this.layout = layout;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CropImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.crop_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropImageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // id keeps the value of the last lookup tried, so the name reported below belongs to the
        // first null result. For example, if only clipImageLayout is absent, cancleBtn is found
        // first and the message names clipImageLayout.
        missingId: {
            id = R.id.cancleBtn;
            Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancleBtn == null) {
                break missingId;
            }

            id = R.id.clipImageLayout;
            ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipImageLayout == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.okBtn;
            RippleView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // Runs only once all four views are present. The cast requires crop_image_layout's
            // root to be a RelativeLayout.
            return new CropImageLayoutBinding((RelativeLayout) rootView, cancleBtn, clipImageLayout, layout, okBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
