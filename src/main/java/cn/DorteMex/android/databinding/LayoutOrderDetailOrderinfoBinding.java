/*
 * Binds the order basic-information layout, which has a LinearLayout root. It holds paired text
 * views for order number, time, payment, payment status and delivery, plus a copy button and
 * expand controls: an icon, a text and two containers. Both inflate overloads end in bind, which
 * resolves all seventeen children by ID in the order the fields are declared. bind either returns
 * a binding whose fields never change or throws at the first missing ID. getRoot returns the root
 * that callers attach or show.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * 订单基本信息
 */
public final class LayoutOrderDetailOrderinfoBinding implements ViewBinding {

    /**
     * Exposed only through getRoot. bind casts the supplied view to LinearLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button copyNumber;
    @NonNull
    public final TuhuRegularTextView delivery;
    @NonNull
    public final TuhuMediumTextView deliveryContent;
    @NonNull
    public final LinearLayout explainDetailedView;
    @NonNull
    public final RelativeLayout explainPaymentStatusView;
    /**
     * Typed as the com.core.android.widget.iconfont class imported here, not the
     * cn.DorteMex.view.textview one bound in the notice-time layout.
     */
    @NonNull
    public final IconFontTextView iconExpland;
    @NonNull
    public final LinearLayout lytExpland;
    @NonNull
    public final LinearLayout lytOrderExpland;
    /**
     * number with numberId, pay with payType, paymentStatus with paymentStatusContent, time with
     * timeId, and delivery with deliveryContent each pair a regular-style view with a medium-style
     * one. bind requires both halves of every pair.
     */
    @NonNull
    public final TuhuRegularTextView number;
    @NonNull
    public final TuhuMediumTextView numberId;
    @NonNull
    public final TuhuRegularTextView pay;
    @NonNull
    public final TuhuMediumTextView payType;
    @NonNull
    public final TuhuRegularTextView paymentStatus;
    @NonNull
    public final TuhuMediumTextView paymentStatusContent;
    @NonNull
    public final TuhuRegularTextView time;
    @NonNull
    public final TuhuMediumTextView timeId;
    @NonNull
    public final TextView txtExpland;

