package cn.DorteMex.Activity.Found.listener;

import android.app.Dialog;

/**
 * A choice made in a list dialog (e.g. the editor's image dialog: 1 = preview, 2 = delete).
 */
public interface OnDialogItemClickListener {

    void onItemClick(Dialog dialog, int type);
}
