/*
 * Binds layout_love_car_content_area_manual, a RelativeLayout root holding a title container,
 * three ImageViews and two TextViews. Inflating hands the tree to bind, which checks the six
 * children by id in turn and stops at the first missing one by throwing with that id's resource
 * name. layoutContentCmsBanner is never looked up: it is the root view itself, so that field and
 * getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutJaldaTiaContentAreaManualBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout iconContentManualTitle;
    @NonNull
    public final ImageView ivContentCmsBanner;
    @NonNull
    public final ImageView ivContentManual;
    @NonNull
    public final ImageView ivContentManualBg;
    @NonNull
    public final RelativeLayout layoutContentCmsBanner;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvContentManualContent;
    @NonNull
    public final TextView tvContentManualTitle;

    /**
     * bind passes the root both first and as relativeLayout3, and passes the title container it
     * found by id as relativeLayout2.
     */
    private LayoutJaldaTiaContentAreaManualBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.iconContentManualTitle = relativeLayout2;
        this.ivContentCmsBanner = imageView;
        this.ivContentManual = imageView2;
        this.ivContentManualBg = imageView3;
        this.layoutContentCmsBanner = relativeLayout3;
        this.tvContentManualContent = textView;
        this.tvContentManualTitle = textView2;
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaManualBinding bind(@NonNull View view) {
        // Each lookup updates i first; if, say, iv_content_cms_banner and iv_content_manual
        // resolve but iv_content_manual_bg does not, i is R.id.iv_content_manual_bg when the throw
        // runs.
        int i = R.id.icon_content_manual_title;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
        if (relativeLayout != null) {
            i = R.id.iv_content_cms_banner;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.iv_content_manual;
                ImageView imageView2 = (ImageView) view.findViewById(i);
                if (imageView2 != null) {
                    i = R.id.iv_content_manual_bg;
                    ImageView imageView3 = (ImageView) view.findViewById(i);
                    if (imageView3 != null) {
                        // The cast is deferred until the four preceding children are found, so a
                        // missing one is reported before any ClassCastException from a root of
                        // another type.
                        RelativeLayout relativeLayout2 = (RelativeLayout) view;
                        i = R.id.tv_content_manual_content;
                        TextView textView = (TextView) view.findViewById(i);
                        if (textView != null) {
                            i = R.id.tv_content_manual_title;
                            TextView textView2 = (TextView) view.findViewById(i);
                            if (textView2 != null) {
                                // relativeLayout2 appears twice, once as rootView and once as
                                // layoutContentCmsBanner.
                                return new LayoutJaldaTiaContentAreaManualBinding(relativeLayout2, relativeLayout, imageView, imageView2, imageView3, relativeLayout2, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaManualBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaManualBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used for layout params only. attachToRoot stays false so that bind
        // receives the inflated root, and when z is true the parent must be non-null for the
        // addView below.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_content_area_manual, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
