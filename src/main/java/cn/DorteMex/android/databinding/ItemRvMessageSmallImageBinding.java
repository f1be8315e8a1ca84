/*
 * Binds the item_rv_message_small_image layout: inflate builds the view tree, and bind finds
 * msg_card, tv_msg_time and tv_msg_title under the root. bind returns a binding only when all
 * three exist and otherwise throws with the name of the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvMessageSmallImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView msgCard;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    /**
     * Reached only from bind, after all three views were found non-null.
     */
    private ItemRvMessageSmallImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull CardView msgCard, @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle) {
        this.rootView = rootView;
        this.msgCard = msgCard;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvMessageSmallImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvMessageSmallImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so that the inflater returns the item root for bind; a given parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_rv_message_small_image, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvMessageSmallImageBinding bind(@NonNull View rootView) {
        int id;
        // id names the lookup in progress; a null result breaks to the throw after the block.
        missingId: {
            id = R.id.msg_card;
            CardView msgCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (msgCard == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tv_msg_title;
            TextView tvMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's root is not a
            // LinearLayout.
            return new ItemRvMessageSmallImageBinding((LinearLayout) rootView, msgCard, tvMsgTime,
                    tvMsgTitle);
        }
        // For example, if msg_card is absent, neither text view is searched and msg_card's
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
