/*
 * Binds the view_cms_ev_adapt_title layout, whose RelativeLayout root holds a car logo image with
 * its background, a divider image, a title container and three text views. Callers go through
 * either inflate overload or pass an inflated root to bind, and both paths end in the same checks.
 * bind looks up seven children in declaration order and fails on the first missing one with a
 * NullPointerException carrying that id's name, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ViewCmsEvAdaptTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCarLogo;

    @NonNull
    public final ImageView ivDividerRight;

    @NonNull
    public final LinearLayout llEvAdaptTitle;

    @NonNull
    public final RelativeLayout rlCarLogoBg;

    @NonNull
    public final RelativeLayout rlEvAdaptTitle;

    @NonNull
    public final THDesignTextView tvSubTitle;

    @NonNull
    public final THDesignTextView tvTitle;

    @NonNull
    public final THDesignTextView tvTitleRed;

    private ViewCmsEvAdaptTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCarLogo,
            @NonNull ImageView ivDividerRight, @NonNull LinearLayout llEvAdaptTitle,
            @NonNull RelativeLayout rlCarLogoBg, @NonNull RelativeLayout rlEvAdaptTitle,
            @NonNull THDesignTextView tvSubTitle, @NonNull THDesignTextView tvTitle,
            @NonNull THDesignTextView tvTitleRed) {
        this.rootView = rootView;
        this.ivCarLogo = ivCarLogo;
        this.ivDividerRight = ivDividerRight;
        this.llEvAdaptTitle = llEvAdaptTitle;
        this.rlCarLogoBg = rlCarLogoBg;
        this.rlEvAdaptTitle = rlEvAdaptTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTitleRed = tvTitleRed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsEvAdaptTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsEvAdaptTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the attach step below stays under this
        // method's control; a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_cms_ev_adapt_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsEvAdaptTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here and leaves id set to the view being looked for, which the
        // code after the block reports.
        missingId: {
            id = R.id.iv_car_logo;
            ImageView ivCarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCarLogo == null) {
                break missingId;
            }

            id = R.id.iv_divider_right;
            ImageView ivDividerRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDividerRight == null) {
                break missingId;
            }

            id = R.id.ll_ev_adapt_title;
            LinearLayout llEvAdaptTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEvAdaptTitle == null) {
                break missingId;
            }

            id = R.id.rl_car_logo_bg;
            RelativeLayout rlCarLogoBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCarLogoBg == null) {
                break missingId;
            }

            // rlEvAdaptTitle is the root cast to RelativeLayout, so it equals getRoot(); this step
            // does not touch the lookups before or after it.
            RelativeLayout rlEvAdaptTitle = (RelativeLayout) rootView;

            id = R.id.tv_sub_title;
            THDesignTextView tvSubTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // This id comes from cn.dortemex.kf.R while the other ids here use cn.DorteMex.android.R.
            id = cn.dortemex.kf.R.id.tv_title;
            THDesignTextView tvTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // tv_title_red is checked after tv_title, so if both are missing only tv_title is
            // named in the error.
            id = R.id.tv_title_red;
            THDesignTextView tvTitleRed = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRed == null) {
                break missingId;
            }

            // The root appears twice in the arguments, once as rootView and once as
            // rlEvAdaptTitle.
            return new ViewCmsEvAdaptTitleBinding((RelativeLayout) rootView, ivCarLogo, ivDividerRight,
                    llEvAdaptTitle, rlCarLogoBg, rlEvAdaptTitle, tvSubTitle, tvTitle, tvTitleRed
            );
        }
        // The order of the checks decides the message: with both iv_car_logo and tv_sub_title
        // missing, only iv_car_logo is reported, because the first break ends the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
