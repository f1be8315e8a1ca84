/*
 * Binds the item_rv_message_interact layout. inflate builds the view tree and passes its root to
 * bind, which finds five views by id in the order ll_go_detail, msg_card, tv_go_detail,
 * tv_msg_time, tv_msg_title and hands them to the private constructor. An instance is created only
 * when all five are present; the first absent one stops the search and raises an exception naming
 * it.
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
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvMessageInteractBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts the view with id ll_go_detail to RelativeLayout, so a view of another type there
     * fails with ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public final RelativeLayout llGoDetail;

    @NonNull
    public final CardView msgCard;

    @NonNull
    public final TextView tvGoDetail;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    private ItemRvMessageInteractBinding(
            @NonNull LinearLayout rootView, @NonNull RelativeLayout llGoDetail,
            @NonNull CardView msgCard, @NonNull TextView tvGoDetail,
            @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle) {
        this.rootView = rootView;
        this.llGoDetail = llGoDetail;
        this.msgCard = msgCard;
        this.tvGoDetail = tvGoDetail;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvMessageInteractBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and its layout params
        // are not derived from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvMessageInteractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root bind expects;
        // attachment, if asked for, follows separately.
        View root = inflater.inflate(R.layout.item_rv_message_interact, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvMessageInteractBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks out here, leaving id set to the view that was not found.
        missingId: {
            id = R.id.ll_go_detail;
            RelativeLayout llGoDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGoDetail == null) {
                break missingId;
            }

            id = R.id.msg_card;
            CardView msgCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (msgCard == null) {
                break missingId;
            }

            id = R.id.tv_go_detail;
            TextView tvGoDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDetail == null) {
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

            return new ItemRvMessageInteractBinding((LinearLayout) rootView, llGoDetail, msgCard,
                    tvGoDetail, tvMsgTime, tvMsgTitle);
        }
        // Converts the numeric id into its resource name for the message; for example, a missing
        // tv_go_detail is reported by name, and the later lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
