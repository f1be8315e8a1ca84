/*
 * Holds direct references to the views of the order-detail invoice layout, so callers can set text
 * without repeated lookups. Both inflate overloads end in bind. bind resolves each required child
 * by ID in a fixed order. It then either builds a binding whose fields never change or throws,
 * naming the first ID it could not find. getRoot returns the LinearLayout at the top of the
 * layout, which is what a caller adds to a hierarchy or passes to setContentView.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

/**
 * 订单详情发票信息
 */
public final class LayoutOrderDetailInvoiceBinding implements ViewBinding {

    /**
     * Exposed only through getRoot. bind casts the supplied view to LinearLayout, so the layout's
     * top element must be one, or a ClassCastException occurs before any lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView invoice;
    @NonNull
    public final TuhuMediumTextView invoiceContentDescribe;
    @NonNull
    public final TextView invoiceDescribe;
    @NonNull
    public final TextView invoiceTitle;
    @NonNull
    public final TuhuMediumTextView invoiceTitleContent;
    @NonNull
    public final TuhuMediumTextView invoiceType;
    @NonNull
    public final LinearLayout invoiceView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutOrderDetailInvoiceBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView invoice,
                                            @NonNull TuhuMediumTextView invoiceContentDescribe,
                                            @NonNull TextView invoiceDescribe,
                                            @NonNull TextView invoiceTitle,
                                            @NonNull TuhuMediumTextView invoiceTitleContent,
                                            @NonNull TuhuMediumTextView invoiceType,
                                            @NonNull LinearLayout invoiceView) {
        this.rootView = rootView;
        this.invoice = invoice;
        this.invoiceContentDescribe = invoiceContentDescribe;
        this.invoiceDescribe = invoiceDescribe;
        this.invoiceTitle = invoiceTitle;
        this.invoiceTitleContent = invoiceTitleContent;
        this.invoiceType = invoiceType;
        this.invoiceView = invoiceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attachment is then done explicitly below, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_detail_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailInvoiceBinding bind(@NonNull View rootView) {
        // id always holds the ID being checked. When a lookup returns null, the labeled block is
        // left and the error path below reports exactly that ID. Lookups run in the order shown,
        // so if several views are absent only the first is named.
        int id;
        missingId:
        {
            id = R.id.invoice;
            // findViewById searches the root and all its descendants, so the view may sit at any
            // depth of the layout.
            TextView invoice = rootView.findViewById(id);
            if (invoice == null) {
                break missingId;
            }

            id = R.id.invoice_content_describe;
            TuhuMediumTextView invoiceContentDescribe = rootView.findViewById(id);
            if (invoiceContentDescribe == null) {
                break missingId;
            }

            id = R.id.invoice_describe;
            TextView invoiceDescribe = rootView.findViewById(id);
            if (invoiceDescribe == null) {
                break missingId;
            }

            id = R.id.invoice_title;
            TextView invoiceTitle = rootView.findViewById(id);
            if (invoiceTitle == null) {
                break missingId;
            }

            id = R.id.invoice_title_content;
            TuhuMediumTextView invoiceTitleContent = rootView.findViewById(id);
            if (invoiceTitleContent == null) {
                break missingId;
            }

            id = R.id.invoice_type;
            TuhuMediumTextView invoiceType = rootView.findViewById(id);
            if (invoiceType == null) {
                break missingId;
            }

            id = R.id.invoice_view;
            LinearLayout invoiceView = rootView.findViewById(id);
            if (invoiceView == null) {
                break missingId;
            }

            return new LayoutOrderDetailInvoiceBinding((LinearLayout) rootView, invoice,
                    invoiceContentDescribe, invoiceDescribe, invoiceTitle, invoiceTitleContent,
                    invoiceType, invoiceView);
        }
        // getResourceName turns the numeric ID into its readable package:type/entry name for the
        // message. For example, a missing invoice_type view is reported by that entry name rather
        // than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
