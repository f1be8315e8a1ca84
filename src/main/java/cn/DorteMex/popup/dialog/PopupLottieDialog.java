/*
 * Shows a full-window popup that plays a Lottie composition in a PopupLottieView and closes itself
 * when the animation ends or is cancelled. Builder takes the context and composition, and
 * optionally an animation URL, a popup name passed as the view's module name, and an
 * AnimationListener. build() starts playback before the dialog is shown. A natural end dismisses
 * the dialog and then calls onAnimationEnd. The close button calls onAnimationStart, detaches the
 * animator listeners and cancels playback, so the end path does not also run.
 */
package cn.DorteMex.popup.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.animation.AnimationListener;

import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PopupLottieDialog extends Dialog {

    private final String mAnimationUrl;
    private final String mPopupName;
    private final LottieComposition mLottieComposition;
    private final Context mContext;

    private PopupLottieDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
        this.mLottieComposition = builder.composition;
        this.mPopupName = builder.popupName;
        this.mAnimationUrl = builder.animationUrl;
    }

    @Override
    public void show() {
        // Skips showing whenever the context is invalid.
        if (Util.isContextInvalid(mContext)) return;
        super.show();
    }

    /**
     * The context and composition are fixed at construction; the other fields are optional and
     * read once in build().
     */
    public static class Builder {

        public final Context context;
        public final LottieComposition composition;
        public AnimationListener listener;
        public String popupName;
        public String animationUrl;

        public Builder(Context context, LottieComposition composition) {
            this.context = context;
            this.composition = composition;
        }

        public Builder setAnimationUrl(String animationUrl) {
            this.animationUrl = animationUrl;
            return this;
        }

        public Builder setListener(AnimationListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The close tap (reported as onAnimationStart) becomes onClose; a natural end stays
         * onAnimationEnd.
         */
        public Builder setListener(final LottieDialogListener listener) {
            // A null argument clears any listener set before; the wrapped onClose runs in the
            // close handler before playback is cancelled.
            this.listener = null == listener ? null : new AnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onClose();
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                }
            };
            return this;
        }

        public Builder setPopupName(String popupName) {
            this.popupName = popupName;
            return this;
        }

        public PopupLottieDialog build() {
            PopupLottieDialog dialog = new PopupLottieDialog(this);
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_lottie_dialog, null);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }

            dialog.setCanceledOnTouchOutside(false);

            // Sizes itself from the screen width rather than the window; see PopupLottieView.
            PopupLottieView imgLottie = contentView.findViewById(R.id.imgLottie);

            imgLottie.setAeUrl(this.animationUrl);
            imgLottie.setModuleName(this.popupName);
            imgLottie.setComposition(this.composition);
            // An end dismisses the dialog and then notifies the listener. A cancel only dismisses,
            // with no listener call. Start and repeat events are ignored.
            imgLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dialog.dismiss();
                    if (null != listener) {
                        listener.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    dialog.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            imgLottie.playAnimation();

            // The listener is called before the animator listeners are removed, and they are
            // removed before cancelAnimation. This way the cancel cannot reach the handlers above
            // and dismiss the dialog or report an end a second time.
            contentView.findViewById(R.id.imgClose).setOnClickListener(view -> {
                if (null != listener) {
                    listener.onAnimationStart();
                }
                imgLottie.removeAllAnimatorListeners();
                imgLottie.pauseAnimation();
                imgLottie.cancelAnimation();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            return dialog;
        }

    }

}
