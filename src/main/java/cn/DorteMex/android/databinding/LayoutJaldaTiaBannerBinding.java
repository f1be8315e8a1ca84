/*
 * Gives typed access to the six child views of the layout_love_car_banner layout under its
 * RelativeLayout root. Either inflate overload builds the view tree and passes it to bind, which
 * finds each child by id in a fixed order and throws as soon as one is absent. All fields are
 * final and set once in the private constructor, so a binding always reflects a single inflated
 * tree whose root getRoot returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.JaldaTia.ui.comp.LoadingCircularRing;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.ui.component.container.banner2.BannerIndicator;
import com.dortemex.ui.component.container.banner2.BannerViewPager;

public final class LayoutJaldaTiaBannerBinding implements ViewBinding {
    @NonNull
    public final BannerViewPager banner;
    @NonNull
    public final BannerIndicator indicator;
    @NonNull
    public final LottieAnimationView laDefault;
    @NonNull
    public final LinearLayout llTag;
    @NonNull
    public final LoadingCircularRing lrTagRing;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TuhuBoldTextView tvTagTip;

    /**
     * Private, so instances come only from bind, which has already checked every child for null
     * before calling it.
     */
    private LayoutJaldaTiaBannerBinding(@NonNull RelativeLayout relativeLayout, @NonNull BannerViewPager bannerViewPager, @NonNull BannerIndicator bannerIndicator, @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout linearLayout, @NonNull LoadingCircularRing loadingCircularRing, @NonNull TuhuBoldTextView tuhuBoldTextView) {
        this.rootView = relativeLayout;
        this.banner = bannerViewPager;
        this.indicator = bannerIndicator;
        this.laDefault = lottieAnimationView;
        this.llTag = linearLayout;
        this.lrTagRing = loadingCircularRing;
        this.tvTagTip = tuhuBoldTextView;
    }

    /**
     * Finds each child by id in turn and returns a binding only when all six are present;
     * otherwise it throws NullPointerException naming the missing id.
     */
    @NonNull
    public static LayoutJaldaTiaBannerBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so that, when one returns null and control falls out
        // of the nested ifs, it still holds the failing id; for example, if banner and indicator
        // are found but la_default is not, the exception names R.id.la_default.
        int i = R.id.banner;
        BannerViewPager bannerViewPager = (BannerViewPager) view.findViewById(i);
        if (bannerViewPager != null) {
            i = R.id.indicator;
            BannerIndicator bannerIndicator = (BannerIndicator) view.findViewById(i);
            if (bannerIndicator != null) {
                i = R.id.la_default;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(i);
                if (lottieAnimationView != null) {
                    i = R.id.ll_tag;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.lr_tag_ring;
                        LoadingCircularRing loadingCircularRing = (LoadingCircularRing) view.findViewById(i);
                        if (loadingCircularRing != null) {
                            i = R.id.tv_tag_tip;
                            TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) view.findViewById(i);
                            if (tuhuBoldTextView != null) {
                                // The root itself is cast to RelativeLayout, so a root of another
                                // type throws ClassCastException here even after every child was
                                // found.
                                return new LayoutJaldaTiaBannerBinding((RelativeLayout) view, bannerViewPager, bannerIndicator, lottieAnimationView, linearLayout, loadingCircularRing, tuhuBoldTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutJaldaTiaBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the inflated root is left detached and gets no layout params from
        // a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout params while attachToRoot stays false, because
        // inflating with true would return the parent instead of the new root that bind needs.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_banner, viewGroup, false);
        if (z) {
            // When z is true the parent must be non-null, since addView is called on it directly.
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
