/*
 * Binds the order_confirm_battery_service_item layout, whose root must be a RelativeLayout, to
 * typed fields for six text views. Both inflate overloads create the root without attaching it
 * through the inflater and then hand it to bind(). bind() checks the six required children by id
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. The root
 * itself also serves as lytParent, so that field needs no lookup and can never be the failing id.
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

import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

public final class OrderConfirmBatteryServiceItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, set from the cast in bind() rather than found by id.
     */
    @NonNull
    public final RelativeLayout lytParent;

    @NonNull
    public final THDesignTextView txtContent;

    @NonNull
    public final THDesignIconFontTextView txtIconGiftTips;

    @NonNull
    public final THDesignIconFontTextView txtIconRemark;

    @NonNull
    public final THDesignTextView txtNum;

    @NonNull
    public final THDesignTextView txtPrice;

    @NonNull
    public final THDesignTextView txtTitle;

    private OrderConfirmBatteryServiceItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout lytParent, @NonNull THDesignTextView txtContent,
            @NonNull THDesignIconFontTextView txtIconGiftTips,
            @NonNull THDesignIconFontTextView txtIconRemark, @NonNull THDesignTextView txtNum,
            @NonNull THDesignTextView txtPrice, @NonNull THDesignTextView txtTitle) {
        this.rootView = rootView;
        this.lytParent = lytParent;
        this.txtContent = txtContent;
        this.txtIconGiftTips = txtIconGiftTips;
        this.txtIconRemark = txtIconRemark;
        this.txtNum = txtNum;
        this.txtPrice = txtPrice;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmBatteryServiceItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a parent and is not
        // added to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderConfirmBatteryServiceItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so parent only supplies layout params. Attaching
        // happens in the next step, which keeps the returned view as the item root instead of the
        // parent.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.order_confirm_battery_service_item,
                parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderConfirmBatteryServiceItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast throws ClassCastException for any other root type before any child lookup
            // runs. The root is taken directly because findChildViewById looks only among
            // descendants and would not match it.
            RelativeLayout lytParent = (RelativeLayout) rootView;
            id = R.id.txt_content;
            THDesignTextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.txt_icon_gift_tips;
            THDesignIconFontTextView txtIconGiftTips = ViewBindings.findChildViewById(rootView, id);
            if (txtIconGiftTips == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.txt_icon_remark;
            THDesignIconFontTextView txtIconRemark = ViewBindings.findChildViewById(rootView, id);
            if (txtIconRemark == null) {
                break missingId;
            }

            // Ids here come from more than one generated resource class. Each must resolve to the
            // id used in the inflated layout, or the lookup returns null and binding stops at this
            // step.
            id = com.dortemex.android.bbs.R.id.txt_num;
            THDesignTextView txtNum = ViewBindings.findChildViewById(rootView, id);
            if (txtNum == null) {
                break missingId;
            }

            id = com.dortemex.android.bbs.R.id.txt_price;
            THDesignTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txt_title;
            THDesignTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new OrderConfirmBatteryServiceItemBinding((RelativeLayout) rootView, lytParent,
                    txtContent, txtIconGiftTips, txtIconRemark, txtNum, txtPrice, txtTitle);
        }
        // id still holds the last lookup attempted. For example, if txt_num is missing,
        // txt_content and both icon views were already found, and the message names txt_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
