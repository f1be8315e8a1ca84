/*
 * Binds a LinearLayout-rooted layout that holds the pay-method and invoice rows. inflate creates
 * the view tree and passes its root to bind, which resolves twelve required child views in a fixed
 * order and stores them in public final fields. bind stops at the first view it cannot find and
 * throws with that view's resource name, so the private constructor only ever receives non-null
 * views. Callers read the fields to set text and listeners, and add getRoot to a container.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * 支付和发票信息模块
 */
public final class LayoutOrderSubmitPaymethodModuleBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind
     * casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final IconFontTextView closTxt;
    @NonNull
    public final RelativeLayout lytInvoice;
    @NonNull
    public final LinearLayout lytPaymethod;
    @NonNull
    public final LinearLayout lytPop;
    @NonNull
    public final RelativeLayout orderConfirmInvoiceParent;
    @NonNull
    public final TextView orderConfirmMergeUserAreaInvoiceName;
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle;
    @NonNull
    public final IconFontTextView orderConfirmMergeUserAreaPayIcon;
    @NonNull
    public final TextView orderConfirmMergeUserAreaPayInstallment;
    @NonNull
    public final TextView orderConfirmMergeUserAreaPayName;
    @NonNull
    public final RelativeLayout orderConfirmPayParent;
    @NonNull
    public final TextView popText;

    /**
     * Private, so bind is the only way to get an instance; it only stores the references it
     * receives and does no lookups of its own.
     */
    private LayoutOrderSubmitPaymethodModuleBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView closTxt,
                                                    @NonNull RelativeLayout lytInvoice, @NonNull LinearLayout lytPaymethod, @NonNull LinearLayout lytPop,
                                                    @NonNull RelativeLayout orderConfirmInvoiceParent, @NonNull TextView orderConfirmMergeUserAreaInvoiceName,
                                                    @NonNull TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle,
                                                    @NonNull IconFontTextView orderConfirmMergeUserAreaPayIcon,
                                                    @NonNull TextView orderConfirmMergeUserAreaPayInstallment, @NonNull TextView orderConfirmMergeUserAreaPayName,
                                                    @NonNull RelativeLayout orderConfirmPayParent, @NonNull TextView popText) {
        this.rootView = rootView;
        this.closTxt = closTxt;
        this.lytInvoice = lytInvoice;
        this.lytPaymethod = lytPaymethod;
        this.lytPop = lytPop;
        this.orderConfirmInvoiceParent = orderConfirmInvoiceParent;
        this.orderConfirmMergeUserAreaInvoiceName = orderConfirmMergeUserAreaInvoiceName;
        this.orderConfirmMergeUserAreaInvoiceTitle = orderConfirmMergeUserAreaInvoiceTitle;
        this.orderConfirmMergeUserAreaPayIcon = orderConfirmMergeUserAreaPayIcon;
        this.orderConfirmMergeUserAreaPayInstallment = orderConfirmMergeUserAreaPayInstallment;
        this.orderConfirmMergeUserAreaPayName = orderConfirmMergeUserAreaPayName;
        this.orderConfirmPayParent = orderConfirmPayParent;
        this.popText = popText;
    }

    /**
     * Returns the outermost view of the layout; this is the view to add to a container, since
     * every field is one of its descendants.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderSubmitPaymethodModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitPaymethodModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflate would otherwise return parent rather than the
        // layout root, and bind would then search and cast the wrong view; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.layout_order_submit_paymethod_module, parent, false);
        // parent is marked nullable, but this branch calls addView on it, so callers that pass
        // true must also pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderSubmitPaymethodModuleBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break jumps past the return to the error code, and id still holds the
        // value set just before the failed lookup.
        missingId:
        {
            // The fully qualified R here is the same class as the import, so these ids resolve
            // exactly like the plain R.id ones.
            id = cn.DorteMex.android.R.id.clos_txt;
            IconFontTextView closTxt = ViewBindings.findChildViewById(rootView, id);
            if (closTxt == null) {
                break missingId;
            }

            id = R.id.lyt_invoice;
            RelativeLayout lytInvoice = ViewBindings.findChildViewById(rootView, id);
            if (lytInvoice == null) {
                break missingId;
            }

            id = R.id.lyt_paymethod;
            LinearLayout lytPaymethod = ViewBindings.findChildViewById(rootView, id);
            if (lytPaymethod == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.lyt_pop;
            LinearLayout lytPop = ViewBindings.findChildViewById(rootView, id);
            if (lytPop == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_invoice_parent;
            RelativeLayout orderConfirmInvoiceParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmInvoiceParent == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_invoice_name;
            TextView orderConfirmMergeUserAreaInvoiceName = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaInvoiceName == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_user_area_invoice_title;
            TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaInvoiceTitle == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_pay_icon;
            IconFontTextView orderConfirmMergeUserAreaPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaPayIcon == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_pay_installment;
            TextView orderConfirmMergeUserAreaPayInstallment = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaPayInstallment == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_pay_name;
            TextView orderConfirmMergeUserAreaPayName = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaPayName == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_pay_parent;
            RelativeLayout orderConfirmPayParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmPayParent == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.pop_text;
            TextView popText = ViewBindings.findChildViewById(rootView, id);
            if (popText == null) {
                break missingId;
            }

            // The cast runs only after all twelve lookups have succeeded, and it throws
            // ClassCastException if the layout's outer element is not a LinearLayout.
            return new LayoutOrderSubmitPaymethodModuleBinding((LinearLayout) rootView, closTxt, lytInvoice,
                    lytPaymethod, lytPop, orderConfirmInvoiceParent, orderConfirmMergeUserAreaInvoiceName,
                    orderConfirmMergeUserAreaInvoiceTitle, orderConfirmMergeUserAreaPayIcon,
                    orderConfirmMergeUserAreaPayInstallment, orderConfirmMergeUserAreaPayName, orderConfirmPayParent,
                    popText);
        }
        // Example: if lyt_paymethod is absent, closTxt and lytInvoice have already been found, id
        // still holds R.id.lyt_paymethod, and the message ends with a name of the form
        // <package>:id/lyt_paymethod. getResourceName itself throws Resources.NotFoundException if
        // the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
