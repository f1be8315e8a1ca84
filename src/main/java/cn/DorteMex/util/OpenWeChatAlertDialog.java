package cn.DorteMex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.dortemex.util.Util;

/**
 * Asks the user before leaving the app for WeChat customer service; the confirm button runs the
 * given click listener, cancel only closes the dialog.
 */
public class OpenWeChatAlertDialog {

    private final Activity activity;

    public OpenWeChatAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final View.OnClickListener onConfirm) {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("即将打开微信联系客服")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开微信", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (onConfirm != null) {
                            onConfirm.onClick(v);
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}
