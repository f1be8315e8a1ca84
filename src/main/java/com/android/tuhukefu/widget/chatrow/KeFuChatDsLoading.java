/*
 * Shows a placeholder row whose animated tip area appears only while the message is not hidden and
 * carries tip info not marked as the end tip; otherwise the area is hidden and collapsed to zero
 * height. onFindViewById records the area's height from the inflated layout so onSetUpView can
 * restore it after an earlier setup zeroed it. onViewUpdate maps message status onto the inherited
 * progress and status indicators.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.ae.KeFuAEImageView;
import com.dortemex.kefu.R;

public class KeFuChatDsLoading extends KeFuChatRow {
    private TextView tv_ds_msg;
    private ViewGroup rootView;
    /**
     * Layout height of ai_waite_layout as inflated, kept so a collapsed area can be given its size
     * back.
     */
    private int rootViewHeight;
    /**
     * Public, unlike the other fields, so holders of the row can reach the animation view
     * directly.
     */
    public KeFuAEImageView dsAiTipAe;

    public KeFuChatDsLoading(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        tv_ds_msg = findViewById(R.id.tv_ds_msg);
        rootView = findViewById(R.id.ai_waite_layout);
        // Read once here, before any setup can write 0 into the same LayoutParams object.
        rootViewHeight = rootView.getLayoutParams().height;
        dsAiTipAe = findViewById(R.id.ds_ai_tip_ae);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_ds_ae, this);
    }

    @Override
    public void onSetUpView() {
        String msgId="";
        if (!message.isHidden()){
            msgId=message.getMsgId();
        }else {
            msgId = message.getMsgId();
        }
        // All of these must hold for the area to show; a hidden message, null tips info or an end
        // tip each take the else branch.
        if (message!=null&&!message.isHidden()&&message.getDsTipsInfo()!=null&&!message.getDsTipsInfo().isEndTips()){
            // Restored before showing because an earlier setup of this row may have left the
            // height at 0.
            rootView.getLayoutParams().height = rootViewHeight;
            rootView.setVisibility(View.VISIBLE);
        }else {
            rootView.setVisibility(View.GONE);
            // Height is forced to 0 in addition to GONE; the visible branch restores the
            // height from the inflated layout.
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.height=0;
        }

    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Create and in-progress show the spinner, failure shows the status view, success hides
        // both, and any other status changes nothing.
        switch (msg.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }

    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }

    }

    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);

        }

    }

    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

}
