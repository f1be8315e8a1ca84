/*
 * Shows a bottom sheet that asks for a mobile number, checks it and passes the trimmed number to a
 * listener. Builder.create inflates the layout, builds the dialog with the sheet theme, and wires
 * the commit button and the empty area. show then sets up the window before displaying it. The
 * listener field is read only when commit is clicked, so setListener works whether it is called
 * before or after create.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoRelativeTelDialog extends Dialog {
    public NoRelativeTelDialog(Context context) {
        super(context);
    }

    public NoRelativeTelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Window settings are applied on every show, just before super.show. If getWindow returns
     * null, the dialog is shown with only its theme defaults.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // 去除原生Dialog的背景阴影
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // A full-screen size lets the transparent inflated layout, including its empty area,
            // cover the whole screen rather than just the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.MMTheme_DataSheet;
        }

        super.show();
    }

    public static class Builder {

        /**
         * Serves as the inflation context, the dialog context and the toast context.
         */
        private Activity activity;

        private OnPhoneSubmitListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public NoRelativeTelDialog create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_relative_tel, null);
            final NoRelativeTelDialog dialog = new NoRelativeTelDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT));

            View vEmpty = view.findViewById(R.id.v_dialog_no_relative_tel_empty);
            final EditText etTel = view.findViewById(R.id.et_dialog_no_relative_tel_number);
            TextView tvCommit = view.findViewById(R.id.tv_dialog_no_relative_tel_commit);
            // Checks run in a fixed order. An empty field shows one toast; otherwise the trimmed
            // text must pass PhoneUtil2.isPhoneNumber, or a second toast is shown. Only a number
            // that passes both reaches the listener. Every exit path reports the click to the
            // Sensors Data analytics SDK before returning.
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String tel = etTel.getText().toString();
                    if (TextUtils.isEmpty(tel)) {
                        NotifyMsgHelper.showToastText(activity, "请输入手机号码", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Trimming happens after the emptiness check, so input of only spaces passes
                    // the first check and reaches isPhoneNumber as an empty string.
                    tel = tel.trim();
                    if (!PhoneUtil2.isPhoneNumber(tel)) {
                        NotifyMsgHelper.showToastText(activity, "请输入正确的手机号码", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A null listener is allowed: the number is still validated but not delivered.
                    // This handler does not dismiss the dialog.
                    if (listener != null) {
                        listener.onPhoneSubmit(tel);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The empty area is the only view wired here to dismiss the dialog.
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return dialog;
        }

        public Builder setListener(OnPhoneSubmitListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnPhoneSubmitListener {
        void onPhoneSubmit(String phone);
    }
}
