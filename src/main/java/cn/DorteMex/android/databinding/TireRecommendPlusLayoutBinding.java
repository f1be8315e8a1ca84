/*
 * Wraps the tire_recommend_plus_layout resource so callers reach its child views through typed
 * final fields instead of repeated findViewById calls. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up thirty-six child ids in a fixed order, casts each
 * view to its declared type and passes them all to the private constructor. If any lookup returns
 * null, bind stops at that id and throws, so a returned binding has every field set. The root must
 * be a LinearLayout, because bind casts it to that type and getRoot returns it as one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.view.RandomTextView;
import cn.DorteMex.Activity.tireinfo.widget.TireFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only view references that the constructor sets once; nothing here changes them, so a
 * binding stays tied to the one view tree it was bound to.
 */
public final class TireRecommendPlusLayoutBinding implements ViewBinding {
    /**
     * The inflated or supplied root, kept private and exposed only through getRoot; bind casts it
     * to LinearLayout, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is the descendant that bind found under one id; the view's runtime
     * class must match or extend the field type, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final TireFlowLayout flTireRecommendPlusAttribute;

    @NonNull
    public final IconFontTextView iftvRecommendCloseToBig;

    @NonNull
    public final IconFontTextView iftvRecommendPlusToSmall;

    @NonNull
    public final ImageView imgPriceTopArrow;

    @NonNull
    public final ImageView ivBlackCard;

    @NonNull
    public final ImageView ivHongBao;

    @NonNull
    public final ImageView ivRecommendPlusGrade;

    @NonNull
    public final ImageView ivRecommendPlusPeopleImg;

    @NonNull
    public final ImageView ivTireRecommendPlusTireImg;

    @NonNull
    public final ImageView ivTireRecommendPlusTirePsoriasis;

    /**
     * One LottieAnimationView for the big group and one for the small group; the layout has to
     * carry both at once, since bind requires every one of these ids.
     */
    @NonNull
    public final LottieAnimationView lavRecommendPlusBig;

    @NonNull
    public final LottieAnimationView lavRecommendPlusSmall;

    @NonNull
    public final LinearLayout llPriceInfo;

    @NonNull
    public final LinearLayout llTirePriceInfo;

    @NonNull
    public final LinearLayout llTireRecommendPlusItem;

    @NonNull
    public final LinearLayout llTireRecommendPlusTitle;

    /**
     * Unlike the other containers these names have no ll_ or rl_ prefix, but they are ordinary
     * LinearLayout lookups by their own ids.
     */
    @NonNull
    public final LinearLayout recommendPlusGoLookBig;

    @NonNull
    public final LinearLayout recommendPlusGoLookSmall;

    /**
     * The RelativeLayout containers are found anywhere beneath the root, so their nesting in the
     * XML can change without touching this class.
     */
    @NonNull
    public final RelativeLayout rlPriceTopDesc;

    @NonNull
    public final RelativeLayout rlRecommendPlusBig;

    @NonNull
    public final RelativeLayout rlRecommendPlusGoLookSmall;

    @NonNull
    public final RelativeLayout rlRecommendPlusSmall;

    /**
     * Declared as RandomTextView, so the view under rtv_price must be that class or a subclass,
     * not just any TextView.
     */
    @NonNull
    public final RandomTextView rtvPrice;

    @NonNull
    public final THDesignTextView tvBlackPrice;

    @NonNull
    public final THDesignTextView tvMarketingPrice;

    /**
     * The only plain TextView among the price text fields, while its neighbours are
     * THDesignTextView, so tv_price_desc_icon may hold any TextView.
     */
    @NonNull
    public final TextView tvPriceDescIcon;

    @NonNull
    public final THDesignTextView tvPriceIcon;

    @NonNull
    public final THDesignTextView tvPriceText;

    @NonNull
    public final THDesignTextView tvPriceTopDesc;

    @NonNull
    public final THDesignTextView tvRecommendPlusGoLookBig;

    @NonNull
    public final THDesignTextView tvRecommendPlusGoLookSmall;

    @NonNull
    public final THDesignTextView tvRecommendPlusTireName;

    @NonNull
    public final THDesignTextView tvRecommendPlusTireNameSmall;

    @NonNull
    public final THDesignTextView tvRecommendPlusTitle;

    @NonNull
    public final THDesignTextView tvRecommendPlusTitleSmall;

