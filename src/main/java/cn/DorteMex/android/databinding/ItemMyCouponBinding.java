/*
 * Holds typed references to the twenty-four child views of the item_my_coupon layout plus its
 * RelativeLayout root, so coupon item code can reach them without repeated lookups. inflate builds
 * the tree from the layout resource, optionally adds it to a parent, and hands it to bind. bind
 * resolves every child by id in a fixed order and constructs the binding only when all of them are
 * found. An absent view aborts binding with a NullPointerException that names the first missing
 * id, so a layout edit that drops or renames a view fails at bind time rather than later in use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemMyCouponBinding implements ViewBinding {
    /**
     * Private and returned through getRoot; typed as RelativeLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final and assigned once in the constructor, and the non-null
     * annotations hold because bind passes only views it has checked against null.
     */
    @NonNull
    public final TuhuBoldTextView couponClickBuy;

    @NonNull
    public final TextView couponCondition;

    @NonNull
    public final ImageView couponLogo;

    @NonNull
    public final TuhuBoldTextView couponTitle;

    @NonNull
    public final TuhuMediumTextView couponValue;

    @NonNull
    public final THDesignTextView couponValueFree;

    /**
     * This layout and expandButtonText below are each resolved by their own id from the root, so
     * both ids must be present in the layout for binding to succeed.
     */
    @NonNull
    public final RelativeLayout expandButton;

    @NonNull
    public final IconFontTextView expandButtonText;

    @NonNull
    public final TextView expirationDate;

    @NonNull
    public final TuhuMediumTextView icRmb;

    @NonNull
    public final LinearLayout iconCoupon;

    @NonNull
    public final ImageView imgCouponStatus;

    @NonNull
    public final ImageView imgPriceTopArrow;

    @NonNull
    public final ImageView imgSelectCoupon;

    @NonNull
    public final LinearLayout lytSelectCoupon;

    @NonNull
    public final RelativeLayout rlCouponDesLayout;

    @NonNull
    public final RelativeLayout rlCouponDetail;

    @NonNull
    public final RelativeLayout rlPriceTopDesc;

    @NonNull
    public final TextView tvCouponDes;

    @NonNull
    public final THDesignTextView tvCouponNum;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvPriceTopDesc;

    @NonNull
    public final TextView tvUseCouponDesc;

    @NonNull
    public final TextView txtCouponHint;

    /**
     * Private, so a binding can only come from bind, which guarantees no argument is null. The
     * parameter order must match the call at the end of bind: many parameters share a type, so a
     * swapped pair would still compile and silently bind the wrong views.
     */
    private ItemMyCouponBinding(@NonNull RelativeLayout rootView,
            @NonNull TuhuBoldTextView couponClickBuy, @NonNull TextView couponCondition,
            @NonNull ImageView couponLogo, @NonNull TuhuBoldTextView couponTitle,
            @NonNull TuhuMediumTextView couponValue, @NonNull THDesignTextView couponValueFree,
            @NonNull RelativeLayout expandButton, @NonNull IconFontTextView expandButtonText,
            @NonNull TextView expirationDate, @NonNull TuhuMediumTextView icRmb,
            @NonNull LinearLayout iconCoupon, @NonNull ImageView imgCouponStatus,
            @NonNull ImageView imgPriceTopArrow, @NonNull ImageView imgSelectCoupon,
            @NonNull LinearLayout lytSelectCoupon, @NonNull RelativeLayout rlCouponDesLayout,
            @NonNull RelativeLayout rlCouponDetail, @NonNull RelativeLayout rlPriceTopDesc,
            @NonNull TextView tvCouponDes, @NonNull THDesignTextView tvCouponNum,
            @NonNull TextView tvDiscount, @NonNull TextView tvPriceTopDesc,
            @NonNull TextView tvUseCouponDesc, @NonNull TextView txtCouponHint) {
        this.rootView = rootView;
        this.couponClickBuy = couponClickBuy;
        this.couponCondition = couponCondition;
        this.couponLogo = couponLogo;
        this.couponTitle = couponTitle;
        this.couponValue = couponValue;
        this.couponValueFree = couponValueFree;
        this.expandButton = expandButton;
        this.expandButtonText = expandButtonText;
        this.expirationDate = expirationDate;
        this.icRmb = icRmb;
        this.iconCoupon = iconCoupon;
        this.imgCouponStatus = imgCouponStatus;
        this.imgPriceTopArrow = imgPriceTopArrow;
        this.imgSelectCoupon = imgSelectCoupon;
        this.lytSelectCoupon = lytSelectCoupon;
        this.rlCouponDesLayout = rlCouponDesLayout;
        this.rlCouponDetail = rlCouponDetail;
        this.rlPriceTopDesc = rlPriceTopDesc;
        this.tvCouponDes = tvCouponDes;
        this.tvCouponNum = tvCouponNum;
        this.tvDiscount = tvDiscount;
        this.tvPriceTopDesc = tvPriceTopDesc;
        this.tvUseCouponDesc = tvUseCouponDesc;
        this.txtCouponHint = txtCouponHint;
    }

    /**
     * Returns the root that bind received, which is the view callers use as the item itself.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from XML are not resolved against
     * a container; use the three-argument form when the parent is known.
     */
    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can create matching layout params. Attaching is done
        // separately below so that bind always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCouponBinding bind(@NonNull View rootView) {
        // Holds the id of the first view found missing; it is read only after a break leaves the
        // labeled block, and every break assigns it first.
        int id;
        // Each step stores a found view in a local or records its id and breaks out. The block
        // ends in a return, so the code after it runs only on a break.
        missingId: {
            // Lookups follow the field order, so when several views are missing the error names
            // the earliest one in this sequence. For example, with coupon_title and tv_discount
            // both absent, coupon_title is reported.
            TuhuBoldTextView couponClickBuy = ViewBindings.findChildViewById(rootView, R.id.coupon_click_buy);
            if (couponClickBuy == null) {
                id = R.id.coupon_click_buy;
                break missingId;
            }

            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so an id placed on the root would count as missing.
            TextView couponCondition = ViewBindings.findChildViewById(rootView, R.id.coupon_condition);
            if (couponCondition == null) {
                id = R.id.coupon_condition;
                break missingId;
            }

            ImageView couponLogo = ViewBindings.findChildViewById(rootView, R.id.coupon_logo);
            if (couponLogo == null) {
                id = R.id.coupon_logo;
                break missingId;
            }

            TuhuBoldTextView couponTitle = ViewBindings.findChildViewById(rootView, R.id.coupon_title);
            if (couponTitle == null) {
                id = R.id.coupon_title;
                break missingId;
            }

            TuhuMediumTextView couponValue = ViewBindings.findChildViewById(rootView, R.id.coupon_value);
            if (couponValue == null) {
                id = R.id.coupon_value;
                break missingId;
            }

            // The result is cast to the declared local type, so a view with this id but of another
            // class throws ClassCastException here instead of the missing-id error.
            THDesignTextView couponValueFree = ViewBindings.findChildViewById(rootView, R.id.coupon_value_free);
            if (couponValueFree == null) {
                id = R.id.coupon_value_free;
                break missingId;
            }

            RelativeLayout expandButton = ViewBindings.findChildViewById(rootView, R.id.expand_button);
            if (expandButton == null) {
                id = R.id.expand_button;
                break missingId;
            }

            IconFontTextView expandButtonText = ViewBindings.findChildViewById(rootView, R.id.expand_button_text);
            if (expandButtonText == null) {
                id = R.id.expand_button_text;
                break missingId;
            }

            TextView expirationDate = ViewBindings.findChildViewById(rootView, R.id.expiration_date);
            if (expirationDate == null) {
                id = R.id.expiration_date;
                break missingId;
            }

            TuhuMediumTextView icRmb = ViewBindings.findChildViewById(rootView, R.id.ic_rmb);
            if (icRmb == null) {
                id = R.id.ic_rmb;
                break missingId;
            }

            LinearLayout iconCoupon = ViewBindings.findChildViewById(rootView, R.id.icon_coupon);
            if (iconCoupon == null) {
                id = R.id.icon_coupon;
                break missingId;
            }

            ImageView imgCouponStatus = ViewBindings.findChildViewById(rootView, R.id.img_coupon_status);
            if (imgCouponStatus == null) {
                id = R.id.img_coupon_status;
                break missingId;
            }

            ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, R.id.img_price_top_arrow);
            if (imgPriceTopArrow == null) {
                id = R.id.img_price_top_arrow;
                break missingId;
            }

            ImageView imgSelectCoupon = ViewBindings.findChildViewById(rootView, R.id.img_select_coupon);
            if (imgSelectCoupon == null) {
                id = R.id.img_select_coupon;
                break missingId;
            }

            LinearLayout lytSelectCoupon = ViewBindings.findChildViewById(rootView, R.id.lyt_select_coupon);
            if (lytSelectCoupon == null) {
                id = R.id.lyt_select_coupon;
                break missingId;
            }

            RelativeLayout rlCouponDesLayout = ViewBindings.findChildViewById(rootView, R.id.rl_coupon_des_layout);
            if (rlCouponDesLayout == null) {
                id = R.id.rl_coupon_des_layout;
                break missingId;
            }

            RelativeLayout rlCouponDetail = ViewBindings.findChildViewById(rootView, R.id.rl_coupon_detail);
            if (rlCouponDetail == null) {
                id = R.id.rl_coupon_detail;
                break missingId;
            }

            RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, R.id.rl_price_top_desc);
            if (rlPriceTopDesc == null) {
                id = R.id.rl_price_top_desc;
                break missingId;
            }

            TextView tvCouponDes = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_des);
            if (tvCouponDes == null) {
                id = R.id.tv_coupon_des;
                break missingId;
            }

            THDesignTextView tvCouponNum = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_num);
            if (tvCouponNum == null) {
                id = R.id.tv_coupon_num;
                break missingId;
            }

            TextView tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
            if (tvDiscount == null) {
                id = R.id.tv_discount;
                break missingId;
            }

            TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, R.id.tv_price_top_desc);
            if (tvPriceTopDesc == null) {
                id = R.id.tv_price_top_desc;
                break missingId;
            }

            TextView tvUseCouponDesc = ViewBindings.findChildViewById(rootView, R.id.tv_use_coupon_desc);
            if (tvUseCouponDesc == null) {
                id = R.id.tv_use_coupon_desc;
                break missingId;
            }

            TextView txtCouponHint = ViewBindings.findChildViewById(rootView, R.id.txt_coupon_hint);
            if (txtCouponHint == null) {
                id = R.id.txt_coupon_hint;
                break missingId;
            }

            // The root is cast only after every child lookup succeeded, so a root of another class
            // fails with ClassCastException only when all ids are present.
            return new ItemMyCouponBinding((RelativeLayout) rootView, couponClickBuy,
                    couponCondition, couponLogo, couponTitle, couponValue, couponValueFree,
                    expandButton, expandButtonText, expirationDate, icRmb, iconCoupon,
                    imgCouponStatus, imgPriceTopArrow, imgSelectCoupon, lytSelectCoupon,
                    rlCouponDesLayout, rlCouponDetail, rlPriceTopDesc, tvCouponDes, tvCouponNum,
                    tvDiscount, tvPriceTopDesc, tvUseCouponDesc, txtCouponHint);
        }
        // Converts the recorded numeric id into its full resource name of the form
        // package:id/entry, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to handle a layout mismatch must catch NullPointerException, the type
        // thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
