/*
 * Binds one board chip in a quick-switch list: the board whose id equals selectTag is drawn in the
 * selected color and background, others in gray. Tapping another board, when the host is
 * BBSNewBoardAct, writes its name and id into that screen's public fields and header, then opens
 * the board through BBSTools.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSNewBoardAct;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;

public class BBSBoardQuickChangeVH extends BaseViewHolder {

    private TextView quickView;

    public BBSBoardQuickChangeVH(View itemView) {
        super(itemView);
        quickView = (TextView) findView(R.id.tv_board_quick);
    }

    public void bindData(BBSPlate category, int selectTag) {
        if (category == null) return;
        if (category.getId() == selectTag) {
            StringUtils.setTextColorRes(context, R.color.ensure, quickView);
            quickView.setBackgroundResource(R.drawable.bbs_board_quick_change_select_bg);
        } else {
            StringUtils.setTextColorRes(context, R.color.gray_66, quickView);
            quickView.setBackgroundResource(R.drawable.bbs_board_quick_change_no_select_bg);
        }
        quickView.setText(category.getName());
        // selectTag is captured at bind time, so the check compares against the selection as of
        // the last bind.
        itemView.setOnClickListener(view -> {
            //当前item选项不可再次点击切换
            if (category.getId() == selectTag) return;
            if (getActivity() != null && getActivity() instanceof BBSNewBoardAct) {
                ((BBSNewBoardAct) getActivity()).tv_category_name.setText("" + category.getName());
                ((BBSNewBoardAct) getActivity()).forumName = "" + category.getName();
                ((BBSNewBoardAct) getActivity()).forumId = category.getId();
            }
            // Runs for any host screen; only the field updates above depend on BBSNewBoardAct.
            BBSTools.openBoard(category.getId(), category.getName());
        });
    }

}
