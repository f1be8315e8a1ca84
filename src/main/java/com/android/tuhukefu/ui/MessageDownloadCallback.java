/*
 * Relays the chat SDK's download events for one video message back to the KeFuShowVideoActivity
 * that started the download. Each UI change runs through runOnUiThread on that activity. On
 * success, the loading state is reset and the message's local URI is passed to showLocalVideo. On
 * error, the partial file is removed and code 400 shows an expired-video toast.
 */
package com.android.tuhukefu.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.tuhukefu.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.EaseFileUtils;
import com.dortemex.kefu.R;

import java.io.File;

class MessageDownloadCallback implements EMCallBack {

    final KeFuShowVideoActivity activity;
    final EMMessage message;

    MessageDownloadCallback(KeFuShowVideoActivity activity, EMMessage message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onError(final int code, String error) {
        // The cast relies on the activity having checked for a video body before it registered
        // this callback.
        Uri uri = ((EMVideoMessageBody) message.getBody()).getLocalUri();
        String filePath = EaseFileUtils.getFilePath(activity, uri);

        // When the URI cannot be resolved to a file path, the entry is deleted through the content
        // resolver instead.
        if(TextUtils.isEmpty(filePath)){
            activity.getContentResolver().delete(uri, null, null);
        }else{
            File file = new File(filePath);
            if(file.exists()){
                file.delete();
            }
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only code 400 shows a message; other codes produce no toast here.
                if(code == 400){
                    ToastUtils.show(activity, activity.getResources().getString(R.string.Video_expired));
                }
            }
        });
    }

    @Override
    public void onProgress(final int progress, String status) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingLayout.setVisibility(View.GONE);
                // Progress is reset before the player screen is opened, because showLocalVideo
                // finishes the activity.
                activity.progressBar.setProgress(0);

                EMFileMessageBody body = (EMVideoMessageBody) message.getBody();
                activity.showLocalVideo(body.getLocalUri());
            }
        });
    }
}
