/*
 * Holds typed references to the views of the activity_fp_order_acivity layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and delegate to bind. bind casts the
 * root first, then looks up seven children by id in order and throws on the first one not found.
 * The root view is stored twice, as rootView and as the public bgBaoSelect, so both refer to the
 * same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityFpOrderAcivityBinding implements ViewBinding {

    /**
     * Not looked up by id: bind passes the root view here, so bgBaoSelect and getRoot() return the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout bgBaoSelect;

    @NonNull
    public final IconFontTextView invoiceIcon;

    @NonNull
    public final RelativeLayout layoutAction;

    @NonNull
    public final LinearLayout orderInfoIdParent;

    @NonNull
    public final TextView orderIntegralText;

    @NonNull
    public final TextView orderPriceText;

    @NonNull
    public final RelativeLayout relayout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView yhqImg;

    /**
     * The first two parameters receive the same root view from bind; the remaining ones follow the
     * lookup order.
     */
    private ActivityFpOrderAcivityBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull IconFontTextView iconFontTextView, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.bgBaoSelect = linearLayout2;
        this.invoiceIcon = iconFontTextView;
        this.layoutAction = relativeLayout;
        this.orderInfoIdParent = linearLayout3;
        this.orderIntegralText = textView;
        this.orderPriceText = textView2;
        this.relayout = relativeLayout2;
        this.yhqImg = imageView;
    }

    @NonNull
    public static ActivityFpOrderAcivityBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // i is reassigned before each lookup so the exception at the end can name whichever id was
        // missing.
        int i = R.id.invoice_icon;
        IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
        if (iconFontTextView != null) {
            i = R.id.layout_action;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.order_info_id_parent;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.order_integral_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.order_price_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.relayout;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout2 != null) {
                                i = R.id.yhq_img;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    // linearLayout appears twice because the root fills both the
                                    // rootView and bgBaoSelect slots.
                                    return new ActivityFpOrderAcivityBinding(linearLayout, linearLayout, iconFontTextView, relativeLayout, linearLayout2, textView, textView2, relativeLayout2, imageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if order_price_text is missing, the first four lookups succeed, i equals
        // R.id.order_price_text, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityFpOrderAcivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFpOrderAcivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup only supplies LayoutParams here, since attachToRoot is false. With z true it
        // must be non-null for addView, and bind still gets the layout root rather than the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.activity_fp_order_acivity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
