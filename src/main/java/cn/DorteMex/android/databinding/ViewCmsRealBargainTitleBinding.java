/*
 * Binds a title layout that pairs an animated background, a title image and title text with a
 * subtitle area holding a NewsHotBanner. The inflate overloads inflate the layout and pass its
 * root to bind, which looks each required child up by id in a fixed order, casts each to its
 * declared type, and calls the private constructor only when none is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the bargain title layout. Apart from the layout, which uses cn.DorteMex.android.R, all ids
 * come from cn.dortemex.kf.R, and titleRoot is the same object as the root.
 */
public final class ViewCmsRealBargainTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LottieAnimationView, so the layout element with this id must be that class or a
     * subclass, or bind fails its cast.
     */
    @NonNull
    public final LottieAnimationView bgAe;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llSubTitle;

    @NonNull
    public final NewsHotBanner switcherViewSubTitle;

    @NonNull
    public final RelativeLayout titleRoot;

    @NonNull
    public final THDesignTextView tvTitle;

    private ViewCmsRealBargainTitleBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView bgAe,
            @NonNull ImageView ivTitle, @NonNull LinearLayout llSubTitle,
            @NonNull NewsHotBanner switcherViewSubTitle, @NonNull RelativeLayout titleRoot,
            @NonNull THDesignTextView tvTitle) {
        this.rootView = rootView;
        this.bgAe = bgAe;
        this.ivTitle = ivTitle;
        this.llSubTitle = llSubTitle;
        this.switcherViewSubTitle = switcherViewSubTitle;
        this.titleRoot = titleRoot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsRealBargainTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout parameters are created from the root's layout
        // attributes at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsRealBargainTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because true would make inflate return the parent rather than the
        // title root that bind casts; attaching happens afterwards through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.view_cms_real_bargain_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id, so a null result breaks out with id naming that view; if
     * switcher_view_sub_title is absent, bg_ae, iv_title and ll_sub_title are found first and the
     * message names switcher_view_sub_title.
     */
    @NonNull
    public static ViewCmsRealBargainTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg_ae;
            LottieAnimationView bgAe = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (bgAe == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_sub_title;
            LinearLayout llSubTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSubTitle == null) {
                break missingId;
            }

            id = R.id.switcher_view_sub_title;
            NewsHotBanner switcherViewSubTitle = (NewsHotBanner) ViewBindings.findChildViewById(rootView, id);
            if (switcherViewSubTitle == null) {
                break missingId;
            }

            // No lookup or break here, so id still holds the subtitle banner's id; a
            // ClassCastException from this cast is not turned into the missing-view message.
            RelativeLayout titleRoot = (RelativeLayout) rootView;

            id = R.id.tv_title;
            THDesignTextView tvTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewCmsRealBargainTitleBinding((RelativeLayout) rootView, bgAe, ivTitle, llSubTitle,
                    switcherViewSubTitle, titleRoot, tvTitle);
        }
        // getResourceName turns the numeric id into package:type/name form for the message, and
        // the exception type is NullPointerException, matching the null lookup that led here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
