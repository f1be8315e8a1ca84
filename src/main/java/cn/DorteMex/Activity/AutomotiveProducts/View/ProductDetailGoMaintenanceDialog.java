/*
 * Shows a product-detail dialog that offers a trip to maintenance, choosing between two layouts
 * and a listener callback for each button. setBaoYangNeedAdapt picks the layout and stores the
 * flag that show later reads, so it must be called before show. When the flag is true, show starts
 * a three-second countdown that confirms on its own, reporting countDownFinished as true. dismiss
 * stops any running countdown, so a closed dialog never confirms later.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ProductDetailGoMaintenanceDialog extends DialogBase {

    /**
     * Created only by show when the flag is true, and reset to null by dismiss.
     */
    private CountDownTimer timer;
    private TextView countDownTextView;

    /**
     * Passed back in every listener callback and decides both the visible layout and whether a
     * countdown runs.
     */
    private boolean baoYangNeedAdapt;

    public interface GoMaintenanceDialogListener {
        void onConfirm(boolean baoYangNeedAdapt, boolean countDownFinished);

        void onClose(boolean baoYangNeedAdapt);
    }

    private GoMaintenanceDialogListener listener;

    public ProductDetailGoMaintenanceDialog(Context context) {
        super(context, R.layout.dialog_goods_detail_of_maintance);
        // Width is the screen width scaled by 270/360; with a value of 1080 it is 810.
        // Multiplying before dividing keeps the integer precision.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels * 270 / 360;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Outside taps cannot close the dialog, so only the buttons or the countdown end it.
        setCanceledOnTouchOutside(false);

        countDownTextView = getView().findViewById(R.id.btn_go_maintenance_count_down);
        // A manual tap confirms with countDownFinished false, which tells it apart from the timer
        // path.
        countDownTextView.setOnClickListener(v -> {
            if (null != listener) listener.onConfirm(baoYangNeedAdapt, false);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getView().findViewById(R.id.btn_go_maintenance)
                .setOnClickListener(v -> {
                    if (null != listener) listener.onConfirm(baoYangNeedAdapt, false);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

        // Closing reports onClose instead of onConfirm.
        getView().findViewById(R.id.imgClose).setOnClickListener(v -> {
            if (null != listener) {
                listener.onClose(baoYangNeedAdapt);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops onFinish from confirming after the dialog is gone; the null check lets
        // dismiss run again harmlessly, including from onFinish itself.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public ProductDetailGoMaintenanceDialog setBaoYangNeedAdapt(boolean baoYangNeedAdapt, String reason) {
        this.baoYangNeedAdapt = baoYangNeedAdapt;
        if (baoYangNeedAdapt) {
            getView().findViewById(R.id.ll_dialog_go_maintenance_A).setVisibility(View.GONE);
            getView().findViewById(R.id.ll_dialog_go_maintenance_B).setVisibility(View.VISIBLE);
            // A null or empty reason leaves the layout's own text in place.
            if (!TextUtils.isEmpty(reason)) {
                ((TextView) getView().findViewById(R.id.tv_no_adapt_reason)).setText(reason);
            }
        } else {
            getView().findViewById(R.id.ll_dialog_go_maintenance_A).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ll_dialog_go_maintenance_B).setVisibility(View.GONE);
        }
        return this;
    }

    public ProductDetailGoMaintenanceDialog setListener(GoMaintenanceDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (baoYangNeedAdapt) {
            // Runs for 3000 ms in total, ticking about once per 1000 ms.
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 1 rounds the seconds up, so 2990 ms left gives 2 + 1 = 3 and shows
                    // "3s".
                    String countDownText = "继续(" + (millisUntilFinished / 1000 + 1) + "s)";
                    countDownTextView.setText(countDownText);
                }

                @Override
                public void onFinish() {
                    // Confirms only if the dialog is still on screen when the time runs out.
                    if (isShowing()) {
                        if (null != listener) listener.onConfirm(baoYangNeedAdapt, true);
                        dismiss();
                    }
                }
            };
            timer.start();
        }
    }
}
