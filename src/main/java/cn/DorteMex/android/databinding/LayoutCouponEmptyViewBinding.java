/*
 * Binds the layout_coupon_empty_view tree, rooted in a LinearLayout, exposing an image, a bold
 * text view and a hint text. The root itself is also exposed as llActivityStoreEmptyView. Ids are
 * drawn from three R classes: the layout and tv_jump_home from the app R, image from the imported
 * xcrash.lib.R, and txt_hint from the bbs package's R. bind stops at the first id it cannot find
 * and throws with that id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.widget.textview.TuhuBoldTextView;

import xcrash.lib.R;

public final class LayoutCouponEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout llActivityStoreEmptyView;

    @NonNull
    public final TuhuBoldTextView tvJumpHome;

    @NonNull
    public final TextView txtHint;

    private LayoutCouponEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout llActivityStoreEmptyView, @NonNull TuhuBoldTextView tvJumpHome,
            @NonNull TextView txtHint) {
        this.rootView = rootView;
        this.image = image;
        this.llActivityStoreEmptyView = llActivityStoreEmptyView;
        this.tvJumpHome = tvJumpHome;
        this.txtHint = txtHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCouponEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the full app R class because an unqualified R in this file
        // means the imported class.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_coupon_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCouponEmptyViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            // This id comes from the imported R, so the lookup succeeds only if a descendant
            // carries that class's integer for image.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast rather than searched, because findChildViewById does not match the
            // root view itself. This field is therefore the same object that getRoot returns.
            LinearLayout llActivityStoreEmptyView = (LinearLayout) rootView;

            id = cn.DorteMex.android.R.id.tv_jump_home;
            TuhuBoldTextView tvJumpHome = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpHome == null) {
                break missingId;
            }

            // txt_hint is read from the bbs package's R class, so the child must carry that exact
            // integer id.
            id = com.dortemex.android.bbs.R.id.txt_hint;
            TextView txtHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHint == null) {
                break missingId;
            }

            return new LayoutCouponEmptyViewBinding((LinearLayout) rootView, image,
                    llActivityStoreEmptyView, tvJumpHome, txtHint);
        }
        // The thrown message names the first id that failed. A tree lacking tv_jump_home, for
        // example, reports tv_jump_home even when txt_hint is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
