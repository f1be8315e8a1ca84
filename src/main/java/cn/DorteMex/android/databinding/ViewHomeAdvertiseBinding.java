/*
 * Binds the view_home_advertise layout to typed fields: a RelativeLayout with a go-to image, a
 * logo and two title texts. bind finds four children in sequence and throws on the first missing
 * one, while the inflate overloads route through bind after inflating. The root doubles as the
 * vAdT field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeAdvertiseBinding implements ViewBinding {

    @NonNull
    public final ImageView ivGoTo;

    @NonNull
    public final ShapeableImageView ivTuhuLogo;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final RelativeLayout vAdT;

    @NonNull
    private final RelativeLayout rootView;

    private ViewHomeAdvertiseBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.ivGoTo = imageView;
        this.ivTuhuLogo = shapeableImageView;
        this.tvSubTitle = textView;
        this.tvTitle = textView2;
        this.vAdT = relativeLayout2;
    }

    @NonNull
    public static ViewHomeAdvertiseBinding bind(@NonNull View view) {
        // As at every lookup, i holds the id being searched. If iv_go_to is found but iv_tuhu_logo
        // is absent, the message names iv_tuhu_logo.
        int i = R.id.iv_go_to;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_go_to);
        if (imageView != null) {
            i = R.id.iv_tuhu_logo;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_tuhu_logo);
            if (shapeableImageView != null) {
                i = R.id.tv_sub_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sub_title);
                if (textView != null) {
                    // tv_title is resolved through the cn.dortemex.kf R class, unlike the other ids
                    // here, which come from this module's R.
                    i = cn.dortemex.kf.R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, cn.dortemex.kf.R.id.tv_title);
                    if (textView2 != null) {
                        // The root is cast after all four children are found, so the cast runs
                        // only on the success path.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        return new ViewHomeAdvertiseBinding(relativeLayout, imageView, shapeableImageView, textView, textView2, relativeLayout);
                    }
                }
            }
        }
        // getResourceName resolves the id in i through the view's own Resources to build the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewHomeAdvertiseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewHomeAdvertiseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_home_advertise, viewGroup, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and viewGroup must then be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
