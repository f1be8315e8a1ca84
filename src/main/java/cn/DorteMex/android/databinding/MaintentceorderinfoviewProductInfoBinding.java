/*
 * Wraps one inflated layout resource and hands out typed references to ten of its descendant views
 * plus its LinearLayout root. Control always ends in bind. Both inflate overloads inflate the
 * resource detached and pass the root to bind. bind looks up each child id in a fixed order and
 * either builds the instance through the private constructor or throws naming the first id it
 * could not find. Fields are final and set only after every lookup succeeds, so each public view
 * field is non-null for the life of the object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MaintentceorderinfoviewProductInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the view it is given to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View GoodsitemView;

    @NonNull
    public final LinearLayout LayoutLeftWrap;

    @NonNull
    public final ImageView intentBarrstyText;

    @NonNull
    public final View itemMycarLine1;

    @NonNull
    public final LinearLayout layouRighta;

    @NonNull
    public final LinearLayout order;

    @NonNull
    public final ImageView orderPic;

    @NonNull
    public final TextView tvPrduceNum;

    @NonNull
    public final TextView tvPriducePrice1;

    @NonNull
    public final TextView tvProduceTitle;

    private MaintentceorderinfoviewProductInfoBinding(@NonNull LinearLayout rootView,
            @NonNull View GoodsitemView, @NonNull LinearLayout LayoutLeftWrap,
            @NonNull ImageView intentBarrstyText, @NonNull View itemMycarLine1,
            @NonNull LinearLayout layouRighta, @NonNull LinearLayout order,
            @NonNull ImageView orderPic, @NonNull TextView tvPrduceNum,
            @NonNull TextView tvPriducePrice1, @NonNull TextView tvProduceTitle) {
        this.rootView = rootView;
        this.GoodsitemView = GoodsitemView;
        this.LayoutLeftWrap = LayoutLeftWrap;
        this.intentBarrstyText = intentBarrstyText;
        this.itemMycarLine1 = itemMycarLine1;
        this.layouRighta = layouRighta;
        this.order = order;
        this.orderPic = orderPic;
        this.tvPrduceNum = tvPrduceNum;
        this.tvPriducePrice1 = tvPriducePrice1;
        this.tvProduceTitle = tvProduceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintentceorderinfoviewProductInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes have nothing to resolve against, so
        // callers that need them should use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintentceorderinfoviewProductInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because with true LayoutInflater returns the
        // parent instead of the inflated view and bind would then search the wrong hierarchy; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.maintentceorderinfoview_product_info, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintentceorderinfoviewProductInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path; id is assigned
        // before each lookup so that after a break it still holds the id that was missing.
        missingId: {
            id = R.id.Goodsitem_view;
            // findChildViewById is generic, so a view found under this id but of another class
            // fails with ClassCastException at the typed assignment rather than taking the break.
            View GoodsitemView = ViewBindings.findChildViewById(rootView, id);
            if (GoodsitemView == null) {
                break missingId;
            }

            id = R.id.Layout_left_wrap;
            LinearLayout LayoutLeftWrap = ViewBindings.findChildViewById(rootView, id);
            if (LayoutLeftWrap == null) {
                break missingId;
            }

            id = R.id.intent_barrsty_text;
            ImageView intentBarrstyText = ViewBindings.findChildViewById(rootView, id);
            if (intentBarrstyText == null) {
                break missingId;
            }

            id = R.id.item_mycar_line1;
            View itemMycarLine1 = ViewBindings.findChildViewById(rootView, id);
            if (itemMycarLine1 == null) {
                break missingId;
            }

            id = R.id.layou_righta;
            LinearLayout layouRighta = ViewBindings.findChildViewById(rootView, id);
            if (layouRighta == null) {
                break missingId;
            }

            id = R.id.order;
            LinearLayout order = ViewBindings.findChildViewById(rootView, id);
            if (order == null) {
                break missingId;
            }

            id = R.id.order_pic;
            ImageView orderPic = ViewBindings.findChildViewById(rootView, id);
            if (orderPic == null) {
                break missingId;
            }

            id = R.id.tv_prduce_num;
            TextView tvPrduceNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPrduceNum == null) {
                break missingId;
            }

            id = R.id.tv_priduce_price1;
            TextView tvPriducePrice1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPriducePrice1 == null) {
                break missingId;
            }

            id = R.id.tv_produce_title;
            TextView tvProduceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProduceTitle == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups succeed, so a root of the wrong type
            // surfaces as ClassCastException here, not as the missing-view error.
            return new MaintentceorderinfoviewProductInfoBinding((LinearLayout) rootView,
                    GoodsitemView, LayoutLeftWrap, intentBarrstyText, itemMycarLine1, layouRighta,
                    order, orderPic, tvPrduceNum, tvPriducePrice1, tvProduceTitle);
        }
        // Example: if Layout_left_wrap is absent, id still equals R.id.Layout_left_wrap and
        // getResourceName yields a name of the form package:id/Layout_left_wrap, which is appended
        // to the message; only the first missing id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
