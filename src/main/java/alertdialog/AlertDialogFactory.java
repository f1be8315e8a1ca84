package alertdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * Small centred alert dialogs in the style of the app's centred toasts: a message, with the
 * layout's icon shown above it for TYPE_ICON. The caller shows and dismisses the dialog.
 */
public final class AlertDialogFactory {

    /** Message only. */
    public static final int TYPE_TEXT = 1;
    /** Icon above the message, e.g. for a success notice. */
    public static final int TYPE_ICON = 2;

    private AlertDialogFactory() {
    }

    public static Dialog createAlertDialog(Activity activity, int type, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_with_icon_in_center, null);
        TextView iconView = view.findViewById(R.id.tv_icon);
        if (iconView != null) {
            iconView.setVisibility(type == TYPE_ICON ? View.VISIBLE : View.GONE);
        }
        TextView messageView = view.findViewById(R.id.tv_show);
        if (messageView != null) {
            messageView.setText(message == null ? "" : message);
        }
        Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
