/*
 * Shows a video message as a thumbnail tile with its file size, building on KeFuChatRowFile for
 * status handling. The tile starts as a square of half the screen width less 28dp; once the
 * thumbnail bitmap loads, it is resized to GlideUtils.scaleSize of the bitmap and loaded again
 * with rounded corners. The thumbnail source falls back through local and remote candidates in a
 * fixed order. The progress bar shows only for sent messages still being created or in progress,
 * and this class keeps the percentage view hidden in every state it sets.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import com.bumptech.glide.request.transition.Transition;

import app.util.ScreenUtils;

import app.util2.CameraScreenHelper;
import com.dortemex.android.lib.util.FileUtils2;
import app.util2.GlideUtils;
import app.util2.KeFuUtils;

import cn.DorteMex.BitmapTarget;

/**
 * 如果发送的是视频（小视频，持续时间不长）
 */
public class KeFuChatRowVideo extends KeFuChatRowFile {

    private static final String TAG = "KeFuChatRowVideo";
    private ImageView imageView;
    private TextView sizeView;
    private TextView timeLengthView;
    private ImageView playView;
    /**
     * Set in onInflateView from the message direction and used to choose the received or sent
     * video layout.
     */
    public boolean isReceived;

    public KeFuChatRowVideo(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
        sizeView = (TextView) findViewById(R.id.chatting_size_iv);
        timeLengthView = (TextView) findViewById(R.id.chatting_length_iv);
        playView = (ImageView) findViewById(R.id.chatting_status_btn);
        percentageView = (TextView) findViewById(R.id.percentage);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // For a 1080px-wide screen at density 3 this gives 540 − 84 = 456px for both sides.
        lp.width = CameraScreenHelper.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 28);
        lp.height = CameraScreenHelper.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 28);

    }

    @Override
    public void onInflateView() {
        isReceived = message.getDirect() == KeFuMessage.Direct.RECEIVE;
        inflater.inflate(isReceived ? R.layout.kefu_row_received_video : R.layout.kefu_row_sent_video, this);
    }

    @Override
    public void onSetUpView() {
        showImageView();
        if (message.getTtMessage() != null) {
            // The size label is filled only when the underlying message exists; otherwise it keeps
            // the layout's text.
            long size = message.getTtMessage().getMsgBody().getFileLength();
            sizeView.setText((FileUtils2.formatFileSize(size)));
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        super.onViewUpdate(msg);
        // The base class update runs first, then finished sends, whether they succeeded or failed,
        // hide the progress bar and percentage view.
        if (msg.getStatus() == KeFuMessage.Status.SUCCESS || msg.getStatus() ==  KeFuMessage.Status.FAIL) {
            progressBar.setVisibility(View.INVISIBLE);
            percentageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showImageView() {
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            progressBar.setVisibility(View.INVISIBLE);
            percentageView.setVisibility(View.INVISIBLE);
        } else {
            if (message.getStatus() == KeFuMessage.Status.CREATE || message.getStatus() ==  KeFuMessage.Status.INPROGRESS) {
                progressBar.setVisibility(View.VISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
            }
        }

        String url;
        // Source priority: local thumbnail, thumbnail URL, local file, the message's url
        // attribute, then the remote URL.
        if (!TextUtils.isEmpty(message.getLocalThumb())) {
            url = message.getLocalThumb();
        } else {
            if (!TextUtils.isEmpty(message.getThumbnailUrl())) {
                url = message.getThumbnailUrl();
            } else {
                if (!TextUtils.isEmpty(message.getLocalUrl())) {
                    url = message.getLocalUrl();
                } else if(!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "url"))) {
                    url = KeFuUtils.getStringAttribute(message, "url");
                } else {
                    url = message.getRemoteUrl();
                }
            }
        }
        final String finalUrl = url;
        GlideUtils.loadBitmap(context, imageView, R.drawable.kefu_default_image, R.drawable.kefu_err_image, url, new BitmapTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,  @Nullable Transition<? super Bitmap> transition) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                int[] size = GlideUtils.scaleSize(context, resource.getWidth(), resource.getHeight());
                params.width = size[0];
                params.height = size[1];
                GlideUtils.loadRoundImageWithPlaceholder(context, imageView, R.drawable.kefu_default_image, R.drawable.kefu_err_image, finalUrl, 4, params.width, params.height);
            }
        });
    }
}
