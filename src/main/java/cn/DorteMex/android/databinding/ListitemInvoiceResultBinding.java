/*
 * Binds one inflated list-item layout with a RelativeLayout root to six typed child views. inflate
 * creates the tree from the layout resource and forwards its root to bind, which can also be used
 * on a root inflated elsewhere. Lookups run in a fixed order, and the first absent id ends them
 * with an exception. Otherwise all views go into one instance that never changes.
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

public final class ListitemInvoiceResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView iconLogo;

    @NonNull
    public final LinearLayout lytContent;

    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private so instances come only from bind; txtHint and txtTitle share a type, so swapping
     * them in the call would compile yet bind the wrong views.
     */
    private ListitemInvoiceResultBinding(@NonNull RelativeLayout rootView,
            @NonNull IconFontTextView iconLogo, @NonNull LinearLayout lytContent,
            @NonNull LinearLayout lytParent, @NonNull TextView txtHint, @NonNull TextView txtTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.iconLogo = iconLogo;
        this.lytContent = lytContent;
        this.lytParent = lytParent;
        this.txtHint = txtHint;
        this.txtTitle = txtTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemInvoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemInvoiceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only provides layout params; the manual addView
        // below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_invoice_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemInvoiceResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break jumps past the return to the throw with id left at the failed lookup; for
        // example, if icon_logo is found but lyt_content is not, the message names lyt_content.
        missingId: {
            id = R.id.icon_logo;
            IconFontTextView iconLogo = ViewBindings.findChildViewById(rootView, id);
            if (iconLogo == null) {
                break missingId;
            }

            id = R.id.lyt_content;
            LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
            if (lytContent == null) {
                break missingId;
            }

            // From here to txt_title the ids come from other R classes; lookups compare only the
            // integer ids.
            id = com.dortemex.android.bbs.R.id.lyt_parent;
            LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = com.dortemex.android.bbs.R.id.txt_hint;
            TextView txtHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHint == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The RelativeLayout cast runs last, so a wrongly typed root fails with
            // ClassCastException only when every child exists.
            return new ListitemInvoiceResultBinding((RelativeLayout) rootView, iconLogo, lytContent,
                    lytParent, txtHint, txtTitle, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
