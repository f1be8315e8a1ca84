/*
 * Binds the view_home_cms_flash_sale layout to typed fields: a ConstraintLayout holding a title
 * row, a subtitle banner, a flipping product list and a countdown view. Unlike the other bind
 * methods in this package, bind casts the root first, then looks up eight children in order,
 * nesting each lookup inside the success of the one before. Only when all of them are found is the
 * binding built, with the root passed twice. The first missing child ends the chain with an
 * exception naming its id. Both inflate overloads inflate the layout and then call bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.VerticalFlipLayout;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeCmsFlashSaleBinding implements ViewBinding {

    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final IconFontTextView iftvArrowRight;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * The ConstraintLayout handed to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NewsHotBanner switcherViewSubTitle;

    /**
     * A plain View found without a cast, so any view type under title_place satisfies bind.
     */
    @NonNull
    public final View titlePlace;

    @NonNull
    public final TuhuBoldTextView tvTitle;

    @NonNull
    public final VerticalFlipLayout vflProductList;

    @NonNull
    public final THDesignCountDownTimerView viewCountDown;

    private ViewHomeCmsFlashSaleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull IconFontTextView iconFontTextView, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull NewsHotBanner newsHotBanner, @NonNull View view, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull VerticalFlipLayout verticalFlipLayout, @NonNull THDesignCountDownTimerView tHDesignCountDownTimerView) {
        this.rootView = constraintLayout;
        this.clRoot = constraintLayout2;
        this.iftvArrowRight = iconFontTextView;
        this.imgTitle = imageView;
        this.rlTitle = relativeLayout;
        this.switcherViewSubTitle = newsHotBanner;
        this.titlePlace = view;
        this.tvTitle = tuhuBoldTextView;
        this.vflProductList = verticalFlipLayout;
        this.viewCountDown = tHDesignCountDownTimerView;
    }

    @NonNull
    public static ViewHomeCmsFlashSaleBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the id being searched. If, for instance, vfl_product_list is missing
        // after the six earlier lookups succeed, the message names vfl_product_list.
        int i = R.id.iftv_arrow_right;
        IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.iftv_arrow_right);
        if (iconFontTextView != null) {
            i = R.id.img_title;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_title);
            if (imageView != null) {
                // rl_title and tv_title are resolved through the cn.dortemex.kf R class, while the
                // other ids use this module's R.
                i = cn.dortemex.kf.R.id.rl_title;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, cn.dortemex.kf.R.id.rl_title);
                if (relativeLayout != null) {
                    i = R.id.switcher_view_sub_title;
                    NewsHotBanner newsHotBanner = (NewsHotBanner) ViewBindings.findChildViewById(view, R.id.switcher_view_sub_title);
                    if (newsHotBanner != null) {
                        i = R.id.title_place;
                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.title_place);
                        if (findChildViewById != null) {
                            i = cn.dortemex.kf.R.id.tv_title;
                            // The view under tv_title must be a TuhuBoldTextView, or this cast
                            // throws before the remaining two lookups run.
                            TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, cn.dortemex.kf.R.id.tv_title);
                            if (tuhuBoldTextView != null) {
                                i = R.id.vfl_product_list;
                                VerticalFlipLayout verticalFlipLayout = (VerticalFlipLayout) ViewBindings.findChildViewById(view, R.id.vfl_product_list);
                                if (verticalFlipLayout != null) {
                                    i = R.id.view_count_down;
                                    // The last of the eight lookups; the binding is built only
                                    // past this check.
                                    THDesignCountDownTimerView tHDesignCountDownTimerView = (THDesignCountDownTimerView) ViewBindings.findChildViewById(view, R.id.view_count_down);
                                    if (tHDesignCountDownTimerView != null) {
                                        // constraintLayout appears twice, once as rootView and
                                        // once as clRoot.
                                        return new ViewHomeCmsFlashSaleBinding(constraintLayout, constraintLayout, iconFontTextView, imageView, relativeLayout, newsHotBanner, findChildViewById, tuhuBoldTextView, verticalFlipLayout, tHDesignCountDownTimerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A shared exit for all eight failed lookups; getResourceName turns the id in i into its
        // full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewHomeCmsFlashSaleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent and no attach, so the caller owns placement and layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewHomeCmsFlashSaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A non-null viewGroup only supplies layout params here; attaching happens only in the
        // addView below, which needs viewGroup to be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_home_cms_flash_sale, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to bind, the same object as clRoot.
        return this.rootView;
    }
}
