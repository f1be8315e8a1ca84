/*
 * Holds direct references to the views of the order_info_action_explain layout so callers reach
 * them without repeated lookups. Callers either inflate the layout, which always ends in bind, or
 * pass an already inflated view straight to bind. bind searches the root for 37 child ids in a
 * fixed order and builds the binding only when every one is found; otherwise it throws naming the
 * first missing id. The root itself must be a RelativeLayout. Every field is final and points at a
 * view inside the tree returned by getRoot, so the references stay valid for as long as that tree
 * is in use.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.PromotionScrollView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can call getRoot. Instances come only from bind, because
 * the constructor is private.
 */
public final class OrderInfoActionExplainBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the passed view to RelativeLayout, so a layout whose
     * root has another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.button_add_evaluate, the first of the 37 lookups in bind. The found view
     * must be a TextView or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView buttonAddEvaluate;

    /**
     * Bound from R.id.button_cancel, the second lookup. bind tries it only after
     * button_add_evaluate was found.
     */
    @NonNull
    public final TextView buttonCancel;

    /**
     * Bound from R.id.button_customer, the third id bind checks. A miss here throws with this id
     * in the message.
     */
    @NonNull
    public final TextView buttonCustomer;

    /**
     * Bound from R.id.button_delay, fourth in the lookup chain.
     */
    @NonNull
    public final TextView buttonDelay;

    /**
     * Bound from R.id.button_delivery_status, fifth in order. Like every field it is final and
     * never null once bind returns.
     */
    @NonNull
    public final TextView buttonDeliveryStatus;

    /**
     * Bound from R.id.button_evaluate, the sixth lookup. It is a separate id from
     * button_add_evaluate and button_now_evaluate, and each is found on its own.
     */
    @NonNull
    public final TextView buttonEvaluate;

    /**
     * Bound from R.id.button_invoice_see, the seventh lookup.
     */
    @NonNull
    public final TextView buttonInvoiceSee;

    /**
     * Bound from R.id.button_invoice_updater, the eighth lookup.
     */
    @NonNull
    public final TextView buttonInvoiceUpdater;

    /**
     * Bound from R.id.button_now_evaluate, the ninth lookup.
     */
    @NonNull
    public final TextView buttonNowEvaluate;

    /**
     * Bound from R.id.button_order_pay, the tenth lookup.
     */
    @NonNull
    public final TextView buttonOrderPay;

    /**
     * Bound from R.id.button_pre_sale, the eleventh lookup.
     */
    @NonNull
    public final TextView buttonPreSale;

    /**
     * Bound from R.id.button_price_protection, the twelfth lookup.
     */
    @NonNull
    public final TextView buttonPriceProtection;

    /**
     * Bound from R.id.button_receive, the thirteenth lookup. button_receive_car is a distinct id
     * searched right after it.
     */
    @NonNull
    public final TextView buttonReceive;

    /**
     * Bound from R.id.button_receive_car, the fourteenth lookup.
     */
    @NonNull
    public final TextView buttonReceiveCar;

    /**
     * Bound from R.id.button_refund_cancel, the fifteenth lookup.
     */
    @NonNull
    public final TextView buttonRefundCancel;

    /**
     * Bound from R.id.button_refund_customer, the sixteenth lookup.
     */
    @NonNull
    public final TextView buttonRefundCustomer;

    /**
     * Bound from R.id.button_refund_order, the seventeenth lookup.
     */
    @NonNull
    public final TextView buttonRefundOrder;

    /**
     * Bound from R.id.button_refund_sui_bian, the eighteenth lookup.
     */
    @NonNull
    public final TextView buttonRefundSuiBian;

    /**
     * Bound from R.id.button_sun_drying, the nineteenth lookup.
     */
    @NonNull
    public final TextView buttonSunDrying;

    /**
     * Bound from R.id.button_tips_order, the twentieth lookup.
     */
    @NonNull
    public final TextView buttonTipsOrder;

    /**
     * Bound from R.id.button_urge_shop, the twenty-first lookup and the last of the TextView
     * buttons that bind requires.
     */
    @NonNull
    public final TextView buttonUrgeShop;

    /**
     * Bound from R.id.content_mask_top, the twenty-second lookup. It is typed as a plain View, so
     * bind only checks that it exists, not its class.
     */
    @NonNull
    public final View contentMaskTop;

    /**
     * Bound from R.id.explain_bottom_Layout, with a capital L, the twenty-third lookup. It must be
     * a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout explainBottomLayout;

    /**
     * Bound from R.id.explain_customer_service, the twenty-fourth lookup. It must be an
     * IconFontTextView or a subclass.
     */
    @NonNull
    public final IconFontTextView explainCustomerService;

    /**
     * Bound from R.id.explain_img_floating, the twenty-fifth lookup. It must be a
     * PromotionImageView or a subclass.
     */
    @NonNull
    public final PromotionImageView explainImgFloating;

    /**
     * Bound from R.id.explain_status, the twenty-sixth lookup, as a TextView.
     */
    @NonNull
    public final TextView explainStatus;

    /**
     * Bound from R.id.explain_status_content, the twenty-seventh lookup.
     */
    @NonNull
    public final TextView explainStatusContent;

    /**
     * Bound from R.id.explain_status_ico, the twenty-eighth lookup. It must be an ImageView.
     */
    @NonNull
    public final ImageView explainStatusIco;

    /**
     * Bound from R.id.explain_status_left, the twenty-ninth lookup, as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout explainStatusLeft;

    /**
     * Bound from R.id.head, the thirtieth lookup.
     */
    @NonNull
    public final RelativeLayout head;

    /**
     * Bound from R.id.head_auto, the thirty-first lookup. It is a separate id from head even
     * though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout headAuto;

    /**
     * Bound from the camelCase id R.id.horizontalScrollView, the thirty-second lookup.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Bound from R.id.order_info_header_back, the thirty-third lookup. It must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout orderInfoHeaderBack;

    /**
     * Bound from R.id.order_info_header_more, the thirty-fourth lookup. It is a RelativeLayout
     * distinct from the IconFontTextView at order_info_header_more_ico.
     */
    @NonNull
    public final RelativeLayout orderInfoHeaderMore;

    /**
     * Bound from R.id.order_info_header_more_ico, the thirty-fifth lookup.
     */
    @NonNull
    public final IconFontTextView orderInfoHeaderMoreIco;

    /**
     * Bound from R.id.swipeRefreshLayout, the thirty-sixth lookup. It must be the
     * SmartRefreshLayout library class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    /**
     * Bound from R.id.swipe_scrollView, the thirty-seventh and last lookup. Only after it is found
     * does bind build the binding.
     */
    @NonNull
    public final PromotionScrollView swipeScrollView;

    /**
     * Private, so a binding exists only through bind, which has already checked every argument
     * against null before calling this.
     */
    private OrderInfoActionExplainBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView buttonAddEvaluate, @NonNull TextView buttonCancel,
            @NonNull TextView buttonCustomer, @NonNull TextView buttonDelay,
            @NonNull TextView buttonDeliveryStatus, @NonNull TextView buttonEvaluate,
            @NonNull TextView buttonInvoiceSee, @NonNull TextView buttonInvoiceUpdater,
            @NonNull TextView buttonNowEvaluate, @NonNull TextView buttonOrderPay,
            @NonNull TextView buttonPreSale, @NonNull TextView buttonPriceProtection,
            @NonNull TextView buttonReceive, @NonNull TextView buttonReceiveCar,
            @NonNull TextView buttonRefundCancel, @NonNull TextView buttonRefundCustomer,
            @NonNull TextView buttonRefundOrder, @NonNull TextView buttonRefundSuiBian,
            @NonNull TextView buttonSunDrying, @NonNull TextView buttonTipsOrder,
            @NonNull TextView buttonUrgeShop, @NonNull View contentMaskTop,
            @NonNull RelativeLayout explainBottomLayout,
            @NonNull IconFontTextView explainCustomerService,
            @NonNull PromotionImageView explainImgFloating, @NonNull TextView explainStatus,
            @NonNull TextView explainStatusContent, @NonNull ImageView explainStatusIco,
            @NonNull RelativeLayout explainStatusLeft, @NonNull RelativeLayout head,
            @NonNull RelativeLayout headAuto, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull FrameLayout orderInfoHeaderBack, @NonNull RelativeLayout orderInfoHeaderMore,
            @NonNull IconFontTextView orderInfoHeaderMoreIco,
            @NonNull SmartRefreshLayout swipeRefreshLayout,
            @NonNull PromotionScrollView swipeScrollView) {
        // Plain assignments in parameter order. bind passes its arguments in the same order as
        // these fields, so adding a view means changing the field, the parameter list, the
        // assignment and the bind call together.
        this.rootView = rootView;
        this.buttonAddEvaluate = buttonAddEvaluate;
        this.buttonCancel = buttonCancel;
        this.buttonCustomer = buttonCustomer;
        this.buttonDelay = buttonDelay;
        this.buttonDeliveryStatus = buttonDeliveryStatus;
        this.buttonEvaluate = buttonEvaluate;
        this.buttonInvoiceSee = buttonInvoiceSee;
        this.buttonInvoiceUpdater = buttonInvoiceUpdater;
        this.buttonNowEvaluate = buttonNowEvaluate;
        this.buttonOrderPay = buttonOrderPay;
        this.buttonPreSale = buttonPreSale;
        this.buttonPriceProtection = buttonPriceProtection;
        this.buttonReceive = buttonReceive;
        this.buttonReceiveCar = buttonReceiveCar;
        this.buttonRefundCancel = buttonRefundCancel;
        this.buttonRefundCustomer = buttonRefundCustomer;
        this.buttonRefundOrder = buttonRefundOrder;
        this.buttonRefundSuiBian = buttonRefundSuiBian;
        this.buttonSunDrying = buttonSunDrying;
        this.buttonTipsOrder = buttonTipsOrder;
        this.buttonUrgeShop = buttonUrgeShop;
        this.contentMaskTop = contentMaskTop;
        this.explainBottomLayout = explainBottomLayout;
        this.explainCustomerService = explainCustomerService;
        this.explainImgFloating = explainImgFloating;
        this.explainStatus = explainStatus;
        this.explainStatusContent = explainStatusContent;
        this.explainStatusIco = explainStatusIco;
        this.explainStatusLeft = explainStatusLeft;
        this.head = head;
        this.headAuto = headAuto;
        this.horizontalScrollView = horizontalScrollView;
        this.orderInfoHeaderBack = orderInfoHeaderBack;
        this.orderInfoHeaderMore = orderInfoHeaderMore;
        this.orderInfoHeaderMoreIco = orderInfoHeaderMoreIco;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeScrollView = swipeScrollView;
    }

    /**
     * Returns the same RelativeLayout that bind received. It is typed narrower than View, so
     * callers can use RelativeLayout methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root's layout_ attributes from the XML are therefore not turned
     * into LayoutParams, and whoever adds the root to a container must supply params.
     */
    @NonNull
    public static OrderInfoActionExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams for the root even when attachToParent is false. attachToParent
     * true requires a non-null parent.
     */
    @NonNull
    public static OrderInfoActionExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. Passing true would hand bind the parent instead.
        View root = inflater.inflate(R.layout.order_info_action_explain, parent, false);
        if (attachToParent) {
            // Adds the root after the parent's existing children. With a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the root stays attached to
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout. findViewById checks rootView itself and
     * then its descendants, returning the first match it reaches, so a duplicated id binds
     * whichever occurrence is met first.
     */
    @NonNull
    public static OrderInfoActionExplainBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; id keeps the first one found missing.
        int id;
        id = R.id.button_add_evaluate;
        TextView buttonAddEvaluate = rootView.findViewById(R.id.button_add_evaluate);
        if (buttonAddEvaluate != null) {
            // Example: if button_add_evaluate exists but button_cancel does not, id becomes
            // R.id.button_cancel here and the next lookup yields null. Every enclosing block is
            // then skipped, and the exception names button_cancel without searching any later id.
            id = R.id.button_cancel;
            TextView buttonCancel = rootView.findViewById(R.id.button_cancel);
            if (buttonCancel != null) {
                id = R.id.button_customer;
                TextView buttonCustomer = rootView.findViewById(R.id.button_customer);
                if (buttonCustomer != null) {
                    id = R.id.button_delay;
                    TextView buttonDelay = rootView.findViewById(R.id.button_delay);
                    if (buttonDelay != null) {
                        id = R.id.button_delivery_status;
                        TextView buttonDeliveryStatus = rootView.findViewById(R.id.button_delivery_status);
                        if (buttonDeliveryStatus != null) {
                            id = R.id.button_evaluate;
                            TextView buttonEvaluate = rootView.findViewById(R.id.button_evaluate);
                            if (buttonEvaluate != null) {
                                id = R.id.button_invoice_see;
                                TextView buttonInvoiceSee = rootView.findViewById(R.id.button_invoice_see);
                                if (buttonInvoiceSee != null) {
                                    id = R.id.button_invoice_updater;
                                    TextView buttonInvoiceUpdater = rootView.findViewById(R.id.button_invoice_updater);
                                    if (buttonInvoiceUpdater != null) {
                                        id = R.id.button_now_evaluate;
                                        TextView buttonNowEvaluate = rootView.findViewById(R.id.button_now_evaluate);
                                        if (buttonNowEvaluate != null) {
                                            id = R.id.button_order_pay;
                                            TextView buttonOrderPay = rootView.findViewById(R.id.button_order_pay);
                                            if (buttonOrderPay != null) {
                                                id = R.id.button_pre_sale;
                                                TextView buttonPreSale = rootView.findViewById(R.id.button_pre_sale);
                                                if (buttonPreSale != null) {
                                                    id = R.id.button_price_protection;
                                                    TextView buttonPriceProtection = rootView.findViewById(R.id.button_price_protection);
                                                    if (buttonPriceProtection != null) {
                                                        id = R.id.button_receive;
                                                        TextView buttonReceive = rootView.findViewById(R.id.button_receive);
                                                        if (buttonReceive != null) {
                                                            id = R.id.button_receive_car;
                                                            TextView buttonReceiveCar = rootView.findViewById(R.id.button_receive_car);
                                                            if (buttonReceiveCar != null) {
                                                                id = R.id.button_refund_cancel;
                                                                TextView buttonRefundCancel = rootView.findViewById(R.id.button_refund_cancel);
                                                                if (buttonRefundCancel != null) {
                                                                    id = R.id.button_refund_customer;
                                                                    TextView buttonRefundCustomer = rootView.findViewById(R.id.button_refund_customer);
                                                                    if (buttonRefundCustomer != null) {
                                                                        id = R.id.button_refund_order;
                                                                        TextView buttonRefundOrder = rootView.findViewById(R.id.button_refund_order);
                                                                        if (buttonRefundOrder != null) {
                                                                            id = R.id.button_refund_sui_bian;
                                                                            TextView buttonRefundSuiBian = rootView.findViewById(R.id.button_refund_sui_bian);
                                                                            if (buttonRefundSuiBian != null) {
                                                                                id = R.id.button_sun_drying;
                                                                                TextView buttonSunDrying = rootView.findViewById(R.id.button_sun_drying);
                                                                                if (buttonSunDrying != null) {
                                                                                    id = R.id.button_tips_order;
                                                                                    TextView buttonTipsOrder = rootView.findViewById(R.id.button_tips_order);
                                                                                    if (buttonTipsOrder != null) {
                                                                                        id = R.id.button_urge_shop;
                                                                                        TextView buttonUrgeShop = rootView.findViewById(R.id.button_urge_shop);
                                                                                        if (buttonUrgeShop != null) {
                                                                                            id = R.id.content_mask_top;
                                                                                            // The target type is View, so any class with this id
                                                                                            // passes. Presence is the only check.
                                                                                            View contentMaskTop = rootView.findViewById(R.id.content_mask_top);
                                                                                            if (contentMaskTop != null) {
                                                                                                // Resource names are case-sensitive, so the layout
                                                                                                // must declare exactly explain_bottom_Layout.
                                                                                                id = R.id.explain_bottom_Layout;
                                                                                                RelativeLayout explainBottomLayout = rootView.findViewById(R.id.explain_bottom_Layout);
                                                                                                if (explainBottomLayout != null) {
                                                                                                    id = R.id.explain_customer_service;
                                                                                                    IconFontTextView explainCustomerService = rootView.findViewById(R.id.explain_customer_service);
                                                                                                    if (explainCustomerService != null) {
                                                                                                        id = R.id.explain_img_floating;
                                                                                                        // If the view with this id is not a
                                                                                                        // PromotionImageView, ClassCastException is thrown
                                                                                                        // at this assignment. That exception is not caught
                                                                                                        // and never becomes the missing-view message.
                                                                                                        PromotionImageView explainImgFloating = rootView.findViewById(R.id.explain_img_floating);
                                                                                                        if (explainImgFloating != null) {
                                                                                                            id = R.id.explain_status;
                                                                                                            TextView explainStatus = rootView.findViewById(R.id.explain_status);
                                                                                                            if (explainStatus != null) {
                                                                                                                id = R.id.explain_status_content;
                                                                                                                TextView explainStatusContent = rootView.findViewById(R.id.explain_status_content);
                                                                                                                if (explainStatusContent != null) {
                                                                                                                    id = R.id.explain_status_ico;
                                                                                                                    ImageView explainStatusIco = rootView.findViewById(R.id.explain_status_ico);
                                                                                                                    if (explainStatusIco != null) {
                                                                                                                        id = R.id.explain_status_left;
                                                                                                                        RelativeLayout explainStatusLeft = rootView.findViewById(R.id.explain_status_left);
                                                                                                                        if (explainStatusLeft != null) {
                                                                                                                            id = R.id.head;
                                                                                                                            RelativeLayout head = rootView.findViewById(R.id.head);
                                                                                                                            if (head != null) {
                                                                                                                                id = R.id.head_auto;
                                                                                                                                RelativeLayout headAuto = rootView.findViewById(R.id.head_auto);
                                                                                                                                if (headAuto != null) {
                                                                                                                                    id = R.id.horizontalScrollView;
                                                                                                                                    HorizontalScrollView horizontalScrollView = rootView.findViewById(R.id.horizontalScrollView);
                                                                                                                                    if (horizontalScrollView != null) {
                                                                                                                                        id = R.id.order_info_header_back;
                                                                                                                                        FrameLayout orderInfoHeaderBack = rootView.findViewById(R.id.order_info_header_back);
                                                                                                                                        if (orderInfoHeaderBack != null) {
                                                                                                                                            id = R.id.order_info_header_more;
                                                                                                                                            RelativeLayout orderInfoHeaderMore = rootView.findViewById(R.id.order_info_header_more);
                                                                                                                                            if (orderInfoHeaderMore != null) {
                                                                                                                                                id = R.id.order_info_header_more_ico;
                                                                                                                                                IconFontTextView orderInfoHeaderMoreIco = rootView.findViewById(R.id.order_info_header_more_ico);
                                                                                                                                                if (orderInfoHeaderMoreIco != null) {
                                                                                                                                                    id = R.id.swipeRefreshLayout;
                                                                                                                                                    // The found view must be a SmartRefreshLayout or a
                                                                                                                                                    // subclass, by the same assignment rule as the other
                                                                                                                                                    // typed lookups.
                                                                                                                                                    SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
                                                                                                                                                    if (swipeRefreshLayout != null) {
                                                                                                                                                        id = R.id.swipe_scrollView;
                                                                                                                                                        PromotionScrollView swipeScrollView = rootView.findViewById(R.id.swipe_scrollView);
                                                                                                                                                        if (swipeScrollView != null) {
                                                                                                                                                            // Reached only when all 37 lookups succeeded. The
                                                                                                                                                            // root cast happens only here, so a root of another
                                                                                                                                                            // type passes every lookup first and then fails with
                                                                                                                                                            // ClassCastException.
                                                                                                                                                            return new OrderInfoActionExplainBinding((RelativeLayout) rootView, buttonAddEvaluate, buttonCancel, buttonCustomer, buttonDelay, buttonDeliveryStatus, buttonEvaluate, buttonInvoiceSee, buttonInvoiceUpdater, buttonNowEvaluate, buttonOrderPay, buttonPreSale, buttonPriceProtection, buttonReceive, buttonReceiveCar, buttonRefundCancel, buttonRefundCustomer, buttonRefundOrder, buttonRefundSuiBian, buttonSunDrying, buttonTipsOrder, buttonUrgeShop, contentMaskTop, explainBottomLayout, explainCustomerService, explainImgFloating, explainStatus, explainStatusContent, explainStatusIco, explainStatusLeft, head, headAuto, horizontalScrollView, orderInfoHeaderBack, orderInfoHeaderMore, orderInfoHeaderMoreIco, swipeRefreshLayout, swipeScrollView);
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
        // Only the first missing view is reported even if several are absent. getResourceName
        // yields the full package:id/entry form, so the example above ends with id/button_cancel.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
