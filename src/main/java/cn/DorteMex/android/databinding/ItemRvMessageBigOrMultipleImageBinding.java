/*
 * Wraps the views of the item_rv_message_big_or_multiple_image layout so callers reach them
 * through typed final fields instead of repeated id lookups. The two inflate methods build the
 * view tree from the layout resource and hand its root to bind. bind looks up nine views by id in
 * a fixed order and passes them, with the root, to the private constructor. A binding therefore
 * exists only when every lookup succeeded, and its fields never change afterwards.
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

public final class ItemRvMessageBigOrMultipleImageBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same view object that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMsgBigImage;

    @NonNull
    public final LinearLayout llBigImg;

    @NonNull
    public final LinearLayout llMultipleItemContainer;

    @NonNull
    public final LinearLayout llTextContainer;

    @NonNull
    public final CardView msgCard;

    @NonNull
    public final TextView tvMsgDescription;

    @NonNull
    public final TextView tvMsgOvertime;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    /**
     * Private, so bind is the only way to obtain an instance, and bind has already checked every
     * argument against null.
     */
    private ItemRvMessageBigOrMultipleImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivMsgBigImage, @NonNull LinearLayout llBigImg,
            @NonNull LinearLayout llMultipleItemContainer,
            @NonNull LinearLayout llTextContainer, @NonNull CardView msgCard,
            @NonNull TextView tvMsgDescription, @NonNull TextView tvMsgOvertime,
            @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle) {
        this.rootView = rootView;
        this.ivMsgBigImage = ivMsgBigImage;
        this.llBigImg = llBigImg;
        this.llMultipleItemContainer = llMultipleItemContainer;
        this.llTextContainer = llTextContainer;
        this.msgCard = msgCard;
        this.tvMsgDescription = tvMsgDescription;
        this.tvMsgOvertime = tvMsgOvertime;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with a null parent and no attaching; without a parent, LayoutInflater
     * cannot build layout params for the root from its layout_ attributes.
     */
    @NonNull
    public static ItemRvMessageBigOrMultipleImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvMessageBigOrMultipleImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because with true LayoutInflater
        // returns the parent instead of the inflated root, and bind needs the layout's own root;
        // the parent, if given, only supplies the layout params.
        View root = inflater.inflate(R.layout.item_rv_message_big_or_multiple_image, parent, false);
        // Attaching is done here, after inflation; a null parent with attachToParent true ends in
        // a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvMessageBigOrMultipleImageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that, after a break, it names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block past the return, landing on the
        // throw below.
        missingId: {
            id = R.id.iv_msg_big_image;
            ImageView ivMsgBigImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMsgBigImage == null) {
                break missingId;
            }

            id = R.id.ll_big_img;
            LinearLayout llBigImg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBigImg == null) {
                break missingId;
            }

            id = R.id.ll_multiple_item_container;
            LinearLayout llMultipleItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMultipleItemContainer == null) {
                break missingId;
            }

            id = R.id.ll_text_container;
            LinearLayout llTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTextContainer == null) {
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

            id = R.id.tv_msg_overtime;
            TextView tvMsgOvertime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgOvertime == null) {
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

            // Reached only when all nine lookups returned a view; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemRvMessageBigOrMultipleImageBinding((LinearLayout) rootView, ivMsgBigImage,
                    llBigImg, llMultipleItemContainer, llTextContainer, msgCard, tvMsgDescription,
                    tvMsgOvertime, tvMsgTime, tvMsgTitle);
        }
        // Only the first missing view in lookup order is reported: if both tv_msg_time and
        // tv_msg_title are absent, the message names tv_msg_time. getResourceName gives the full
        // package:type/name string rather than the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
