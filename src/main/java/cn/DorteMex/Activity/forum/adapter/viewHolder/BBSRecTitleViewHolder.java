/*
 * Binds a section title row whose extras depend on viewType. Type 1 shows a check-more link; types
 * 3 and above drop the 10dp gray divider and use a padded, tinted header with gray text, type 3
 * adding an edit/done toggle and type 4 a clear-history link, while type 6 hides that link.
 * bindData sets the title text and, for types 3 and 4 only, wires those controls to report codes
 * through the IgetOneInt listener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.util.AlertDialogUtil;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSRecTitleViewHolder extends BaseViewHolder {

    private int viewType;
    private LinearLayout layout;
    private TextView checkMoreView;
    private TextView titleView;
    private TextView editAttentionView;
    private TextView deleteHistoryView;

    public BBSRecTitleViewHolder(View itemView, int viewType) {
        super(itemView);

        this.viewType = viewType;
        if (this.viewType == 1) {
            checkMoreView = (TextView) findView(R.id.bbs_check_more);
            checkMoreView.setVisibility(View.VISIBLE);
        }
        titleView = (TextView) findView(R.id.bbs_rec_title);
        // Padding is 15dp left and right and 5dp top and bottom, converted to pixels.
        if (this.viewType >= 3) {
            //隐藏10dp灰色间隔线
            findView(R.id.ten_line).setVisibility(View.GONE);
            layout = (LinearLayout) findView(R.id.rec_line_layout);
            final int left = DensityUtils.dp2px(getActivity(), 15);
            final int top = DensityUtils.dp2px(getActivity(), 5);
            layout.setPadding(left, top, left, top);
            layout.setBackgroundColor(getActivity().getResources().getColor(R.color.round_color));
            titleView.setTextColor(getActivity().getResources().getColor(R.color.gray_66));
            if (this.viewType == 3) {
                editAttentionView = (TextView) findView(R.id.bbs_edit_attention);
                editAttentionView.setVisibility(View.VISIBLE);
            }
            if (this.viewType == 4) {
                deleteHistoryView = (TextView) findView(R.id.bbs_delete_history);
                deleteHistoryView.setVisibility(View.VISIBLE);
            }
            // Type 6 looks up the same clear-history view as type 4 but keeps it hidden, and
            // bindData never wires it.
            if (this.viewType == 6) {
                deleteHistoryView = (TextView) findView(R.id.bbs_delete_history);
                deleteHistoryView.setVisibility(View.GONE);
            }

        }
    }

    public void bindData(final BBSPlate category, final IgetOneInt listener) {
        if (category == null) return;
        titleView.setText(category.getName());
        //处理删除历史记录
        if (this.viewType == 4) {
            deleteHistoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener receives 999 only once the user confirms deletion; the decline
                    // button is given no handler.
                    AlertDialogUtil.showAlertDialog(getActivity(), "提示", "要删除浏览记录么？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) listener.getOneInt(999);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }, "不删除", null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //处理关注 编辑、完成状态
        if (this.viewType == 3) {
            // Edit type 1 labels the toggle done, edit type 2 labels it edit, and any other value
            // leaves it blank.
            if (category.getEditType() == 1) {
                editAttentionView.setText("完成");
            } else if (category.getEditType() == 2) {
                editAttentionView.setText("编辑");
            } else {
                editAttentionView.setText("");
            }

            editAttentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The code sent depends on the label shown: edit sends 1001, done sends 1002,
                    // and a blank label sends nothing. For example, edit type 2 shows the edit
                    // label, so a tap sends 1001.
                    if ("编辑".equals(editAttentionView.getText())) {
                        if (listener != null) listener.getOneInt(1001);
                    } else if ("完成".equals(editAttentionView.getText())) {
                        if (listener != null) listener.getOneInt(1002);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

    }

}
