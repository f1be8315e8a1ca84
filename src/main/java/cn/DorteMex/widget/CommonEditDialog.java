/*
 * Builds a small dialog with a text field, a close icon and a send button, sized to three quarters
 * of the activity width. Send trims the text and ignores it when empty. It shows a message and
 * stays open when PhoneValidator.isEmail rejects the text, and otherwise passes the text to the
 * listener and closes.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonEditDialog extends DialogBase {
    public CommonEditDialog(Context context, int layout) {
        super(context, layout);
    }


    /**
     * Holds the context and the listener that create wires into the dialog's views.
     */
    public static class Builder {

        /**
         * Must be an Activity, because create casts it to read the width.
         */
        public Context context;

        public TextConfirmListener listener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setListener(TextConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Views are found after the dialog exists, so DialogBase must have set the given layout
         * during construction. The close icon is looked up through getView with an id from a
         * different R class.
         */
        public CommonEditDialog create() {
            final CommonEditDialog dialog = new CommonEditDialog(context, R.layout.dialog_common_edit);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // An activity 1080 pixels wide gives a dialog 810 wide; the integer division rounds
            // down.
            lp.width = DisplayUtil.getActivityWidth((Activity) context)
                    * 3 / 4;
            window.setAttributes(lp);
            // 关闭dialog
            IconFontTextView close = (IconFontTextView) dialog.getView().findViewById(
                    cn.dortemex.kf.R.id.close);
            // 输入的文字
            final ClearEditText editText = (ClearEditText) window.findViewById(R.id.edit);
            Button send = (Button) window.findViewById(R.id.send);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    TextUtils.isEmpty(editable.toString());
                }
            });

            // 关闭按钮
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 确定
            send.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Empty or whitespace-only input does nothing: the dialog stays open and no
                    // message is shown.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Text that fails the email check keeps the dialog open and shows a message
                    // through NotifyMsgHelper.
                    if (!PhoneValidator.isEmail(editText.getText().toString().trim())) {
                        NotifyMsgHelper.showMessage(context, "邮箱格式不正确", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Passes the trimmed text, the same value that validation used; a listener
                    // left null throws here.
                    listener.onConfirm(editText.getText().toString().trim());
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            return dialog;
        }


        /**
         * Receives the trimmed text that passed the email check, just before the dialog is
         * dismissed.
         */
        public interface TextConfirmListener {

            void onConfirm(String text);


        }
    }
}
