/*
 * Binds `item_car_exception_img`: a `RelativeLayout` root that holds one image and is also exposed
 * as `rlBg`. `inflate` builds the tree and calls `bind`. `bind` needs only `iv_item_img`; if it is
 * absent, a NullPointerException names that id.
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

public final class ItemCarExceptionImgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivItemImg;
    /**
     * Same object as the root returned by `getRoot`, not a separate child.
     */
    @NonNull
    public final RelativeLayout rlBg;

    private ItemCarExceptionImgBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ImageView ivItemImg,
                                       @NonNull RelativeLayout rlBg) {
        this.rootView = rootView;
        this.ivItemImg = ivItemImg;
        this.rlBg = rlBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarExceptionImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarExceptionImgBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's `LayoutParams` only; attaching is done next, and it
        // needs a non-null parent when `attachToParent` is true.
        View root = inflater.inflate(R.layout.item_car_exception_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarExceptionImgBinding bind(@NonNull View rootView) {
        // Only ever set to `R.id.iv_item_img`, so that is the only name the error message can
        // carry.
        int id;
        missingId:
        {
            id = R.id.iv_item_img;
            ImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemImg == null) {
                break missingId;
            }

            // The root is cast here with no lookup; a root of another class throws
            // ClassCastException instead of the missing-view error.
            RelativeLayout rlBg = (RelativeLayout) rootView;

            return new ItemCarExceptionImgBinding((RelativeLayout) rootView, ivItemImg, rlBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
