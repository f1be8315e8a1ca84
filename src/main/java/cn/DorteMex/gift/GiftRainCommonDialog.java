/*
 * Full-screen, non-cancelable dialog that hosts the rain animation. Its Builder inflates the
 * layout, stretches the window to match its parent, and hands the layout's animation view and
 * close button to the GiftRainAnimHelper that created it.
 */
package cn.DorteMex.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.dortemex.util.Util;

import com.dortemex.android.common.R;

class GiftRainCommonDialog extends Dialog {

    public static class Builder {
        private Context context;
        private GiftRainAnimHelper animHelper;
        public Builder(Context context, GiftRainAnimHelper animHelper) {
            this.context = context;
            this.animHelper = animHelper;
        }

        public GiftRainCommonDialog build() {
            final GiftRainCommonDialog dialog = new GiftRainCommonDialog(context);
            // Inflating with a null parent drops the root's own layout params, so the window
            // params below set the size.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_lottie_timing_gift_rain_style, null);

            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // Neither outside touches nor the back key close the dialog, so it closes only through
            // the close button or the helper.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            GiftRainMultiAnimView imgLottie = layout.findViewById(R.id.imgLottie);
            animHelper.setAnimView(imgLottie);
            layout.findViewById(R.id.imgClose)
                    .setOnClickListener(v -> {
                        animHelper.onCloseClicked();
                    });
            return dialog;
        }
    }

    @Override
    public void show() {
        // When Util.isContextInvalid reports the stored context unusable, show does nothing.
        if (Util.isContextInvalid(context)) return;
        super.show();
    }

    private GiftRainCommonDialog(Context context) {
        super(context, R.style.Dialog);
        // The context is kept in a field of this class for the check in show.
        this.context = context;
    }
    private Context context;
}
