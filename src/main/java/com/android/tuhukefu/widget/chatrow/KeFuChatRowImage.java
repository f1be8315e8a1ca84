/*
 * Shows an image message in the received or sent layout, chosen by the message direction.
 * onFindViewById gives the image view an initial square size; showImageView then sets progress
 * visibility and loads the bitmap from the local path when there is one, otherwise from the remote
 * URL. Once the bitmap is decoded, its dimensions are scaled by GlideUtils.scaleSize and the same
 * URL is loaded again as a rounded image at that size. onViewUpdate hides the progress views on
 * SUCCESS or FAIL and shows statusView only on FAIL.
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

import app.util.ScreenUtils;
import app.util2.CameraScreenHelper;
import app.util2.GlideUtils;
import com.android.tuhukefu.bean.KeFuMessage;

import com.bumptech.glide.request.transition.Transition;

import cn.DorteMex.BitmapTarget;

public class KeFuChatRowImage extends KeFuChatRowFile {

    public ImageView imageView;

    public KeFuChatRowImage(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        // percentageView is a field inherited from KeFuChatRowFile, bound here to this layout's
        // percentage view.
        percentageView = (TextView) findViewById(com.dortemex.kefu.R.id.percentage);
        imageView = (ImageView) findViewById(com.dortemex.kefu.R.id.image);

        // The initial square is half the screen width minus 28dp on each side. For example, a
        // 1080px-wide screen at density 3 gives 540 - 84 = 456px. The params are changed in place,
        // before any image loads.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = CameraScreenHelper.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 28);
        params.height = CameraScreenHelper.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 28);

    }

    @Override
    public void onInflateView() {
        // Incoming messages use the received picture layout; all other directions use the sent
        // one.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ? com.dortemex.kefu.R.layout.kefu_row_received_picture : com.dortemex.kefu.R.layout.kefu_row_sent_picture, this);
    }

    @Override
    public void onSetUpView() {
        showImageView();
        onViewUpdate(message);
    }

    private void showImageView() {
        // received messages
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            // Received images never show progress or percentage.
            progressBar.setVisibility(INVISIBLE);
            percentageView.setVisibility(INVISIBLE);
        } else {
            // Sent images show the progress bar while the status is CREATE or INPROGRESS; the
            // percentage view stays hidden in every branch.
            if (message.getStatus() == KeFuMessage.Status.CREATE || message.getStatus() == KeFuMessage.Status.INPROGRESS) {
                progressBar.setVisibility(VISIBLE);
                percentageView.setVisibility(INVISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
            }
        }

        // Load remote image
        String url = TextUtils.isEmpty(message.getLocalUrl()) ? message.getRemoteUrl() : message.getLocalUrl();
        // The failure and clear callbacks are empty, so the row keeps whatever loadBitmap displays
        // in those cases. Only a successful decode triggers the resize and the second load.
        GlideUtils.loadBitmap(context, imageView, com.dortemex.kefu.R.drawable.kefu_default_image, com.dortemex.kefu.R.drawable.kefu_err_image, url, new BitmapTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap result, @Nullable Transition<? super Bitmap> flag) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // scaleSize returns {width, height} derived from the bitmap's pixel size; these
                // replace the initial square.
                int[] sizeAfterScale = GlideUtils.scaleSize(context, result.getWidth(), result.getHeight());
                params.width = sizeAfterScale[0];
                params.height = sizeAfterScale[1];
                // Loads the same URL again, with corner radius 4, at the scaled width and height,
                // so the view's final size follows the image's aspect ratio.
                GlideUtils.loadRoundImageWithPlaceholder(context, imageView,
                        com.dortemex.kefu.R.drawable.kefu_default_image, com.dortemex.kefu.R.drawable.kefu_err_image, url, 4, params.width, params.height);
            }
        });

    }

    @Override
    public void onViewUpdate(KeFuMessage message) {
        // Progress views are hidden only on a terminal status; for other statuses they keep the
        // visibility showImageView gave them.
        if (message.getStatus() == KeFuMessage.Status.SUCCESS || message.getStatus() == KeFuMessage.Status.FAIL) {
            progressBar.setVisibility(View.INVISIBLE);
            percentageView.setVisibility(View.INVISIBLE);
        }

        if (message.getStatus() == KeFuMessage.Status.FAIL) {
            if (statusView != null)
                statusView.setVisibility(View.VISIBLE);
        } else {
            if (statusView != null)
                statusView.setVisibility(View.INVISIBLE);
        }
    }
}
