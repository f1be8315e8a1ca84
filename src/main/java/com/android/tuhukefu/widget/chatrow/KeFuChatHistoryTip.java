/*
 * Shows a history-tip chat row whose layout is inflated once and never bound to message data, so
 * only status changes affect it. onFindViewById and onSetUpView are empty, and onViewUpdate
 * switches on the message status to toggle the progress spinner and the status marker that the
 * base row provides.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

public class KeFuChatHistoryTip extends KeFuChatRow {

    public KeFuChatHistoryTip(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_history_tip, this);
    }

    @Override
    @SuppressLint("CutPasteId")
    public void onFindViewById() {

    }

    @Override
    public void onSetUpView() {

    }

    @Override
    public void onViewUpdate(KeFuMessage message) {
        // CREATE and INPROGRESS show the spinner, SUCCESS hides both views, and FAIL shows only
        // the status marker. Any other status falls to default and leaves both views as they were.
        switch (message.getStatus()) {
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
            default:
                break;
        }
    }

    private void onMessageCreate() {
        // Each inherited view is null-checked before use, so the row still works when the spinner
        // or the status view is not bound.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

    }

    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

    }

    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

    }

}
