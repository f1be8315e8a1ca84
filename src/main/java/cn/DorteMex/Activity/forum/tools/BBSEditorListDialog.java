/*
 * Shows a full-width bottom sheet with cancel, edit and delete buttons. Cancel closes the sheet
 * itself. Edit and delete leave it open and pass the dialog and an item code to the listener given
 * at construction: 1 for edit and 2 for delete. That listener then acts and decides whether to
 * dismiss.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.dortemex.kf.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.Found.listener.OnDialogItemClickListener;

public class BBSEditorListDialog extends LifecycleDialog {

    public BBSEditorListDialog(@NonNull Context context, @NonNull OnDialogItemClickListener onItemClickListener) {
        super(context, R.style.MMTheme_DataSheet);
        // Stored before initView wires the buttons; the edit and delete handlers read this field
        // at tap time.
        this.onClickListener = onItemClickListener;
        initView();
    }

    OnDialogItemClickListener onClickListener;

    private void initView() {
        setContentView(cn.DorteMex.android.R.layout.bbs_bottom_alert);
        // Width spans the screen and height follows the content, so the sheet is only as tall as
        // its buttons.
        final WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // Bottom gravity anchors the sheet to the lower edge of the screen, and a touch outside
        // the sheet cancels the dialog.
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(cn.DorteMex.android.R.id.btn_edit_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog itself is passed along so the listener can dismiss it after acting on
                // the edit or delete choice.
                onClickListener.onItemClick(BBSEditorListDialog.this, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(cn.DorteMex.android.R.id.btn_del_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onClickListener.onItemClick(BBSEditorListDialog.this, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
