/*
 * Binds the item_rv_message_order layout, giving callers typed access to eight views inside its
 * LinearLayout root. The inflate overloads create the view tree and delegate to bind, which looks
 * up each view by id and constructs the binding only if all are found. When one is absent, bind
 * stops at that id and throws an exception carrying its resource name, so callers never receive a
 * partly filled binding.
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
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvMessageOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgOrderIcon;

    @NonNull
    public final CardView msgCard;

    /**
     * bind finds this view with a RelativeLayout cast, so a different view type under rl_delivery
     * raises ClassCastException there.
     */
    @NonNull
    public final RelativeLayout rlDelivery;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvOrderDeliveryNum;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvOrderState;

    @NonNull
    public final TextView tvOrderTitle;

    /**
     * Private; bind is the sole caller and supplies views it has already checked for null.
     */
    private ItemRvMessageOrderBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgOrderIcon, @NonNull CardView msgCard,
            @NonNull RelativeLayout rlDelivery, @NonNull TextView tvMsgTime,
            @NonNull TextView tvOrderDeliveryNum, @NonNull TextView tvOrderNum,
            @NonNull TextView tvOrderState, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.imgOrderIcon = imgOrderIcon;
        this.msgCard = msgCard;
        this.rlDelivery = rlDelivery;
        this.tvMsgTime = tvMsgTime;
        this.tvOrderDeliveryNum = tvOrderDeliveryNum;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderState = tvOrderState;
        this.tvOrderTitle = tvOrderTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvMessageOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to add the root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvMessageOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated LinearLayout root, not the
        // parent; bind depends on receiving that root.
        View root = inflater.inflate(R.layout.item_rv_message_order, parent, false);
        // With attachToParent true, parent must not be null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvMessageOrderBinding bind(@NonNull View rootView) {
        // Set before each lookup so that on failure it identifies the missing view.
        int id;
        // Lookups run in the order img_order_icon, msg_card, rl_delivery, tv_msg_time,
        // tv_order_delivery_num, tv_order_num, tv_order_state, tv_order_title; the first null
        // breaks out.
        missingId: {
            id = R.id.img_order_icon;
            ImageView imgOrderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgOrderIcon == null) {
                break missingId;
            }

            id = R.id.msg_card;
            CardView msgCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (msgCard == null) {
                break missingId;
            }

            id = R.id.rl_delivery;
            RelativeLayout rlDelivery = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDelivery == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tv_order_delivery_num;
            TextView tvOrderDeliveryNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDeliveryNum == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView tvOrderNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_order_state;
            TextView tvOrderState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderState == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // All eight were found; the root itself is cast to LinearLayout rather than searched
            // for.
            return new ItemRvMessageOrderBinding((LinearLayout) rootView, imgOrderIcon, msgCard,
                    rlDelivery, tvMsgTime, tvOrderDeliveryNum, tvOrderNum, tvOrderState,
                    tvOrderTitle);
        }
        // If tv_order_num and tv_order_title are both missing, only tv_order_num is named, since
        // the search stops at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
