/*
 * Binds the invoice reason layout: a LinearLayout root holding a message TextView and a plain
 * View. Both inflate overloads end in bind, which looks up the two children by ID and throws with
 * the resource name of the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

/**
 * Binding for the invoice reason layout; R here is cn.dortemex.kf.R for IDs while the layout comes
 * from cn.DorteMex.android.R.
 */
public final class LayoutOrderDetailInvoiceReasonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView invoiceNoticeMessage;
    @NonNull
    public final View vLine;

    /**
     * Private; bind creates instances only after both lookups succeed, so neither field is ever
     * null.
     */
    private LayoutOrderDetailInvoiceReasonBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView invoiceNoticeMessage,
                                                  @NonNull View vLine) {
        this.rootView = rootView;
        this.invoiceNoticeMessage = invoiceNoticeMessage;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailInvoiceReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no container layout params until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailInvoiceReasonBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from cn.DorteMex.android.R but IDs below come from the imported
        // cn.dortemex.kf.R, so both must refer to the same resources.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_detail_invoice_reason, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailInvoiceReasonBinding bind(@NonNull View rootView) {
        // id tracks the ID under check so the throw below can name it. invoice_notice_message is
        // checked before v_line, so if both are missing only the first is reported.
        int id;
        missingId:
        {
            id = R.id.invoice_notice_message;
            TextView invoiceNoticeMessage = rootView.findViewById(id);
            if (invoiceNoticeMessage == null) {
                break missingId;
            }

            id = R.id.v_line;
            // vLine is typed as a plain View, so any view class under this ID satisfies the lookup
            // without a cast failure.
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are found, so a wrongly
            // typed root shows up as a ClassCastException rather than a missing-ID message.
            return new LayoutOrderDetailInvoiceReasonBinding((LinearLayout) rootView,
                    invoiceNoticeMessage, vLine);
        }
        // Builds the message from the ID's resource name, for example the v_line entry, when that
        // is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
