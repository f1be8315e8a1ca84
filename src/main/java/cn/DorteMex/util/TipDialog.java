package cn.DorteMex.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * 一行文字的提示对话框：init 建内容，setMessage 设文字，applyStyle 设窗口样式后 show。
 */
public class TipDialog extends Dialog {

    private TextView messageView;

    public TipDialog(Context context) {
        super(context);
    }

    /** Builds the dialog's content: one centred text. */
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageView = new TextView(getContext());
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFFFFFFFF);
        setContentView(messageView);
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /** A dark translucent box in the middle of the screen. */
    public void applyStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xCC000000));
            window.setGravity(Gravity.CENTER);
        }
    }
}
