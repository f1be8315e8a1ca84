/*
 * Passes one image's dialog choice back to the editor for a fixed index: choice 1 previews the
 * image, choice 2 deletes it, any other choice does neither, and the dialog is dismissed in every
 * case.
 */
package cn.DorteMex.Activity.forum;

import android.app.Dialog;

import cn.DorteMex.Activity.Found.listener.OnDialogItemClickListener;

class TopicZhongCaoEditorFMImageDialogListener implements OnDialogItemClickListener {
    final TopicZhongCaoEditorFM editor;
    final int position;

    TopicZhongCaoEditorFMImageDialogListener(TopicZhongCaoEditorFM editor, int index) {
        this.editor = editor;
        this.position = index;
    }

    @Override
    public void onItemClick(Dialog dialog, int clickType) {
        if (clickType != 1) {
            if (clickType == 2) {
                editor.deleteImage(position);
            }
        } else {
            editor.previewImage(position);
        }
        dialog.dismiss();
    }
}
