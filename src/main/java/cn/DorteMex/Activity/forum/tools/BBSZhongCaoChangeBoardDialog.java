package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.BBSCategoryAct;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.android.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BBSZhongCaoChangeBoardDialog extends LifecycleDialog {

    public BBSZhongCaoChangeBoardDialog(Context context) {
        super(context);
    }

    public BBSZhongCaoChangeBoardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Activity activity;

        public Builder(@NonNull Activity context) {
            this.activity = context;
        }

        public BBSZhongCaoChangeBoardDialog createDialog(BBSEventBusInfo boardID, int type) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View layout = null;
            if (type == 1) {
                layout = inflater.inflate(R.layout.dialog_bbs_xhs_submit_success, null);
            }else {
                layout = inflater.inflate(R.layout.dialog_bbs_xhs_no_board, null);
            }

            BBSZhongCaoChangeBoardDialog dialog = new BBSZhongCaoChangeBoardDialog(activity, R.style.Dialog);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setOwnerActivity(activity);
            dialog.setCanceledOnTouchOutside(false);

            if (type == 1) {
                TextView string = (TextView) layout.findViewById(R.id.tv_tips);
                // The board name fills the format placeholder in the bbs_change_board string.
                string.setText(String.format(activity.getResources().getString(R.string.bbs_change_board), boardID.getBoardName()));

                TextView btnIKnow = (TextView) layout.findViewById(R.id.tv_i_know);
                btnIKnow.setOnClickListener(view -> {
                    // 4 is the editor type (晒照片, as the startEditorForResult callers use it), opened
                    // before the dialog closes; sourceType 1 is the editor's default when none is given.
                    BBSTools.startEditor(activity, boardID, 4, 1);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            // Looked up without checking type, so both layouts must contain tv_i_change and
            // img_close, or the listener calls below would fail.
            TextView btnIChange = (TextView) layout.findViewById(R.id.tv_i_change);

            ImageView imgClose = (ImageView) layout.findViewById(R.id.img_close);
            imgClose.setOnClickListener(view -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Opens BBSCategoryAct from the stored activity with toCreateTopic set to true, then
            // dismisses the dialog.
            btnIChange.setOnClickListener(view -> {
                Intent intent = new Intent(activity, BBSCategoryAct.class);
                intent.putExtra("toCreateTopic", true);
                activity.startActivity(intent);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            return dialog;
        }
    }
}
