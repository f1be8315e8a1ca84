/*
 * Binds the views of the refund customer logistics layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.refund_customer_logistics_layout and hands it to bind. bind can also be called directly
 * on a tree inflated elsewhere. It looks up twelve child views by ID in a fixed order and throws
 * as soon as one is absent. The resulting instance holds only final references, so it reflects
 * exactly the views found at bind time.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class RefundCustomerLogisticsLayoutBinding implements ViewBinding {

    /**
     * Top of the inflated tree; bind casts the view it receives to LinearLayout, so the layout's
     * root element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView afteTitleAtext;

    @NonNull
    public final TextView afteTitleAtextTXDh;

    @NonNull
    public final TextView customerNotice;

    @NonNull
    public final RelativeLayout logisticsCompany;

    @NonNull
    public final TextView logisticsDh;

    @NonNull
    public final TextView logisticsExpressBtn;

    /**
     * Two of the bound views are EditText, this one and logisticsReasonDh; the rest are TextView
     * or RelativeLayout.
     */
    @NonNull
    public final EditText logisticsPrice;

    @NonNull
    public final TextView logisticsPriceTXL;

    @NonNull
    public final TextView logisticsReason;

    @NonNull
    public final EditText logisticsReasonDh;

    @NonNull
    public final TextView logisticsReasonPrice;

    @NonNull
    public final TextView logisticsTX;

    /**
     * Private, so instances come only from bind, after every argument has passed bind's null
     * check.
     */
    private RefundCustomerLogisticsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView afteTitleAtext, @NonNull TextView afteTitleAtextTXDh, @NonNull TextView customerNotice, @NonNull RelativeLayout logisticsCompany, @NonNull TextView logisticsDh, @NonNull TextView logisticsExpressBtn, @NonNull EditText logisticsPrice, @NonNull TextView logisticsPriceTXL, @NonNull TextView logisticsReason, @NonNull EditText logisticsReasonDh, @NonNull TextView logisticsReasonPrice, @NonNull TextView logisticsTX){
        this.rootView = rootView;
        this.afteTitleAtext = afteTitleAtext;
        this.afteTitleAtextTXDh = afteTitleAtextTXDh;
        this.customerNotice = customerNotice;
        this.logisticsCompany = logisticsCompany;
        this.logisticsDh = logisticsDh;
        this.logisticsExpressBtn = logisticsExpressBtn;
        this.logisticsPrice = logisticsPrice;
        this.logisticsPriceTXL = logisticsPriceTXL;
        this.logisticsReason = logisticsReason;
        this.logisticsReasonDh = logisticsReasonDh;
        this.logisticsReasonPrice = logisticsReasonPrice;
        this.logisticsTX = logisticsTX;
    }

    @NonNull
    @Override
    public LinearLayout getRoot(){
        // Returns the view that was passed to bind, which ViewBinding requires as the tree's top.
        return rootView;
    }

    @NonNull
    public static RefundCustomerLogisticsLayoutBinding inflate(@NonNull LayoutInflater inflater){
        // With no parent, the root's layout attributes from XML get no parent LayoutParams, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefundCustomerLogisticsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // The parent is passed only so the root gets matching LayoutParams; attach is always
        // false, so the inflater returns the layout root rather than the parent, and attaching is
        // done by hand below. With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.refund_customer_logistics_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundCustomerLogisticsLayoutBinding bind(@NonNull View rootView){
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // The lookups run in a fixed order and the first missing view ends the block, so later
        // views are never checked.
        missingId: {
            id = R.id.afte_title_atext;
            // Searches the views inside rootView for this ID and yields null when none matches;
            // the generic result is cast to the declared type on assignment.
            TextView afteTitleAtext = ViewBindings.findChildViewById(rootView, id);
            if (afteTitleAtext == null) {
                break missingId;
            }

            id = R.id.afte_title_atext_t_x_dh;
            TextView afteTitleAtextTXDh = ViewBindings.findChildViewById(rootView, id);
            if (afteTitleAtextTXDh == null) {
                break missingId;
            }

            id = R.id.customer_notice;
            TextView customerNotice = ViewBindings.findChildViewById(rootView, id);
            if (customerNotice == null) {
                break missingId;
            }

            id = R.id.logistics_company;
            RelativeLayout logisticsCompany = ViewBindings.findChildViewById(rootView, id);
            if (logisticsCompany == null) {
                break missingId;
            }

            id = R.id.logistics_dh;
            TextView logisticsDh = ViewBindings.findChildViewById(rootView, id);
            if (logisticsDh == null) {
                break missingId;
            }

            id = R.id.logistics_express_btn;
            TextView logisticsExpressBtn = ViewBindings.findChildViewById(rootView, id);
            if (logisticsExpressBtn == null) {
                break missingId;
            }

            id = R.id.logistics_price;
            EditText logisticsPrice = ViewBindings.findChildViewById(rootView, id);
            if (logisticsPrice == null) {
                break missingId;
            }

            id = R.id.logistics_price_t_x_l;
            TextView logisticsPriceTXL = ViewBindings.findChildViewById(rootView, id);
            if (logisticsPriceTXL == null) {
                break missingId;
            }

            id = R.id.logistics_reason;
            TextView logisticsReason = ViewBindings.findChildViewById(rootView, id);
            if (logisticsReason == null) {
                break missingId;
            }

            id = R.id.logistics_reason_dh;
            EditText logisticsReasonDh = ViewBindings.findChildViewById(rootView, id);
            if (logisticsReasonDh == null) {
                break missingId;
            }

            id = R.id.logistics_reason_price;
            TextView logisticsReasonPrice = ViewBindings.findChildViewById(rootView, id);
            if (logisticsReasonPrice == null) {
                break missingId;
            }

            id = R.id.logistics_t_x;
            TextView logisticsTX = ViewBindings.findChildViewById(rootView, id);
            if (logisticsTX == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new RefundCustomerLogisticsLayoutBinding((LinearLayout) rootView, afteTitleAtext,
                    afteTitleAtextTXDh, customerNotice, logisticsCompany, logisticsDh,
                    logisticsExpressBtn, logisticsPrice, logisticsPriceTXL, logisticsReason,
                    logisticsReasonDh, logisticsReasonPrice, logisticsTX);
        }
        // Example: if logistics_price is missing, id still holds R.id.logistics_price, and
        // getResourceName turns it into text like <package>:id/logistics_price for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a bound view fail at bind time rather than later
        // at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
