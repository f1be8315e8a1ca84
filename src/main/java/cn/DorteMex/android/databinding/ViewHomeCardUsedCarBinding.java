/*
 * Binds the view_home_card_used_car layout to typed fields: a RelativeLayout card with a logo,
 * price texts, a title and a plain view. bind looks up eight children in a fixed order and builds
 * the binding only if all of them are present; the first missing one ends the chain with an
 * exception naming its id. Both inflate overloads inflate the layout and defer to bind.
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeCardUsedCarBinding implements ViewBinding {

    /**
     * Typed as TextView, so bind casts the view under iv_check_price to TextView, not ImageView.
     */
    @NonNull
    public final TextView ivCheckPrice;

    @NonNull
    public final ImageView ivTuhuLogo;

    @NonNull
    public final TextView tvCarDesc;

    @NonNull
    public final TuhuMediumTextView tvCarPrice;

    @NonNull
    public final TextView tvCarPriceDesc;

    @NonNull
    public final TextView tvCarPriceSuffix;

    @NonNull
    public final TuhuBoldTextView tvTitle;

    /**
     * A plain View: its lookup needs no cast, so any view type under v_p6 is accepted.
     */
    @NonNull
    public final View vP6;

    @NonNull
    private final RelativeLayout rootView;

    private ViewHomeCardUsedCarBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TuhuMediumTextView tuhuMediumTextView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull View view) {
        this.rootView = relativeLayout;
        this.ivCheckPrice = textView;
        this.ivTuhuLogo = imageView;
        this.tvCarDesc = textView2;
        this.tvCarPrice = tuhuMediumTextView;
        this.tvCarPriceDesc = textView3;
        this.tvCarPriceSuffix = textView4;
        this.tvTitle = tuhuBoldTextView;
        this.vP6 = view;
    }

    @NonNull
    public static ViewHomeCardUsedCarBinding bind(@NonNull View view) {
        // i follows each lookup. For example, if the five views before tv_title are found but
        // tv_title is not, i was set to cn.dortemex.kf.R.id.tv_title, and the message names that
        // id.
        int i = R.id.iv_check_price;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.iv_check_price);
        if (textView != null) {
            i = R.id.iv_tuhu_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_tuhu_logo);
            if (imageView != null) {
                // tv_car_desc comes from the com.dortemex.android.bbs R class, and tv_title from
                // cn.dortemex.kf. The other ids come from this module's R.
                i = com.dortemex.android.bbs.R.id.tv_car_desc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.dortemex.android.bbs.R.id.tv_car_desc);
                if (textView2 != null) {
                    // The three price lookups use this module's R again.
                    i = R.id.tv_car_price;
                    TuhuMediumTextView tuhuMediumTextView = (TuhuMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_car_price);
                    if (tuhuMediumTextView != null) {
                        i = R.id.tv_car_price_desc;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_car_price_desc);
                        if (textView3 != null) {
                            i = R.id.tv_car_price_suffix;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_car_price_suffix);
                            if (textView4 != null) {
                                i = cn.dortemex.kf.R.id.tv_title;
                                // The view found under tv_title must be a TuhuBoldTextView, or the
                                // cast throws ClassCastException instead of the missing-id error.
                                TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, cn.dortemex.kf.R.id.tv_title);
                                if (tuhuBoldTextView != null) {
                                    i = R.id.v_p6;
                                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.v_p6);
                                    if (findChildViewById != null) {
                                        // The root cast runs last, after all eight lookups have
                                        // succeeded.
                                        return new ViewHomeCardUsedCarBinding((RelativeLayout) view, textView, imageView, textView2, tuhuMediumTextView, textView3, textView4, tuhuBoldTextView, findChildViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup leads here, and the id in i is the first one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewHomeCardUsedCarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so layout_ attributes on the root are dropped.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewHomeCardUsedCarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false; attaching is done by the addView below, which needs viewGroup
        // to be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_home_card_used_car, viewGroup, false);
        if (attachToParent) {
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
