/*
 * Turns the reply of a request into an image on CommentSuccessActivity. onResponse dismisses the
 * activity's loading dialog, reads the code URL from the CommentSuccessBean reply and starts a
 * bitmap load. The inner MiniGramImageListener then hands the loaded bitmap, or null on failure,
 * to displayMiniGramImg. Every other outcome passes null at once, so each outcome ends in a
 * displayMiniGramImg call, either straight away or from the listener.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.util.ImageLoaderUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.tsz.afinal.common.observable.BaseObserver;

class CommentSuccessActivityMiniGramCodeObserver extends BaseObserver {
    /**
     * Activity whose loading dialog and code image are updated; set once in the constructor.
     */
    final CommentSuccessActivity activity;

    CommentSuccessActivityMiniGramCodeObserver(CommentSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(boolean success, Object response) {
        // The cast comes before any check, so a reply of another type throws ClassCastException
        // here. A null reply casts to null and falls through to the null image.
        CommentSuccessBean mBean = (CommentSuccessBean) response;
        // The dialog is dismissed whatever the outcome, before the image is handled.
        if (this.activity.mLoadingDialog != null) {
            this.activity.mLoadingDialog.dismiss();
        }
        if (success && mBean != null) {
            String qrCodeUrl = mBean.getCodeUrl();
            // TextUtils.isEmpty is true for both null and "", so either one leads to the
            // null-image call below.
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                ImageLoaderUtil.b(this.activity.getApplicationContext()).loadBitmap(qrCodeUrl, new MiniGramImageListener());
                // Returning here leaves the display call to MiniGramImageListener once the load
                // finishes.
                return;
            }
        }
        // Reached on failure, on a null bean or on an empty URL.
        this.activity.displayMiniGramImg(null);
    }

    private void handleResponse(boolean success, CommentSuccessBean data) {
        if (this.activity.mLoadingDialog != null) {
            this.activity.mLoadingDialog.dismiss();
        }
        if (success && data != null) {
            String qrCodeUrl = data.getCodeUrl();
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                ImageLoaderUtil.b(this.activity.getApplicationContext()).loadBitmap(qrCodeUrl, new MiniGramImageListener());
                return;
            }
        }
        this.activity.displayMiniGramImg(null);
    }

    // Shows the loaded QR code image, or clears it when loading fails.
    class MiniGramImageListener implements RequestListener<Bitmap> {
        /**
         * Returning false lets Glide go on with its own handling of the resource after the
         * activity has received it.
         */
        @Override
        public final boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            Bitmap bitmap = (Bitmap) obj;
            CommentSuccessActivityMiniGramCodeObserver.this.activity.displayMiniGramImg(bitmap);
            return false;
        }

        /**
         * Returning false keeps Glide's default failure handling after the image is cleared.
         */
        @Override
        public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
            CommentSuccessActivityMiniGramCodeObserver.this.activity.displayMiniGramImg(null);
            return false;
        }

        private boolean displayBitmap(Bitmap resource) {
            CommentSuccessActivityMiniGramCodeObserver.this.activity.displayMiniGramImg(resource);
            return false;
        }
    }
}