    @NonNull
    public final THDesignTextView tvTireRecommendPlusReplaceAttribute;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor stores them without checking.
     */
    private TireRecommendPlusLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TireFlowLayout flTireRecommendPlusAttribute,
            @NonNull IconFontTextView iftvRecommendCloseToBig,
            @NonNull IconFontTextView iftvRecommendPlusToSmall, @NonNull ImageView imgPriceTopArrow,
            @NonNull ImageView ivBlackCard, @NonNull ImageView ivHongBao,
            @NonNull ImageView ivRecommendPlusGrade, @NonNull ImageView ivRecommendPlusPeopleImg,
            @NonNull ImageView ivTireRecommendPlusTireImg,
            @NonNull ImageView ivTireRecommendPlusTirePsoriasis,
            @NonNull LottieAnimationView lavRecommendPlusBig,
            @NonNull LottieAnimationView lavRecommendPlusSmall, @NonNull LinearLayout llPriceInfo,
            @NonNull LinearLayout llTirePriceInfo, @NonNull LinearLayout llTireRecommendPlusItem,
            @NonNull LinearLayout llTireRecommendPlusTitle,
            @NonNull LinearLayout recommendPlusGoLookBig,
            @NonNull LinearLayout recommendPlusGoLookSmall, @NonNull RelativeLayout rlPriceTopDesc,
            @NonNull RelativeLayout rlRecommendPlusBig,
            @NonNull RelativeLayout rlRecommendPlusGoLookSmall,
            @NonNull RelativeLayout rlRecommendPlusSmall, @NonNull RandomTextView rtvPrice,
            @NonNull THDesignTextView tvBlackPrice, @NonNull THDesignTextView tvMarketingPrice,
            @NonNull TextView tvPriceDescIcon, @NonNull THDesignTextView tvPriceIcon,
            @NonNull THDesignTextView tvPriceText, @NonNull THDesignTextView tvPriceTopDesc,
            @NonNull THDesignTextView tvRecommendPlusGoLookBig,
            @NonNull THDesignTextView tvRecommendPlusGoLookSmall,
            @NonNull THDesignTextView tvRecommendPlusTireName,
            @NonNull THDesignTextView tvRecommendPlusTireNameSmall,
            @NonNull THDesignTextView tvRecommendPlusTitle,
            @NonNull THDesignTextView tvRecommendPlusTitleSmall,
            @NonNull THDesignTextView tvTireRecommendPlusReplaceAttribute) {
        this.rootView = rootView;
        this.flTireRecommendPlusAttribute = flTireRecommendPlusAttribute;
        this.iftvRecommendCloseToBig = iftvRecommendCloseToBig;
        this.iftvRecommendPlusToSmall = iftvRecommendPlusToSmall;
        this.imgPriceTopArrow = imgPriceTopArrow;
        this.ivBlackCard = ivBlackCard;
        this.ivHongBao = ivHongBao;
        this.ivRecommendPlusGrade = ivRecommendPlusGrade;
        this.ivRecommendPlusPeopleImg = ivRecommendPlusPeopleImg;
        this.ivTireRecommendPlusTireImg = ivTireRecommendPlusTireImg;
        this.ivTireRecommendPlusTirePsoriasis = ivTireRecommendPlusTirePsoriasis;
        this.lavRecommendPlusBig = lavRecommendPlusBig;
        this.lavRecommendPlusSmall = lavRecommendPlusSmall;
        this.llPriceInfo = llPriceInfo;
        this.llTirePriceInfo = llTirePriceInfo;
        this.llTireRecommendPlusItem = llTireRecommendPlusItem;
        this.llTireRecommendPlusTitle = llTireRecommendPlusTitle;
        this.recommendPlusGoLookBig = recommendPlusGoLookBig;
        this.recommendPlusGoLookSmall = recommendPlusGoLookSmall;
        this.rlPriceTopDesc = rlPriceTopDesc;
        this.rlRecommendPlusBig = rlRecommendPlusBig;
        this.rlRecommendPlusGoLookSmall = rlRecommendPlusGoLookSmall;
        this.rlRecommendPlusSmall = rlRecommendPlusSmall;
        this.rtvPrice = rtvPrice;
        this.tvBlackPrice = tvBlackPrice;
        this.tvMarketingPrice = tvMarketingPrice;
        this.tvPriceDescIcon = tvPriceDescIcon;
        this.tvPriceIcon = tvPriceIcon;
        this.tvPriceText = tvPriceText;
        this.tvPriceTopDesc = tvPriceTopDesc;
        this.tvRecommendPlusGoLookBig = tvRecommendPlusGoLookBig;
        this.tvRecommendPlusGoLookSmall = tvRecommendPlusGoLookSmall;
        this.tvRecommendPlusTireName = tvRecommendPlusTireName;
        this.tvRecommendPlusTireNameSmall = tvRecommendPlusTireNameSmall;
        this.tvRecommendPlusTitle = tvRecommendPlusTitle;
        this.tvRecommendPlusTitleSmall = tvRecommendPlusTitleSmall;
        this.tvTireRecommendPlusReplaceAttribute = tvTireRecommendPlusReplaceAttribute;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, letting callers use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no container to build LayoutParams from and the
     * root's layout_ attributes are dropped; a caller that adds this view itself must set params.
     */
    @NonNull
    public static TireRecommendPlusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent given, LayoutInflater uses it to turn the root's layout_ attributes into
     * matching LayoutParams, even though it is told not to attach.
     */
    @NonNull
    public static TireRecommendPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below rather than the inflater's attach flag,
        // so inflate returns the layout root rather than the parent, and that root is what bind
        // needs.
        View root = inflater.inflate(R.layout.tire_recommend_plus_layout, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException at addView;
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child id still throws even though the view
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a tree from any source, such as a view inflated elsewhere, as long as it holds every
     * required id and its root is a LinearLayout.
     */
    @NonNull
    public static TireRecommendPlusLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, for the error message below.
        int id;
        // Each lookup breaks out of this block on null, and only a full pass reaches the return
        // inside it, so leaving the block at the bottom means a required view was missing.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null, so when several ids are
            // missing only the first one in this order is reported.
            id = R.id.fl_tire_recommend_plus_attribute;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no descendant has the id.
            TireFlowLayout flTireRecommendPlusAttribute = (TireFlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTireRecommendPlusAttribute == null) {
                break missingId;
            }

            id = R.id.iftv_recommend_close_to_big;
            IconFontTextView iftvRecommendCloseToBig = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvRecommendCloseToBig == null) {
                break missingId;
            }

            id = R.id.iftv_recommend_plus_to_small;
            IconFontTextView iftvRecommendPlusToSmall = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvRecommendPlusToSmall == null) {
                break missingId;
            }

            id = R.id.img_price_top_arrow;
            ImageView imgPriceTopArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPriceTopArrow == null) {
                break missingId;
            }

            id = R.id.iv_black_card;
            ImageView ivBlackCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlackCard == null) {
                break missingId;
            }

            id = R.id.iv_hong_bao;
            ImageView ivHongBao = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHongBao == null) {
                break missingId;
            }

            id = R.id.iv_recommend_plus_grade;
            ImageView ivRecommendPlusGrade = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendPlusGrade == null) {
                break missingId;
            }

            id = R.id.iv_recommend_plus_people_img;
            ImageView ivRecommendPlusPeopleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendPlusPeopleImg == null) {
                break missingId;
            }

            id = R.id.iv_tire_recommend_plus_tire_img;
            ImageView ivTireRecommendPlusTireImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTireRecommendPlusTireImg == null) {
                break missingId;
            }

            id = R.id.iv_tire_recommend_plus_tire_psoriasis;
            ImageView ivTireRecommendPlusTirePsoriasis = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTireRecommendPlusTirePsoriasis == null) {
                break missingId;
            }

            id = R.id.lav_recommend_plus_big;
            LottieAnimationView lavRecommendPlusBig = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavRecommendPlusBig == null) {
                break missingId;
            }

            id = R.id.lav_recommend_plus_small;
            LottieAnimationView lavRecommendPlusSmall = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavRecommendPlusSmall == null) {
                break missingId;
            }

            id = R.id.ll_price_info;
            LinearLayout llPriceInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPriceInfo == null) {
                break missingId;
            }

            id = R.id.ll_tire_price_info;
            LinearLayout llTirePriceInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTirePriceInfo == null) {
                break missingId;
            }

            id = R.id.ll_tire_recommend_plus_item;
            LinearLayout llTireRecommendPlusItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTireRecommendPlusItem == null) {
                break missingId;
            }

            id = R.id.ll_tire_recommend_plus_title;
            LinearLayout llTireRecommendPlusTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTireRecommendPlusTitle == null) {
                break missingId;
            }

            id = R.id.recommend_plus_go_look_big;
            LinearLayout recommendPlusGoLookBig = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendPlusGoLookBig == null) {
                break missingId;
            }

            id = R.id.recommend_plus_go_look_small;
            LinearLayout recommendPlusGoLookSmall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendPlusGoLookSmall == null) {
                break missingId;
            }

            id = R.id.rl_price_top_desc;
            RelativeLayout rlPriceTopDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.rl_recommend_plus_big;
            RelativeLayout rlRecommendPlusBig = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRecommendPlusBig == null) {
                break missingId;
            }

            id = R.id.rl_recommend_plus_go_look_small;
            RelativeLayout rlRecommendPlusGoLookSmall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRecommendPlusGoLookSmall == null) {
                break missingId;
            }

            id = R.id.rl_recommend_plus_small;
            RelativeLayout rlRecommendPlusSmall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRecommendPlusSmall == null) {
                break missingId;
            }

            // A view under this id that is a plain TextView fails this cast with
            // ClassCastException rather than being reported as missing.
            id = R.id.rtv_price;
            RandomTextView rtvPrice = (RandomTextView) ViewBindings.findChildViewById(rootView, id);
            if (rtvPrice == null) {
                break missingId;
            }

            id = R.id.tv_black_price;
            THDesignTextView tvBlackPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlackPrice == null) {
                break missingId;
            }

            id = R.id.tv_marketing_price;
            THDesignTextView tvMarketingPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketingPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_desc_icon;
            TextView tvPriceDescIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDescIcon == null) {
                break missingId;
            }

            id = R.id.tv_price_icon;
            THDesignTextView tvPriceIcon = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceIcon == null) {
                break missingId;
            }

            id = R.id.tv_price_text;
            THDesignTextView tvPriceText = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceText == null) {
                break missingId;
            }

            id = R.id.tv_price_top_desc;
            THDesignTextView tvPriceTopDesc = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_recommend_plus_go_look_big;
            THDesignTextView tvRecommendPlusGoLookBig = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPlusGoLookBig == null) {
                break missingId;
            }

            id = R.id.tv_recommend_plus_go_look_small;
            THDesignTextView tvRecommendPlusGoLookSmall = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPlusGoLookSmall == null) {
                break missingId;
            }

            id = R.id.tv_recommend_plus_tire_name;
            THDesignTextView tvRecommendPlusTireName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPlusTireName == null) {
                break missingId;
            }

            id = R.id.tv_recommend_plus_tire_name_small;
            THDesignTextView tvRecommendPlusTireNameSmall = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPlusTireNameSmall == null) {
                break missingId;
            }

            id = R.id.tv_recommend_plus_title;
            THDesignTextView tvRecommendPlusTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPlusTitle == null) {
                break missingId;
            }

            id = R.id.tv_recommend_plus_title_small;
            THDesignTextView tvRecommendPlusTitleSmall = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPlusTitleSmall == null) {
                break missingId;
            }

            // Last of the thirty-six lookups; getting past this check means every field is
            // non-null.
            id = R.id.tv_tire_recommend_plus_replace_attribute;
            THDesignTextView tvTireRecommendPlusReplaceAttribute = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTireRecommendPlusReplaceAttribute == null) {
                break missingId;
            }

            // Arguments follow the same order as the lookups and fields, and many share a type, so
            // swapping two of the same type would compile and bind the wrong view; rootView is
            // cast only here, after every lookup has succeeded.
            return new TireRecommendPlusLayoutBinding((LinearLayout) rootView,
                    flTireRecommendPlusAttribute, iftvRecommendCloseToBig, iftvRecommendPlusToSmall,
                    imgPriceTopArrow, ivBlackCard, ivHongBao, ivRecommendPlusGrade,
                    ivRecommendPlusPeopleImg, ivTireRecommendPlusTireImg,
                    ivTireRecommendPlusTirePsoriasis, lavRecommendPlusBig, lavRecommendPlusSmall,
                    llPriceInfo, llTirePriceInfo, llTireRecommendPlusItem, llTireRecommendPlusTitle,
                    recommendPlusGoLookBig, recommendPlusGoLookSmall, rlPriceTopDesc,
                    rlRecommendPlusBig, rlRecommendPlusGoLookSmall, rlRecommendPlusSmall, rtvPrice,
                    tvBlackPrice, tvMarketingPrice, tvPriceDescIcon, tvPriceIcon, tvPriceText,
                    tvPriceTopDesc, tvRecommendPlusGoLookBig, tvRecommendPlusGoLookSmall,
                    tvRecommendPlusTireName, tvRecommendPlusTireNameSmall, tvRecommendPlusTitle,
                    tvRecommendPlusTitleSmall, tvTireRecommendPlusReplaceAttribute);
        }
        // getResourceName turns the int id into its package:type/name form; for example, if
        // iv_hong_bao is absent, id still holds R.id.iv_hong_bao and the message ends in
        // id/iv_hong_bao.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
