/*
 * Turns one inflated layout into an immutable holder of eight typed child views and its
 * LinearLayout root. Both inflate overloads create the hierarchy without attaching it during
 * inflation and then delegate to bind, which also accepts a view inflated elsewhere. bind checks
 * the eight ids one by one in a fixed order and constructs the object only once all are found, so
 * callers never see a partially bound instance. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Binds make_out_bill_item_layout.
 */
public final class MakeOutBillItemLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting its argument to LinearLayout, so the layout's
     * outermost element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView groupJiantou;

    @NonNull
    public final TextView makeOutBillItemStatusName;

    @NonNull
    public final TextView makeOutBillItemStatusTime;

    @NonNull
    public final TextView makeOutBillItemTimeLineBottom;

    @NonNull
    public final ImageView makeOutBillItemTimeLineMiddle;

    @NonNull
    public final TextView makeOutBillItemTimeLineTop;

    @NonNull
    public final LinearLayout toItemStatusName;

    @NonNull
    public final TextView txtInvoiceTitle;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * found.
     */
    private MakeOutBillItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView groupJiantou, @NonNull TextView makeOutBillItemStatusName,
            @NonNull TextView makeOutBillItemStatusTime,
            @NonNull TextView makeOutBillItemTimeLineBottom,
            @NonNull ImageView makeOutBillItemTimeLineMiddle,
            @NonNull TextView makeOutBillItemTimeLineTop, @NonNull LinearLayout toItemStatusName,
            @NonNull TextView txtInvoiceTitle) {
        this.rootView = rootView;
        this.groupJiantou = groupJiantou;
        this.makeOutBillItemStatusName = makeOutBillItemStatusName;
        this.makeOutBillItemStatusTime = makeOutBillItemStatusTime;
        this.makeOutBillItemTimeLineBottom = makeOutBillItemTimeLineBottom;
        this.makeOutBillItemTimeLineMiddle = makeOutBillItemTimeLineMiddle;
        this.makeOutBillItemTimeLineTop = makeOutBillItemTimeLineTop;
        this.toItemStatusName = toItemStatusName;
        this.txtInvoiceTitle = txtInvoiceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MakeOutBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form has no parent, so the root's layout attributes are not resolved
        // against one; use the other overload when they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MakeOutBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater returns the parent, not the new
        // view, and bind would look for ids in the wrong tree; the parent is still used to create
        // layout params.
        View root = inflater.inflate(R.layout.make_out_bill_item_layout, parent, false);
        if (attachToParent) {
            // Attaching afterwards needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MakeOutBillItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and falls through to the error path with id
        // still set to the lookup that failed.
        missingId: {
            id = R.id.group_jiantou;
            ImageView groupJiantou = ViewBindings.findChildViewById(rootView, id);
            if (groupJiantou == null) {
                break missingId;
            }

            id = R.id.make_out_bill_item_status_name;
            TextView makeOutBillItemStatusName = ViewBindings.findChildViewById(rootView, id);
            if (makeOutBillItemStatusName == null) {
                break missingId;
            }

            id = R.id.make_out_bill_item_status_time;
            TextView makeOutBillItemStatusTime = ViewBindings.findChildViewById(rootView, id);
            if (makeOutBillItemStatusTime == null) {
                break missingId;
            }

            id = R.id.make_out_bill_item_time_line_bottom;
            // The declared type must match the view's class in the layout, because the generic
            // lookup casts on assignment; a mismatch throws ClassCastException instead of reaching
            // the missing-id branch.
            TextView makeOutBillItemTimeLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (makeOutBillItemTimeLineBottom == null) {
                break missingId;
            }

            id = R.id.make_out_bill_item_time_line_middle;
            ImageView makeOutBillItemTimeLineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (makeOutBillItemTimeLineMiddle == null) {
                break missingId;
            }

            id = R.id.make_out_bill_item_time_line_top;
            TextView makeOutBillItemTimeLineTop = ViewBindings.findChildViewById(rootView, id);
            if (makeOutBillItemTimeLineTop == null) {
                break missingId;
            }

            id = R.id.to_item_status_name;
            LinearLayout toItemStatusName = ViewBindings.findChildViewById(rootView, id);
            if (toItemStatusName == null) {
                break missingId;
            }

            id = R.id.txt_invoice_title;
            TextView txtInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtInvoiceTitle == null) {
                break missingId;
            }

            return new MakeOutBillItemLayoutBinding((LinearLayout) rootView, groupJiantou,
                    makeOutBillItemStatusName, makeOutBillItemStatusTime,
                    makeOutBillItemTimeLineBottom, makeOutBillItemTimeLineMiddle,
                    makeOutBillItemTimeLineTop, toItemStatusName, txtInvoiceTitle);
        }
        // Example: with both time-line views absent, the checks stop at
        // make_out_bill_item_time_line_bottom because it is looked up first, and only that name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
