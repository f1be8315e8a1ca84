package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

/**
 * Loading animation shown while WeChat customer service is being opened: a Lottie animation
 * loaded from aeUrl with the tip below it, closed by itself after durationMs.
 */
public class OpenChatLottieDialog {

    public static Dialog show(final Activity activity, String tip, String aeUrl, long durationMs) {
        if (Util.isContextInvalid(activity)) {
            return null;
        }
        int size = DisplayUtil.dpToPxStatic(120.0F);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        LottieAnimationView animationView = new LottieAnimationView(activity);
        if (!TextUtils.isEmpty(aeUrl)) {
            animationView.setAnimationFromUrl(aeUrl);
            animationView.playAnimation();
        }
        content.addView(animationView, new LinearLayout.LayoutParams(size, size));

        if (!TextUtils.isEmpty(tip)) {
            TextView tipView = new TextView(activity);
            tipView.setText(tip);
            tipView.setTextColor(Color.WHITE);
            tipView.setGravity(Gravity.CENTER);
            content.addView(tipView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !Util.isContextInvalid(activity)) {
                    dialog.dismiss();
                }
            }
        }, Math.max(durationMs, 0L));
        return dialog;
    }
}
