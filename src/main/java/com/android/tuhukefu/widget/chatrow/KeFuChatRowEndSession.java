/*
 * Renders an end-session card in the chat list from the JSON in the message's "endSessionCard"
 * attribute: a text line plus an optional cancel button and an optional confirm button.
 * onFindViewById must run before onSetUpView, because the three view fields are only assigned
 * there. Tapping a button reports the click to the tracker and forwards that button's operation
 * content and message map through itemClickListener. It then greys and disables that button and
 * hides the other one. Each choice is written into the message's ext map, so when onSetUpView
 * binds the same message again it restores the same state.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tuhukefu.bean.EndSessionCardBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;
import kefu.tracking.KeFuTracker;

public class KeFuChatRowEndSession extends KeFuChatRow {
    private TextView contentView;
    private TextView cancelBtn;
    private TextView confirmBtn;

    public KeFuChatRowEndSession(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        cancelBtn = findViewById(R.id.btn_cancel);
        confirmBtn = findViewById(R.id.btn_confirm);
    }

    @Override
    public void onViewUpdate(KeFuMessage message) {

    }

    @Override
    public void onSetUpView() {
        if (message == null) {
            return;
        }
        // A card that does not parse comes back null and the method returns here, leaving the
        // views exactly as they were last set.
        final EndSessionCardBean card = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "endSessionCard"), EndSessionCardBean.class);
        if (card == null) {
            return;
        }
        // hasShowElement is inherited row state. It makes the show event fire once per row
        // instance rather than on every rebind.
        if (!hasShowElement) {
            KeFuTracker.getInstance().trackEndCardShow(context, message);
            hasShowElement = true;
        }
        // An empty or null message sets blank text, so a reused row never shows the previous
        // card's text.
        if (!TextUtils.isEmpty(card.getMsg())) {
            contentView.setText(card.getMsg());
        } else {
            contentView.setText("");
        }
        // Both buttons are made visible again first because the branches below hide the opposite
        // button. Without this reset, a recycled row could keep a button hidden from another
        // message.
        cancelBtn.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.VISIBLE);
        if (card.getCancelBtn() != null) {
            cancelBtn.setText(card.getCancelBtn().getBtnDisplayName());
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 300 ms of the previous one are ignored.
                    if (ClickThrottle.isFastClickWithin(300L)) {
                        return;
                    }
                    // Tracking and the send only happen when a listener is attached. The button is
                    // disabled and the flag is stored either way.
                    if (itemClickListener != null) {
                        KeFuTracker.getInstance().trackEndCardClick(context, card.getCancelBtn().getBtnDisplayName(), message);
                        itemClickListener.onSendTextWithMap(message, 0, card.getCancelBtn().getOperationContent(), card.getCancelBtn().getMessageMap());
                    }
                    cancelBtn.setEnabled(false);
                    message.getExt().put("endSessionCardCancelDisable", true);
                    cancelBtn.setTextColor(Color.parseColor("#D0D5DD"));
                    confirmBtn.setVisibility(View.GONE);
                }
            });
            // Example: after cancel was tapped, any rebind shows cancel in the disabled color, not
            // clickable, and confirm GONE.
            if (KeFuUtils.getBooleanAttribute(message, "endSessionCardCancelDisable")) {
                cancelBtn.setTextColor(Color.parseColor("#D0D5DD"));
                confirmBtn.setVisibility(View.GONE);
                cancelBtn.setEnabled(false);
            } else {
                // The explicit re-enable and normal color are needed because a recycled row may
                // carry a disabled state from another message.
                cancelBtn.setTextColor(Color.parseColor("#344054"));
                cancelBtn.setEnabled(true);
            }
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        if (card.getConfirmBtn() != null) {
            confirmBtn.setText(card.getConfirmBtn().getBtnDisplayName());
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isFastClickWithin(300L)) {
                        return;
                    }
                    if (itemClickListener != null) {
                        KeFuTracker.getInstance().trackEndCardClick(context, card.getConfirmBtn().getBtnDisplayName(), message);
                        itemClickListener.onSendTextWithMap(message, 0, card.getConfirmBtn().getOperationContent(), card.getConfirmBtn().getMessageMap());
                    }
                    confirmBtn.setEnabled(false);
                    message.getExt().put("endSessionCardConfirmDisable", true);
                    confirmBtn.setTextColor(Color.parseColor("#D0D5DD"));
                    cancelBtn.setVisibility(View.GONE);
                }
            });
            if (KeFuUtils.getBooleanAttribute(message, "endSessionCardConfirmDisable")) {
                confirmBtn.setTextColor(Color.parseColor("#D0D5DD"));
                cancelBtn.setVisibility(View.GONE);
                confirmBtn.setEnabled(false);
            } else {
                confirmBtn.setTextColor(Color.parseColor("#344054"));
                confirmBtn.setEnabled(true);
            }
        } else {
            confirmBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_end_session, this);
    }
}
