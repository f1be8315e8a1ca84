/*
 * Binds one product row of the order-submit list. inflate builds the row from its layout resource,
 * and bind resolves nine descendants by id into typed fields. The RelativeLayout root is not
 * looked up; bind casts it and stores it as both rootView and lytParent, so those two fields
 * always refer to the same object. Ids come from three generated R classes, and each must match an
 * id that exists in this layout.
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

import cn.DorteMex.view.textview.IconFontTextView;

import com.dortemex.android.bbs.R;

public final class LayoutOrderSubmitModuleProductItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root for both constructor parameters.
     * A change to lytParent's properties is a change to the root.
     */
    @NonNull
    public final RelativeLayout lytParent;
    @NonNull
    public final LinearLayout lytTag;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final IconFontTextView txtIconJump;
    @NonNull
    public final IconFontTextView txtIconName;
    @NonNull
    public final TextView txtNum;
    @NonNull
    public final TextView txtPrice;
    @NonNull
    public final IconFontTextView txtTagIcon;
    @NonNull
    public final TextView txtTagName;
    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so bind is the only creator. The first two parameters receive the same root
     * instance.
     */
    private LayoutOrderSubmitModuleProductItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull IconFontTextView iconFontTextView, @NonNull IconFontTextView iconFontTextView2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull IconFontTextView iconFontTextView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = relativeLayout;
        this.lytParent = relativeLayout2;
        this.lytTag = linearLayout;
        this.txtContent = textView;
        this.txtIconJump = iconFontTextView;
        this.txtIconName = iconFontTextView2;
        this.txtNum = textView2;
        this.txtPrice = textView3;
        this.txtTagIcon = iconFontTextView3;
        this.txtTagName = textView4;
        this.txtTitle = textView5;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderSubmitModuleProductItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitModuleProductItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout id is fully qualified because the imported R class is a different generated
        // class from the one that owns this layout.
        View inflate = layoutInflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_module_product_item, viewGroup, false);
        // Attached by hand after an unattached inflate, so bind gets the row itself. A true z
        // requires a non-null viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutOrderSubmitModuleProductItemBinding bind(@NonNull View view) {
        // Cast before any lookup, unlike the other bindings here. A root that is not a
        // RelativeLayout fails with ClassCastException before any missing id could be reported.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i tracks the id being searched, so the exception below can name the first id that
        // failed. lyt_tag comes from the imported R class; later lookups mix in two other R
        // classes.
        int i = R.id.lyt_tag;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = cn.dortemex.kf.R.id.txt_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = cn.DorteMex.android.R.id.txt_icon_jump;
                // Each cast assumes the view carrying this id is an IconFontTextView or a
                // subclass. A view of any other class throws ClassCastException here.
                IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
                if (iconFontTextView != null) {
                    i = cn.DorteMex.android.R.id.txt_icon_name;
                    IconFontTextView iconFontTextView2 = (IconFontTextView) ViewBindings.findChildViewById(view, i);
                    if (iconFontTextView2 != null) {
                        i = R.id.txt_num;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.txt_price;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = cn.DorteMex.android.R.id.txt_tag_icon;
                                IconFontTextView iconFontTextView3 = (IconFontTextView) ViewBindings.findChildViewById(view, i);
                                if (iconFontTextView3 != null) {
                                    i = cn.DorteMex.android.R.id.txt_tag_name;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = cn.dortemex.kf.R.id.txt_title;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            // Reached only after all nine lookups succeed. The
                                            // root is passed twice, once as rootView and once as
                                            // lytParent.
                                            return new LayoutOrderSubmitModuleProductItemBinding(relativeLayout, relativeLayout, linearLayout, textView, iconFontTextView, iconFontTextView2, textView2, textView3, iconFontTextView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: lyt_tag and txt_content are found but txt_icon_jump is missing. i then holds
        // that id, the remaining lookups are skipped, and the message shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
