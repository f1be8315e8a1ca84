/*
 * Builds the full-screen, non-cancelable rain dialog of the search list, whose Lottie view is
 * handed to a SearchGiftRainHelper before its asset starts loading. The load result goes to the
 * helper: setComposition on success, dismissAndFinish on failure or a null result. The close icon
 * is the only way out the dialog itself offers, and it calls helper.closeByUser. show does nothing
 * when Util.isContextInvalid reports the stored context.
 */
package cn.DorteMex.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieCompositionFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.common.R;
import com.dortemex.splitview.DialogLottieAnimationView;

/**
 * 搜索列表页红包雨弹窗
 */
public class GiftRainSearchDialog extends Dialog {
    /**
     * Kept for the validity check in show.
     */
    private Context mContext;

    public GiftRainSearchDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
    }

    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    public static class Builder {
        private Context context;
        private SearchGiftRainHelper helper;

        public Builder(Context context, SearchGiftRainHelper helper) {
            this.context = context;
            this.helper = helper;
        }

        public GiftRainSearchDialog build() {
            final GiftRainSearchDialog dialog = new GiftRainSearchDialog(context);
            View inflateView = LayoutInflater.from(context).inflate(R.layout.dialog_lottie_search_gift_rain_style, null);
            dialog.setContentView(inflateView);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(false);
            // Turns off the back key too, so closing goes through the close icon and the helper.
            dialog.setCancelable(false);

            final DialogLottieAnimationView rock = inflateView.findViewById(R.id.imgLottie);
            // Bound before loading so the helper already holds the view when setComposition
            // arrives.
            helper.bindAnimationView(rock);
            rock.setModuleName("搜索列表页红包雨");
            rock.setImageAssetsFolder("images");

            // The load is asynchronous, so build returns before the composition is ready.
            LottieCompositionFactory
                    .fromAsset(context, "gift_rain_anim_1.zip")
                    .addFailureListener(result -> {
                        helper.dismissAndFinish();
                    })
                    .addListener(result -> {
                        if (result != null) {
                            helper.setComposition(result);
                        } else {
                            helper.dismissAndFinish();
                        }
                    });

            inflateView.findViewById(R.id.imgClose).setOnClickListener(view -> {
                helper.closeByUser();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            return dialog;
        }
    }
}
