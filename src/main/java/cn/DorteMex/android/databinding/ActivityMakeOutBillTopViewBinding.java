/*
 * Caches the ten views of the activity_make_out_bill_top_view layout as typed fields for the code
 * that fills the bill's top section. The inflate methods build the view tree and pass it to bind.
 * bind checks each required ID in a fixed order and constructs the instance only after all ten are
 * found. A missing view ends binding with a NullPointerException naming that ID, instead of
 * leaving a null field. The root must be a LinearLayout, because the constructor and getRoot both
 * use that type.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityMakeOutBillTopViewBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; every other field is a view inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView iconFontAction;

    @NonNull
    public final Button invoiceEmail;

    @NonNull
    public final LinearLayout invoiceEmailLayout;

    @NonNull
    public final Button invoiceWx;

    /**
     * Both RelativeLayout fields have the same type, so only the ID that bind used tells them
     * apart. Swapping those IDs in the layout would swap which field holds which section, with no
     * error.
     */
    @NonNull
    public final RelativeLayout tvActivityMakeMailParent;

    @NonNull
    public final TuhuBoldTextView tvActivityMakeMailTitle;

    @NonNull
    public final Button tvActivityMakeOutBillTopViewLookBill;

    @NonNull
    public final TextView tvActivityMakeOutBillTopViewMailBox;

    @NonNull
    public final RelativeLayout tvActivityMakeOutBillTopViewParent;

    @NonNull
    public final TuhuBoldTextView tvActivityMakeOutBillTopViewTitle;

    /**
     * Parameters follow the same order as the lookups in bind. Values are stored without checks,
     * on the basis that bind has already rejected nulls.
     */
    private ActivityMakeOutBillTopViewBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView iconFontAction, @NonNull Button invoiceEmail,
            @NonNull LinearLayout invoiceEmailLayout, @NonNull Button invoiceWx,
            @NonNull RelativeLayout tvActivityMakeMailParent,
            @NonNull TuhuBoldTextView tvActivityMakeMailTitle,
            @NonNull Button tvActivityMakeOutBillTopViewLookBill,
            @NonNull TextView tvActivityMakeOutBillTopViewMailBox,
            @NonNull RelativeLayout tvActivityMakeOutBillTopViewParent,
            @NonNull TuhuBoldTextView tvActivityMakeOutBillTopViewTitle) {
        this.rootView = rootView;
        this.iconFontAction = iconFontAction;
        this.invoiceEmail = invoiceEmail;
        this.invoiceEmailLayout = invoiceEmailLayout;
        this.invoiceWx = invoiceWx;
        this.tvActivityMakeMailParent = tvActivityMakeMailParent;
        this.tvActivityMakeMailTitle = tvActivityMakeMailTitle;
        this.tvActivityMakeOutBillTopViewLookBill = tvActivityMakeOutBillTopViewLookBill;
        this.tvActivityMakeOutBillTopViewMailBox = tvActivityMakeOutBillTopViewMailBox;
        this.tvActivityMakeOutBillTopViewParent = tvActivityMakeOutBillTopViewParent;
        this.tvActivityMakeOutBillTopViewTitle = tvActivityMakeOutBillTopViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMakeOutBillTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMakeOutBillTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root rather than the
        // parent. Attaching, when asked for, is done by addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_make_out_bill_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMakeOutBillTopViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value is still readable after a break.
        int id;
        // For example, if invoice_wx is absent, the first three lookups succeed and id is set to
        // R.id.invoice_wx. The null check then breaks out, the six later lookups never run, and
        // the message names invoice_wx.
        missingId: {
            id = R.id.iconFont_action;
            IconFontTextView iconFontAction = rootView.findViewById(R.id.iconFont_action);
            if (iconFontAction == null) {
                break missingId;
            }

            id = R.id.invoice_Email;
            Button invoiceEmail = rootView.findViewById(R.id.invoice_Email);
            if (invoiceEmail == null) {
                break missingId;
            }

            id = R.id.invoice_EmailLayout;
            LinearLayout invoiceEmailLayout = rootView.findViewById(R.id.invoice_EmailLayout);
            if (invoiceEmailLayout == null) {
                break missingId;
            }

            id = R.id.invoice_wx;
            Button invoiceWx = rootView.findViewById(R.id.invoice_wx);
            if (invoiceWx == null) {
                break missingId;
            }

            id = R.id.tv_activity_make_mail_parent;
            RelativeLayout tvActivityMakeMailParent = rootView.findViewById(R.id.tv_activity_make_mail_parent);
            if (tvActivityMakeMailParent == null) {
                break missingId;
            }

            id = R.id.tv_activity_make_mail_title;
            // findViewById searches the whole tree under rootView, so these IDs may sit at any
            // depth. If an ID appears more than once, only one of those views is bound.
            TuhuBoldTextView tvActivityMakeMailTitle = rootView.findViewById(R.id.tv_activity_make_mail_title);
            if (tvActivityMakeMailTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_make_out_bill_top_view_look_bill;
            Button tvActivityMakeOutBillTopViewLookBill = rootView.findViewById(R.id.tv_activity_make_out_bill_top_view_look_bill);
            if (tvActivityMakeOutBillTopViewLookBill == null) {
                break missingId;
            }

            id = R.id.tv_activity_make_out_bill_top_view_mail_box;
            TextView tvActivityMakeOutBillTopViewMailBox = rootView.findViewById(R.id.tv_activity_make_out_bill_top_view_mail_box);
            if (tvActivityMakeOutBillTopViewMailBox == null) {
                break missingId;
            }

            id = R.id.tv_activity_make_out_bill_top_view_parent;
            RelativeLayout tvActivityMakeOutBillTopViewParent = rootView.findViewById(R.id.tv_activity_make_out_bill_top_view_parent);
            if (tvActivityMakeOutBillTopViewParent == null) {
                break missingId;
            }

            id = R.id.tv_activity_make_out_bill_top_view_title;
            TuhuBoldTextView tvActivityMakeOutBillTopViewTitle = rootView.findViewById(R.id.tv_activity_make_out_bill_top_view_title);
            if (tvActivityMakeOutBillTopViewTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityMakeOutBillTopViewBinding((LinearLayout) rootView, iconFontAction,
                    invoiceEmail, invoiceEmailLayout, invoiceWx, tvActivityMakeMailParent,
                    tvActivityMakeMailTitle, tvActivityMakeOutBillTopViewLookBill,
                    tvActivityMakeOutBillTopViewMailBox, tvActivityMakeOutBillTopViewParent,
                    tvActivityMakeOutBillTopViewTitle);
        }
        // Converts the failing numeric ID into its resource name, such as package:id/invoice_wx,
        // so the error shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
