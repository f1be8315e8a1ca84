/*
 * Binds an integral row built from a layout with a RelativeLayout root: two icon views, a content
 * text view and a title. inflate builds the tree and passes the root to bind. bind resolves the
 * four children in order and either returns a holder with all of them or throws
 * NullPointerException that names the first id not found. The layout id and three of the view ids
 * use the fully qualified R, while txt_title uses the imported one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

public final class LayoutOrderSubmitPriceItemIntergalBinding implements ViewBinding {

    /**
     * Private, and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final IconFontTextView iconIntegralContent;
    @NonNull
    public final IconFontTextView orderConfirmIntegralCheckbox;
    @NonNull
    public final TuhuRegularTextView txtIntegralContent;
    @NonNull
    public final TuhuBoldTextView txtTitle;

    /**
     * Called only from bind once all four views are non-null, so no field of an instance is ever
     * null.
     */
    private LayoutOrderSubmitPriceItemIntergalBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull IconFontTextView iconIntegralContent,
                                                      @NonNull IconFontTextView orderConfirmIntegralCheckbox,
                                                      @NonNull TuhuRegularTextView txtIntegralContent,
                                                      @NonNull TuhuBoldTextView txtTitle) {
        this.rootView = rootView;
        this.iconIntegralContent = iconIntegralContent;
        this.orderConfirmIntegralCheckbox = orderConfirmIntegralCheckbox;
        this.txtIntegralContent = txtIntegralContent;
        this.txtTitle = txtTitle;
    }

    /**
     * The root is the view to add to a container; every public field is a descendant of it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemIntergalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemIntergalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from cn.DorteMex.android.R, while the imported R in this file is
        // cn.dortemex.kf.R, so the full name is needed.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_price_item_intergal, parent, false);
        // When the flag is true, parent must be non-null, or addView throws NullPointerException;
        // inflate itself was told not to attach, so this is the only place the row joins parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemIntergalBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed check breaks straight to the error code, with id still set to
        // the id of the lookup that failed.
        missingId:
        {
            // The qualified R names a class other than the imported one, so this and the next two
            // ids are resolved from that class.
            id = cn.DorteMex.android.R.id.icon_integral_content;
            IconFontTextView iconIntegralContent = ViewBindings.findChildViewById(rootView, id);
            if (iconIntegralContent == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_integral_checkbox;
            IconFontTextView orderConfirmIntegralCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmIntegralCheckbox == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.txt_integral_content;
            TuhuRegularTextView txtIntegralContent = ViewBindings.findChildViewById(rootView, id);
            if (txtIntegralContent == null) {
                break missingId;
            }

            // R here is the imported cn.dortemex.kf.R, not the cn.DorteMex.android.R used for the other
            // three ids.
            id = R.id.txt_title;
            TuhuBoldTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all four lookups pass; a root of any other
            // type throws ClassCastException.
            return new LayoutOrderSubmitPriceItemIntergalBinding((RelativeLayout) rootView, iconIntegralContent,
                    orderConfirmIntegralCheckbox, txtIntegralContent, txtTitle);
        }
        // Example: if only txt_title is missing, the first three lookups succeed, id holds the
        // imported R.id.txt_title, and the message ends with a name of the form
        // <package>:id/txt_title; an id unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
