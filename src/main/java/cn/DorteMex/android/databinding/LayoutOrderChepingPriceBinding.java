/*
 * Binds the 24 required child views of layout_order_cheping_price, plus its LinearLayout root, to
 * typed public fields. Callers either inflate the layout through one of the two inflate methods,
 * which pass the new tree to bind, or hand an existing tree to bind directly. bind looks the ids
 * up one at a time in a fixed order. Most ids come from the app's own R class, and one each comes
 * from the bbs and kf resource classes. The holder is built only if every lookup succeeds; the
 * first missing id stops the chain and is reported in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Instances exist only through bind, so every public field refers to a view that was present in
 * the bound tree and none is ever null. All fields are final, so a holder stays tied to that one
 * tree.
 */
public final class LayoutOrderChepingPriceBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts the view found under this id to the custom price text view class, so the layout
     * must declare that type or a subclass of it for this id.
     */
    @NonNull
    public final PriceTextView confirmPriceDetailTotalPrices;

    @NonNull
    public final TuhuBoldTextView confirmPriceDetailTotalTitle;

    @NonNull
    public final TextView explainReceiveTitle;

    /**
     * Shares the LinearLayout type with four other child fields and the root. The local names in
     * bind are shifted by one from the constructor's parameter names: this view is bind's
     * linearLayout but the constructor's linearLayout2.
     */
    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final LinearLayout lytProductList;

    @NonNull
    public final LinearLayout lytServiceList;

    @NonNull
    public final RelativeLayout orderConfirmBottomDetailTitle;

    @NonNull
    public final TuhuBoldTextView orderConfirmBottomOrderBuy;

    @NonNull
    public final LinearLayout orderConfirmBottomPriceParent;

    @NonNull
    public final LinearLayout orderConfirmBottomWrap;

    /**
     * orderConfirmGroupCancel and orderConfirmTopWarp are the only two FrameLayout fields. They
     * are found in that order and passed to the constructor as frameLayout and frameLayout2.
     */
    @NonNull
    public final FrameLayout orderConfirmGroupCancel;

    @NonNull
    public final RelativeLayout orderConfirmTopParent;

    @NonNull
    public final FrameLayout orderConfirmTopWarp;

    /**
     * The five RelativeLayout fields from rlytCouponPrice to rlytServicePrice are looked up back
     * to back. They are followed by the five text fields with the same suffixes in the same order,
     * and both groups reach the constructor as consecutive arguments.
     */
    @NonNull
    public final RelativeLayout rlytCouponPrice;

    @NonNull
    public final RelativeLayout rlytDeliveryPrice;

    @NonNull
    public final RelativeLayout rlytIntegralPrice;

    @NonNull
    public final RelativeLayout rlytProductPrice;

    @NonNull
    public final RelativeLayout rlytServicePrice;

    @NonNull
    public final TuhuRegularTextView txtCouponPrice;

    @NonNull
    public final TuhuRegularTextView txtDeliveryPrice;

    @NonNull
    public final TuhuRegularTextView txtIntegralPrice;

    @NonNull
    public final TuhuRegularTextView txtProductPrice;

    @NonNull
    public final TuhuRegularTextView txtServicePrice;

    /**
     * This is the last constructor argument and the last lookup in bind. Its value comes from the
     * local line, which is assigned inside the final if condition.
     */
    @NonNull
    public final View vLine;

    /**
     * Takes the root first, then the 24 children in the same order as bind's lookups. Several
     * parameters share a type: seven RelativeLayouts, six LinearLayouts counting the root, five
     * regular text views, two bold text views and two FrameLayouts. Swapping two arguments of the
     * same type still compiles but binds a field to the wrong view.
     */
    private LayoutOrderChepingPriceBinding(@NonNull LinearLayout linearLayout, @NonNull PriceTextView priceTextView, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout relativeLayout, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout frameLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull TuhuRegularTextView tuhuRegularTextView, @NonNull TuhuRegularTextView tuhuRegularTextView2, @NonNull TuhuRegularTextView tuhuRegularTextView3, @NonNull TuhuRegularTextView tuhuRegularTextView4, @NonNull TuhuRegularTextView tuhuRegularTextView5, @NonNull View view) {
        this.rootView = linearLayout;
        this.confirmPriceDetailTotalPrices = priceTextView;
        this.confirmPriceDetailTotalTitle = tuhuBoldTextView;
        this.explainReceiveTitle = textView;
        this.lytParent = linearLayout2;
        this.lytProductList = linearLayout3;
        this.lytServiceList = linearLayout4;
        this.orderConfirmBottomDetailTitle = relativeLayout;
        this.orderConfirmBottomOrderBuy = tuhuBoldTextView2;
        this.orderConfirmBottomPriceParent = linearLayout5;
        this.orderConfirmBottomWrap = linearLayout6;
        this.orderConfirmGroupCancel = frameLayout;
        this.orderConfirmTopParent = relativeLayout2;
        this.orderConfirmTopWarp = frameLayout2;
        this.rlytCouponPrice = relativeLayout3;
        this.rlytDeliveryPrice = relativeLayout4;
        this.rlytIntegralPrice = relativeLayout5;
        this.rlytProductPrice = relativeLayout6;
        this.rlytServicePrice = relativeLayout7;
        this.txtCouponPrice = tuhuRegularTextView;
        this.txtDeliveryPrice = tuhuRegularTextView2;
        this.txtIntegralPrice = tuhuRegularTextView3;
        this.txtProductPrice = tuhuRegularTextView4;
        this.txtServicePrice = tuhuRegularTextView5;
        this.vLine = view;
    }

    @NonNull
    public static LayoutOrderChepingPriceBinding bind(@NonNull View view) {
        // Declared up front because its only assignment sits inside the final if condition. The
        // constructor call reads it only after that assignment has run and returned non-null.
        View line;
        // id tracks the lookup in progress and is read by the throw at the end. Each step
        // overwrites it before calling findChildViewById, so when a check fails id still holds the
        // id that was not found. For example, if the total price and total title are found but
        // explain_receive_title is not, the third null check fails, every enclosing block is
        // skipped and the message names explain_receive_title.
        int id = R.id.confirm_price_detail_total_prices;
        // The cast happens before the null check. A view of another type under this id therefore
        // throws ClassCastException here rather than the missing-view NullPointerException, while
        // a null result casts without error.
        PriceTextView priceTextView = (PriceTextView) ViewBindings.findChildViewById(view, id);
        if (priceTextView != null) {
            id = R.id.confirm_price_detail_total_title;
            TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, id);
            if (tuhuBoldTextView != null) {
                id = R.id.explain_receive_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // This id comes from the bbs module's generated resources, not from R.id.
                    // The layout must use the lyt_parent id declared there, or the lookup fails.
                    id = com.dortemex.android.bbs.R.id.lyt_parent;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.lyt_product_list;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.lyt_service_list;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout3 != null) {
                                id = R.id.order_confirm_bottom_detail_title;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout != null) {
                                    id = R.id.order_confirm_bottom_order_buy;
                                    TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) ViewBindings.findChildViewById(view, id);
                                    if (tuhuBoldTextView2 != null) {
                                        id = R.id.order_confirm_bottom_price_parent;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout4 != null) {
                                            id = R.id.order_confirm_bottom_wrap;
                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout5 != null) {
                                                id = R.id.order_confirm_group_cancel;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (frameLayout != null) {
                                                    id = R.id.order_confirm_top_parent;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout2 != null) {
                                                        id = R.id.order_confirm_top_warp;
                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (frameLayout2 != null) {
                                                            id = R.id.rlyt_coupon_price;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (relativeLayout3 != null) {
                                                                id = R.id.rlyt_delivery_price;
                                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                if (relativeLayout4 != null) {
                                                                    id = R.id.rlyt_integral_price;
                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (relativeLayout5 != null) {
                                                                        id = R.id.rlyt_product_price;
                                                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (relativeLayout6 != null) {
                                                                            id = R.id.rlyt_service_price;
                                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (relativeLayout7 != null) {
                                                                                id = R.id.txt_coupon_price;
                                                                                TuhuRegularTextView tuhuRegularTextView = (TuhuRegularTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tuhuRegularTextView != null) {
                                                                                    id = R.id.txt_delivery_price;
                                                                                    TuhuRegularTextView tuhuRegularTextView2 = (TuhuRegularTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tuhuRegularTextView2 != null) {
                                                                                        id = R.id.txt_integral_price;
                                                                                        TuhuRegularTextView tuhuRegularTextView3 = (TuhuRegularTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tuhuRegularTextView3 != null) {
                                                                                            id = R.id.txt_product_price;
                                                                                            TuhuRegularTextView tuhuRegularTextView4 = (TuhuRegularTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tuhuRegularTextView4 != null) {
                                                                                                id = R.id.txt_service_price;
                                                                                                TuhuRegularTextView tuhuRegularTextView5 = (TuhuRegularTextView) ViewBindings.findChildViewById(view, id);
                                                                                                // The && short-circuits. v_line is looked up only
                                                                                                // after txt_service_price is found, and id is
                                                                                                // reassigned inside the expression. On failure, the
                                                                                                // message names whichever of the two lookups ran
                                                                                                // last. The v_line id comes from the cn.dortemex.kf
                                                                                                // resources and is matched only as a plain View, so
                                                                                                // any view type with that id is accepted.
                                                                                                if (tuhuRegularTextView5 != null && (line = ViewBindings.findChildViewById(view, (id = cn.dortemex.kf.R.id.v_line))) != null) {
                                                                                                    // Reached only after all 24 lookups have returned
                                                                                                    // non-null. The root is cast to LinearLayout here,
                                                                                                    // so a tree whose root has any other type throws
                                                                                                    // ClassCastException even though every child was
                                                                                                    // found.
                                                                                                    return new LayoutOrderChepingPriceBinding((LinearLayout) view, priceTextView, tuhuBoldTextView, textView, linearLayout, linearLayout2, linearLayout3, relativeLayout, tuhuBoldTextView2, linearLayout4, linearLayout5, frameLayout, relativeLayout2, frameLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, tuhuRegularTextView, tuhuRegularTextView2, tuhuRegularTextView3, tuhuRegularTextView4, tuhuRegularTextView5, line);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path that falls out of the nested checks ends here, because each success path
        // returns inside the innermost block. getResourceName converts the failed id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutOrderChepingPriceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // unattached until the caller adds getRoot() somewhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind was given, which is the layout's root LinearLayout.
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderChepingPriceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so the returned view is the layout's root rather than the
        // parent, which is the view bind needs to cast to LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.layout_order_cheping_price, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null because addView is called on
            // it directly. The view is added before bind runs, so a missing id still throws after
            // the view is already in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
