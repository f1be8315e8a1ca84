/*
 * Binds the layout_chepin_item_other_service tree, whose root is a RelativeLayout, to sixteen
 * public view fields. Callers reach its images, icon-font texts, nested layouts and price and
 * count texts through these fields instead of searching the tree. Both inflate overloads create
 * the tree and pass it to bind. bind finds fifteen children by id in a fixed order, reuses the
 * root itself as rlytParent, and only then calls the private constructor. Every field is final, so
 * each inflated tree needs its own binding.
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
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class LayoutChepinItemOtherServiceBinding implements ViewBinding {
    /**
     * This is the view getRoot returns, and bind stores the same object in the public rlytParent
     * field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView iconOrderProductAdd;

    @NonNull
    public final ImageView iconOrderProductDelete;

    @NonNull
    public final IconFontTextView iconText;

    @NonNull
    public final IconFontTextView iconTurnRight;

    @NonNull
    public final LinearLayout lytCarDestrict;

    @NonNull
    public final RelativeLayout lytNum;

    @NonNull
    public final RelativeLayout lytOrderProductNum;

    /**
     * bind does not look this up as a child. It is filled with the root view itself, so it is
     * always the same object as getRoot().
     */
    @NonNull
    public final RelativeLayout rlytParent;

    @NonNull
    public final TuhuMediumTextView txtCarDestrict;

    @NonNull
    public final TuhuMediumTextView txtOrderPrice;

    @NonNull
    public final TuhuMediumTextView txtOrderPriceIcon;

    @NonNull
    public final TextView txtOrderProductNum;

    @NonNull
    public final TuhuRegularTextView txtPriceMarketing;

    @NonNull
    public final TuhuRegularTextView txtPriceMarketingIcon;

    @NonNull
    public final TextView txtTitle;

    /**
     * The constructor is private, so instances come only from bind after every view has been
     * checked non-null. The parameter order must match the argument order in bind's final call,
     * because several neighbouring parameters share a type and a swap would still compile.
     */
    private LayoutChepinItemOtherServiceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconImage, @NonNull ImageView iconOrderProductAdd,
            @NonNull ImageView iconOrderProductDelete, @NonNull IconFontTextView iconText,
            @NonNull IconFontTextView iconTurnRight, @NonNull LinearLayout lytCarDestrict,
            @NonNull RelativeLayout lytNum, @NonNull RelativeLayout lytOrderProductNum,
            @NonNull RelativeLayout rlytParent, @NonNull TuhuMediumTextView txtCarDestrict,
            @NonNull TuhuMediumTextView txtOrderPrice, @NonNull TuhuMediumTextView txtOrderPriceIcon,
            @NonNull TextView txtOrderProductNum, @NonNull TuhuRegularTextView txtPriceMarketing,
            @NonNull TuhuRegularTextView txtPriceMarketingIcon, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.iconOrderProductAdd = iconOrderProductAdd;
        this.iconOrderProductDelete = iconOrderProductDelete;
        this.iconText = iconText;
        this.iconTurnRight = iconTurnRight;
        this.lytCarDestrict = lytCarDestrict;
        this.lytNum = lytNum;
        this.lytOrderProductNum = lytOrderProductNum;
        this.rlytParent = rlytParent;
        this.txtCarDestrict = txtCarDestrict;
        this.txtOrderPrice = txtOrderPrice;
        this.txtOrderPriceIcon = txtOrderPriceIcon;
        this.txtOrderProductNum = txtOrderProductNum;
        this.txtPriceMarketing = txtPriceMarketing;
        this.txtPriceMarketingIcon = txtPriceMarketingIcon;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChepinItemOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not resolved against any
        // container. The caller must add the returned root somewhere themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChepinItemOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here matters because inflating with attachToRoot true makes the inflater
        // return the parent. The flag is applied by the addView below, so bind always gets the
        // RelativeLayout root. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_chepin_item_other_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChepinItemOtherServiceBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null. If both icon_image and
            // txt_title are missing, only icon_image is reported.
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.icon_order_product_add;
            ImageView iconOrderProductAdd = ViewBindings.findChildViewById(rootView, id);
            if (iconOrderProductAdd == null) {
                break missingId;
            }

            id = R.id.icon_order_product_delete;
            ImageView iconOrderProductDelete = ViewBindings.findChildViewById(rootView, id);
            if (iconOrderProductDelete == null) {
                break missingId;
            }

            id = R.id.icon_text;
            IconFontTextView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            id = R.id.icon_turn_right;
            IconFontTextView iconTurnRight = ViewBindings.findChildViewById(rootView, id);
            if (iconTurnRight == null) {
                break missingId;
            }

            id = R.id.lyt_car_destrict;
            LinearLayout lytCarDestrict = ViewBindings.findChildViewById(rootView, id);
            if (lytCarDestrict == null) {
                break missingId;
            }

            id = R.id.lyt_num;
            RelativeLayout lytNum = ViewBindings.findChildViewById(rootView, id);
            if (lytNum == null) {
                break missingId;
            }

            id = R.id.lyt_order_product_num;
            RelativeLayout lytOrderProductNum = ViewBindings.findChildViewById(rootView, id);
            if (lytOrderProductNum == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // so the root is covered by casting it instead. If the root is not a RelativeLayout,
            // this throws ClassCastException rather than reporting a missing id.
            RelativeLayout rlytParent = (RelativeLayout) rootView;

            id = R.id.txt_car_destrict;
            TuhuMediumTextView txtCarDestrict = ViewBindings.findChildViewById(rootView, id);
            if (txtCarDestrict == null) {
                break missingId;
            }

            id = R.id.txt_order_price;
            TuhuMediumTextView txtOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderPrice == null) {
                break missingId;
            }

            id = R.id.txt_order_price_icon;
            TuhuMediumTextView txtOrderPriceIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderPriceIcon == null) {
                break missingId;
            }

            id = R.id.txt_order_product_num;
            TextView txtOrderProductNum = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderProductNum == null) {
                break missingId;
            }

            id = R.id.txt_price_marketing;
            TuhuRegularTextView txtPriceMarketing = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceMarketing == null) {
                break missingId;
            }

            id = R.id.txt_price_marketing_icon;
            TuhuRegularTextView txtPriceMarketingIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceMarketingIcon == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.kf R class rather than the imported one. The
            // lookup succeeds only if a descendant carries that exact integer id.
            id = cn.dortemex.kf.R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // This repeats the earlier cast of rootView, which has already succeeded by this
            // point, so it cannot fail here.
            return new LayoutChepinItemOtherServiceBinding((RelativeLayout) rootView, iconImage,
                    iconOrderProductAdd, iconOrderProductDelete, iconText, iconTurnRight,
                    lytCarDestrict, lytNum, lytOrderProductNum, rlytParent, txtCarDestrict,
                    txtOrderPrice, txtOrderPriceIcon, txtOrderProductNum, txtPriceMarketing,
                    txtPriceMarketingIcon, txtTitle);
        }
        // This point is reached only through a break. After a null for txt_order_price, for
        // instance, the message is the prefix followed by getResourceName's
        // package:id/txt_order_price form for that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
