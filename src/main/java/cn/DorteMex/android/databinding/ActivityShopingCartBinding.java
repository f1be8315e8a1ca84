/*
 * Binds the shopping-cart screen's layout to typed, non-null references for its root and 15 child
 * views. The inflate methods inflate the layout, optionally add it to a parent, and pass the root
 * to bind. bind looks up each id in order, throws on the first one missing, and otherwise passes
 * every view to the private constructor. The first lookup reads its id from the R class imported
 * at the top, while the layout and the other ids are written out in full from
 * cn.DorteMex.android.R.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.thcrashreporter.R;

/**
 * Instances come only from bind, so every public field has already passed a null check. The root
 * must be a LinearLayout, which getRoot exposes as that type.
 */
public final class ActivityShopingCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnTopLeft;

    @NonNull
    public final RelativeLayout carHead;

    @NonNull
    public final CheckBox cartBottomAllSelectedCb;

    @NonNull
    public final LinearLayout cartBottomAllSelectedLl;

    @NonNull
    public final TuhuBoldTextView cartBottomEditDel;

    @NonNull
    public final TuhuBoldTextView cartBottomGoAccountBtn;

    @NonNull
    public final LinearLayout cartBottomLl;

    @NonNull
    public final TuhuMediumTextView cartBottomPriceTv;

    @NonNull
    public final TuhuBoldTextView cartPostageFreeTv;

    @NonNull
    public final RecyclerView cartRv;

    @NonNull
    public final TuhuMediumTextView tvDiscountPrice;

    @NonNull
    public final TextView tvDiscountPriceTag;

    @NonNull
    public final TextView tvEditCart;

    @NonNull
    public final TextView tvGetCoupon;

    @NonNull
    public final TuhuBoldTextView tvMove2Collection;

    /**
     * This only stores the references, with no checks. Its parameter order must match the argument
     * list in bind exactly.
     */
    private ActivityShopingCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTopLeft,
            @NonNull RelativeLayout carHead, @NonNull CheckBox cartBottomAllSelectedCb,
            @NonNull LinearLayout cartBottomAllSelectedLl, @NonNull TuhuBoldTextView cartBottomEditDel,
            @NonNull TuhuBoldTextView cartBottomGoAccountBtn, @NonNull LinearLayout cartBottomLl,
            @NonNull TuhuMediumTextView cartBottomPriceTv, @NonNull TuhuBoldTextView cartPostageFreeTv,
            @NonNull RecyclerView cartRv, @NonNull TuhuMediumTextView tvDiscountPrice,
            @NonNull TextView tvDiscountPriceTag, @NonNull TextView tvEditCart, @NonNull TextView tvGetCoupon,
            @NonNull TuhuBoldTextView tvMove2Collection) {
        this.rootView = rootView;
        this.btnTopLeft = btnTopLeft;
        this.carHead = carHead;
        this.cartBottomAllSelectedCb = cartBottomAllSelectedCb;
        this.cartBottomAllSelectedLl = cartBottomAllSelectedLl;
        this.cartBottomEditDel = cartBottomEditDel;
        this.cartBottomGoAccountBtn = cartBottomGoAccountBtn;
        this.cartBottomLl = cartBottomLl;
        this.cartBottomPriceTv = cartBottomPriceTv;
        this.cartPostageFreeTv = cartPostageFreeTv;
        this.cartRv = cartRv;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvDiscountPriceTag = tvDiscountPriceTag;
        this.tvEditCart = tvEditCart;
        this.tvGetCoupon = tvGetCoupon;
        this.tvMove2Collection = tvMove2Collection;
    }

    /**
     * This returns the root that bind was given, which is the view to place on screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout parameters unless attachToParent is true; in that
     * case it must not be null, because addView is called on it.
     */
    @NonNull
    public static ActivityShopingCartBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the inflated root, not the parent, is returned
        // and bound. Any adding happens in the next step.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_shoping_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This works on any view whose tree holds all 15 ids; findViewById checks the root itself and
     * its descendants. The id variable is written before each lookup, so a break leaves it holding
     * the first id that was not found.
     */
    @NonNull
    public static ActivityShopingCartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order matters only for the error report. For example, if both cart_rv and
            // tv_get_coupon were missing, only cart_rv would be named.
            id = R.id.btn_top_left;
            ImageView btnTopLeft = rootView.findViewById(id);
            if (btnTopLeft == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.car_head;
            RelativeLayout carHead = rootView.findViewById(id);
            if (carHead == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_bottom_all_selected_cb;
            CheckBox cartBottomAllSelectedCb = rootView.findViewById(id);
            if (cartBottomAllSelectedCb == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_bottom_all_selected_ll;
            LinearLayout cartBottomAllSelectedLl = rootView.findViewById(id);
            if (cartBottomAllSelectedLl == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_bottom_edit_del;
            TuhuBoldTextView cartBottomEditDel = rootView.findViewById(id);
            if (cartBottomEditDel == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_bottom_go_account_btn;
            TuhuBoldTextView cartBottomGoAccountBtn = rootView.findViewById(id);
            if (cartBottomGoAccountBtn == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_bottom_ll;
            LinearLayout cartBottomLl = rootView.findViewById(id);
            if (cartBottomLl == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_bottom_price_tv;
            TuhuMediumTextView cartBottomPriceTv = rootView.findViewById(id);
            if (cartBottomPriceTv == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_postage_free_tv;
            TuhuBoldTextView cartPostageFreeTv = rootView.findViewById(id);
            if (cartPostageFreeTv == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.cart_rv;
            RecyclerView cartRv = rootView.findViewById(id);
            if (cartRv == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_discount_price;
            TuhuMediumTextView tvDiscountPrice = rootView.findViewById(id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_discount_price_tag;
            TextView tvDiscountPriceTag = rootView.findViewById(id);
            if (tvDiscountPriceTag == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_edit_cart;
            TextView tvEditCart = rootView.findViewById(id);
            if (tvEditCart == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_get_coupon;
            TextView tvGetCoupon = rootView.findViewById(id);
            if (tvGetCoupon == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_move_2_collection;
            TuhuBoldTextView tvMove2Collection = rootView.findViewById(id);
            if (tvMove2Collection == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a tree whose top element is some other
            // type throws ClassCastException even when every id was found.
            return new ActivityShopingCartBinding((LinearLayout) rootView, btnTopLeft, carHead,
                    cartBottomAllSelectedCb, cartBottomAllSelectedLl, cartBottomEditDel, cartBottomGoAccountBtn,
                    cartBottomLl, cartBottomPriceTv, cartPostageFreeTv, cartRv, tvDiscountPrice, tvDiscountPriceTag,
                    tvEditCart, tvGetCoupon, tvMove2Collection);
        }
        // Reached only after a break, this names the missing view by its full resource name and
        // fails at bind time instead of on first use of the field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
