/*
 * Binds the item_rv_message_only_text layout. inflate creates the view tree from the resource,
 * optionally attaches it, and passes the root to bind. bind resolves img_msg_over, msg_card,
 * tv_msg_description, tv_msg_time and tv_msg_title in that order and builds the binding from them.
 * Any absent id aborts with an exception naming the first one missing, so a returned binding has
 * all five fields set.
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
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvMessageOnlyTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgMsgOver;

    @NonNull
    public final CardView msgCard;

    @NonNull
    public final TextView tvMsgDescription;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    /**
     * Only bind calls this, after every view has been found, which is why all parameters are
     * non-null.
     */
    private ItemRvMessageOnlyTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgMsgOver, @NonNull CardView msgCard,
            @NonNull TextView tvMsgDescription, @NonNull TextView tvMsgTime,
            @NonNull TextView tvMsgTitle) {
        this.rootView = rootView;
        this.imgMsgOver = imgMsgOver;
        this.msgCard = msgCard;
        this.tvMsgDescription = tvMsgDescription;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvMessageOnlyTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvMessageOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false so the inflater
        // returns the item's own root.
        View root = inflater.inflate(R.layout.item_rv_message_only_text, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; addView on null throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvMessageOnlyTextBinding bind(@NonNull View rootView) {
        // Tracks which lookup is running so that the exception after the block can name it.
        int id;
        missingId: {
            id = R.id.img_msg_over;
            ImageView imgMsgOver = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMsgOver == null) {
                break missingId;
            }

            id = R.id.msg_card;
            CardView msgCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (msgCard == null) {
                break missingId;
            }

            id = R.id.tv_msg_description;
            TextView tvMsgDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgDescription == null) {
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

            // The root is cast, not looked up: a root that is not a LinearLayout throws
            // ClassCastException here even though every child was found.
            return new ItemRvMessageOnlyTextBinding((LinearLayout) rootView, imgMsgOver, msgCard,
                    tvMsgDescription, tvMsgTime, tvMsgTitle);
        }
        // For example, a layout lacking msg_card stops after the img_msg_over check and reports
        // msg_card's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
