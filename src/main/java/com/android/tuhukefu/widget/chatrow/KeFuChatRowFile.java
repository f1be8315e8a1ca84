/*
 * Renders a file message as a chat row. The row inflates a received or sent file layout according
 * to the message direction and then locates the name, size, state and percentage views. On each
 * status update it shows or hides the progress bar and the status indicator.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

public class KeFuChatRowFile extends KeFuChatRow {

    private static final String TAG = "EaseChatRowFile";
    public TextView fileNameView;
    public TextView fileSizeView;
    public TextView fileStateView;

    public KeFuChatRowFile(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // Received messages get the received-file layout and every other direction gets the sent
        // one, so the view IDs looked up below must exist in both layouts.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ?
                R.layout.kefu_row_received_file : R.layout.kefu_row_sent_file, this);
    }

    @Override
    public void onFindViewById() {
        fileNameView = ((TextView) findViewById(R.id.tv_file_name));
        fileSizeView = ((TextView) findViewById(R.id.tv_file_size));
        fileStateView = ((TextView) findViewById(R.id.tv_file_state));
        // percentageView is an inherited field, so it is assigned here rather than declared in
        // this class.
        percentageView = (TextView) findViewById(R.id.percentage);
    }

    @Override
    public void onSetUpView() {
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Each known status maps to one visibility helper; any other status leaves the views as
        // they were.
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
            default:
                break;
        }
    }

    /**
     * The progress bar is visible only while the message is being created or sent, and the
     * percentage view stays invisible in every state.
     */
    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.INVISIBLE);
        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * FAIL is the only state that makes the status indicator visible.
     */
    private void onMessageError() {
        progressBar.setVisibility(View.INVISIBLE);
        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

}