    /**
     * Private, so only bind creates instances, after all seventeen lookups succeed; no field is
     * ever null.
     */
    private LayoutOrderDetailOrderinfoBinding(@NonNull LinearLayout rootView,
                                              @NonNull Button copyNumber,
                                              @NonNull TuhuRegularTextView delivery,
                                              @NonNull TuhuMediumTextView deliveryContent,
                                              @NonNull LinearLayout explainDetailedView,
                                              @NonNull RelativeLayout explainPaymentStatusView,
                                              @NonNull IconFontTextView iconExpland,
                                              @NonNull LinearLayout lytExpland,
                                              @NonNull LinearLayout lytOrderExpland,
                                              @NonNull TuhuRegularTextView number,
                                              @NonNull TuhuMediumTextView numberId,
                                              @NonNull TuhuRegularTextView pay,
                                              @NonNull TuhuMediumTextView payType,
                                              @NonNull TuhuRegularTextView paymentStatus,
                                              @NonNull TuhuMediumTextView paymentStatusContent,
                                              @NonNull TuhuRegularTextView time,
                                              @NonNull TuhuMediumTextView timeId,
                                              @NonNull TextView txtExpland) {
        this.rootView = rootView;
        this.copyNumber = copyNumber;
        this.delivery = delivery;
        this.deliveryContent = deliveryContent;
        this.explainDetailedView = explainDetailedView;
        this.explainPaymentStatusView = explainPaymentStatusView;
        this.iconExpland = iconExpland;
        this.lytExpland = lytExpland;
        this.lytOrderExpland = lytOrderExpland;
        this.number = number;
        this.numberId = numberId;
        this.pay = pay;
        this.payType = payType;
        this.paymentStatus = paymentStatus;
        this.paymentStatusContent = paymentStatusContent;
        this.time = time;
        this.timeId = timeId;
        this.txtExpland = txtExpland;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailOrderinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root carries no container layout params until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailOrderinfoBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. The explicit addView below means a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_detail_orderinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailOrderinfoBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress. The labeled block exits at the first null, so
        // when several views are absent only the earliest in this sequence appears in the
        // exception; copy_number is checked first and txt_expland last.
        int id;
        missingId:
        {
            id = R.id.copy_number;
            // findViewById is generic, so this assignment casts. A copy_number view that is not a
            // Button throws ClassCastException rather than taking the missing-ID path, and the
            // same holds for every typed lookup below.
            Button copyNumber = rootView.findViewById(id);
            if (copyNumber == null) {
                break missingId;
            }

            id = R.id.delivery;
            TuhuRegularTextView delivery = rootView.findViewById(id);
            if (delivery == null) {
                break missingId;
            }

            id = R.id.delivery_content;
            TuhuMediumTextView deliveryContent = rootView.findViewById(id);
            if (deliveryContent == null) {
                break missingId;
            }

            id = R.id.explain_detailed_view;
            LinearLayout explainDetailedView = rootView.findViewById(id);
            if (explainDetailedView == null) {
                break missingId;
            }

            id = R.id.explain_payment_status_view;
            RelativeLayout explainPaymentStatusView = rootView.findViewById(id);
            if (explainPaymentStatusView == null) {
                break missingId;
            }

            id = R.id.icon_expland;
            IconFontTextView iconExpland = rootView.findViewById(id);
            if (iconExpland == null) {
                break missingId;
            }

            id = R.id.lyt_expland;
            LinearLayout lytExpland = rootView.findViewById(id);
            if (lytExpland == null) {
                break missingId;
            }

            id = R.id.lyt_order_expland;
            LinearLayout lytOrderExpland = rootView.findViewById(id);
            if (lytOrderExpland == null) {
                break missingId;
            }

            id = R.id.number;
            TuhuRegularTextView number = rootView.findViewById(id);
            if (number == null) {
                break missingId;
            }

            id = R.id.number_id;
            TuhuMediumTextView numberId = rootView.findViewById(id);
            if (numberId == null) {
                break missingId;
            }

            id = R.id.pay;
            TuhuRegularTextView pay = rootView.findViewById(id);
            if (pay == null) {
                break missingId;
            }

            id = R.id.pay_type;
            TuhuMediumTextView payType = rootView.findViewById(id);
            if (payType == null) {
                break missingId;
            }

            // These IDs keep the mixed-case resource entries paymentStatus and
            // paymentStatus_content. Renaming them in the layout means updating these references
            // to match.
            id = R.id.paymentStatus;
            TuhuRegularTextView paymentStatus = rootView.findViewById(id);
            if (paymentStatus == null) {
                break missingId;
            }

            id = R.id.paymentStatus_content;
            TuhuMediumTextView paymentStatusContent = rootView.findViewById(id);
            if (paymentStatusContent == null) {
                break missingId;
            }

            id = R.id.time;
            TuhuRegularTextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.time_id;
            TuhuMediumTextView timeId = rootView.findViewById(id);
            if (timeId == null) {
                break missingId;
            }

            id = R.id.txt_expland;
            TextView txtExpland = rootView.findViewById(id);
            if (txtExpland == null) {
                break missingId;
            }

            // Every argument has passed its null check here. Several arguments share a type, so
            // they must follow the constructor's parameter order exactly; swapping two same-typed
            // views would still compile.
            return new LayoutOrderDetailOrderinfoBinding((LinearLayout) rootView, copyNumber,
                    delivery, deliveryContent, explainDetailedView, explainPaymentStatusView,
                    iconExpland, lytExpland, lytOrderExpland, number, numberId, pay, payType,
                    paymentStatus, paymentStatusContent, time, timeId, txtExpland);
        }
        // getResourceName turns the failed ID into its readable entry, for example txt_expland,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
