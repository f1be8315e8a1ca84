package cn.DorteMex.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * Plain alert dialog: an optional title, a message and a cancel (left) and a confirm (right)
 * button. The callers set it up in a few steps: one of the set-up calls (init, build, ...), the
 * message (setter or the public {@link #message} field), show, and often the button texts and the
 * listener only after show; every setter therefore updates the views when they exist, and show
 * applies what was set before.
 */
public class CustomAlertDialog extends Dialog {

    /**
     * Button callbacks. The callers name them either cancel/confirm or left/right click; the left
     * button is the cancel button and the right one the confirm button.
     */
    public interface OnButtonClickListener {
        default void onCancel() {
        }

        default void onConfirm() {
        }

        default void onLeftClick() {
            onCancel();
        }

        default void onRightClick() {
            onConfirm();
        }
    }

    public interface ButtonListener extends OnButtonClickListener {
    }

    public interface ClickListener extends OnButtonClickListener {
    }

    public interface ConfirmDialogListener extends OnButtonClickListener {
    }

    /** the message; read again whenever the views are (re)configured and on show */
    public String message;
    public String title;
    public OnButtonClickListener onClickListener;

    private String cancelText = "取消";
    private String confirmText = "确定";
    private boolean titleHidden = false;
    private boolean cancelHidden = false;
    private boolean buttonsHidden = false;

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;
    private View divider;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    // ---- set-up; the callers use one of these names before filling the dialog ----

    public void init() {
        applyContent();
    }

    public void build() {
        init();
    }

    public void initDialog() {
        init();
    }

    public void initView() {
        init();
    }

    public void initStyle() {
        init();
    }

    public void setupDialog() {
        init();
    }

    public void setupLayout() {
        init();
    }

    public void configure() {
        init();
    }

    public void buildView() {
        init();
    }

    /** puts the views back to the values set so far, e.g. before showing the dialog again */
    public void reset() {
        init();
    }

    // ---- content ----

    public void setMessage(String message) {
        this.message = message;
        applyContent();
    }

    public void setContentText(String message) {
        setMessage(message);
    }

    public void hideTitle() {
        titleHidden = true;
        applyContent();
    }

    public void setNoTitle() {
        hideTitle();
    }

    public void hideCancelButton() {
        cancelHidden = true;
        applyContent();
    }

    public void hideButtons() {
        buttonsHidden = true;
        applyContent();
    }

    /** texts of the confirm and the cancel button, in that order */
    public void setButtons(String confirmText, String cancelText) {
        setButtonText(cancelText, confirmText);
    }

    /** texts of the left (cancel) and the right (confirm) button; an empty text keeps the label */
    public void setButtonText(String cancelText, String confirmText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
        }
        if (!TextUtils.isEmpty(confirmText)) {
            this.confirmText = confirmText;
        }
        applyContent();
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        setButtonText(cancelText, confirmText);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** lets the back key and an outside tap close the dialog */
    public void setCancelable() {
        setCancelable(true);
    }

    // ---- listeners ----

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onClickListener = listener;
    }

    public void setButtonListener(ButtonListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setClickListener(ClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        setOnButtonClickListener(listener);
    }

    // ---- show / dismiss ----

    @Override
    public void show() {
        applyContent();
        super.show();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void closeDialog() {
        dismissDialog();
    }

    private void ensureViews() {
        if (tvContent != null) {
            return;
        }
        setContentView(R.layout.dialog_common_alert);
        tvTitle = findViewById(R.id.tv_dialog_common_alert_title);
        tvContent = findViewById(R.id.tv_dialog_common_alert_content);
        btnCancel = findViewById(R.id.btn_dialog_common_alert_cancel);
        btnConfirm = findViewById(R.id.btn_dialog_common_alert_confirm);
        divider = findViewById(R.id.view_btn_dialog_common_alert_divider);
        // The listener is looked up on each tap, so one set after show still receives the click.
        btnCancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onLeftClick();
            } else {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onRightClick();
            } else {
                dismiss();
            }
        });
    }

    private void applyContent() {
        ensureViews();
        tvTitle.setText(title);
        tvTitle.setVisibility(titleHidden || TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(message);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        btnCancel.setVisibility(buttonsHidden || cancelHidden ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(buttonsHidden ? View.GONE : View.VISIBLE);
        divider.setVisibility(buttonsHidden || cancelHidden ? View.GONE : View.VISIBLE);
    }
}
