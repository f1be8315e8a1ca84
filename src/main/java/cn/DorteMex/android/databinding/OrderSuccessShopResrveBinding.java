/*
 * Binds the views of the order_success_shop_resrve layout to final fields so callers reach them
 * directly. inflate always inflates without attaching and then calls bind. bind looks up six child
 * ids in order and throws naming the first one missing. The root doubles as the lytShopReserve
 * field, so that field and getRoot return the same RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderSuccessShopResrveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.button_order_receiver, the first lookup. It must be a TuhuBoldTextView or a
     * subclass.
     */
    @NonNull
    public final TuhuBoldTextView buttonOrderReceiver;

    @NonNull
    public final ImageView iconOrderShop;

    @NonNull
    public final RelativeLayout lytReceive;

    /**
     * Same object as rootView. It is never searched by id, so bind cannot fail on it and the error
     * message can never name it.
     */
    @NonNull
    public final RelativeLayout lytShopReserve;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtHintData;

    @NonNull
    public final TextView txtHintMessage;

    private OrderSuccessShopResrveBinding(@NonNull RelativeLayout rootView,
            @NonNull TuhuBoldTextView buttonOrderReceiver, @NonNull ImageView iconOrderShop,
            @NonNull RelativeLayout lytReceive, @NonNull RelativeLayout lytShopReserve,
            @NonNull TextView txtHint, @NonNull TextView txtHintData,
            @NonNull TextView txtHintMessage) {
        this.rootView = rootView;
        this.buttonOrderReceiver = buttonOrderReceiver;
        this.iconOrderShop = iconOrderShop;
        this.lytReceive = lytReceive;
        this.lytShopReserve = lytShopReserve;
        this.txtHint = txtHint;
        this.txtHintData = txtHintData;
        this.txtHintMessage = txtHintMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSuccessShopResrveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSuccessShopResrveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root for bind to cast.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.order_success_shop_resrve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSuccessShopResrveBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.button_order_receiver;
        TuhuBoldTextView buttonOrderReceiver = rootView.findViewById(R.id.button_order_receiver);
        if (buttonOrderReceiver != null) {
            id = R.id.icon_order_shop;
            ImageView iconOrderShop = rootView.findViewById(R.id.icon_order_shop);
            if (iconOrderShop != null) {
                id = R.id.lyt_receive;
                RelativeLayout lytReceive = rootView.findViewById(R.id.lyt_receive);
                if (lytReceive != null) {
                    // The root view itself is the shop reserve layout.
                    RelativeLayout lytShopReserve = (RelativeLayout) rootView;
                    // If the root is not a RelativeLayout, the cast just above fails before
                    // txt_hint is searched. That ClassCastException therefore surfaces ahead of
                    // any missing-view error for the last three ids.
                    id = R.id.txt_hint;
                    TextView txtHint = rootView.findViewById(R.id.txt_hint);
                    if (txtHint != null) {
                        id = R.id.txt_hint_data;
                        TextView txtHintData = rootView.findViewById(R.id.txt_hint_data);
                        if (txtHintData != null) {
                            id = R.id.txt_hint_message;
                            TextView txtHintMessage = rootView.findViewById(R.id.txt_hint_message);
                            if (txtHintMessage != null) {
                                return new OrderSuccessShopResrveBinding((RelativeLayout) rootView, buttonOrderReceiver, iconOrderShop, lytReceive, lytShopReserve, txtHint, txtHintData, txtHintMessage);
                            }
                        }
                    }
                }
            }
        }
        // Names only the first id missing, in the order button_order_receiver, icon_order_shop,
        // lyt_receive, txt_hint, txt_hint_data, txt_hint_message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
