/*
 * Feeds the completed-task ListView: each row shows a task's icon, name, up to two reward tips, an
 * action button and, for unfinished multi-step tasks, a progress count. getView reuses recycled
 * rows through a ViewHolder kept in the row's tag and rebinds every field, since a reused row
 * still carries the previous task's state. Taps on the row and on the button go to the
 * OnTaskClickListener set by the owning activity, as onItemClick and as onButtonClick with a fixed
 * position prefix.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import cn.DorteMex.domain.MemberTaskReward;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MemberFinishTaskAdapter extends MyBaseAdapter<MemberTask> {
    public MemberFinishTaskAdapter(Context context) {
        super(context);
    }

    /**
     * 根据任务状态，返回任务按钮的文本
     */
    private String getDetailButtonTxt(MemberTask task) {
        String btnTxt = "";
        // A non-empty server text wins over everything. Otherwise status 0 picks a label by task
        // tag (three tags have their own, and all others share a generic one), statuses 1 and 2
        // have fixed labels, and any other status leaves the button blank.
        if (!MyCenterUtil.isEmpty(task.getBtnText())) {
            btnTxt = task.getBtnText();
        } else if (task.getTaskStatus() == 0) {
            switch (task.getTaskTag()) {
                case "0SignOn":
                    btnTxt = "签到";
                    break;
                case "5Follow":
                    btnTxt = "前往关注";
                    break;
                case "4BindWX":
                    btnTxt = "前往绑定";
                    break;
                default:
                    btnTxt = "前往完成";
                    break;
            }
        } else if (task.getTaskStatus() == 1) {
            btnTxt = "领取奖励";
        } else if (task.getTaskStatus() == 2) {
            btnTxt = "已完成";
        }
        return btnTxt;
    }

    /**
     * Same icon choice as in MemberGrowthTaskVH: types 1, 2 and 4 have their own drawables and all
     * others use the generic prize icon.
     */
    private View getPrizeTipView(int taskType, String conent) {
        int prizeIconRes;
        switch (taskType) {
            case 1:
                prizeIconRes = R.drawable.ic_coin;
                break;
            case 2://优惠卷
                prizeIconRes = R.drawable.ic_member_task_coupon;
                break;
            case 4://车险
                prizeIconRes = R.drawable.ic_member_task_chexian;
                break;
            default://其他
                prizeIconRes = R.drawable.ic_member_task_prize;
                break;
        }
        View inflate = layoutInflater.inflate(R.layout.item_member_task_prize, null, false);
        ImageView img_task_prize_icon = (ImageView) inflate.findViewById(R.id.img_task_prize_icon);
        TextView tv_task_prize_tip = (TextView) inflate.findViewById(R.id.tv_task_prize_tip);
        img_task_prize_icon.setImageResource(prizeIconRes);
        tv_task_prize_tip.setText(conent);
        return inflate;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        if (rowView == null) {

            rowView = layoutInflater.inflate(R.layout.item_member_task_finish_list, parent, false);
            holder = new ViewHolder(rowView);
            // Stored under the image_tag_id key and read back with the same key when the row is
            // reused.
            rowView.setTag(R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) rowView.getTag(R.id.image_tag_id);
        }
        // Both branches are needed because a recycled row may have been the last one before; only
        // the final row hides its divider.
        if (position == getCount() - 1)
            holder.bottomBorder.setVisibility(View.GONE);
        else
            holder.bottomBorder.setVisibility(View.VISIBLE);
        final MemberTask task = data.get(position);
        ImageLoaderUtil.getInstance(mContext).displayImage(task.getIcon(), holder.imgTask);
        holder.tvTaskTitle.setText(task.getName());
        holder.layoutTaskPrize.removeAllViews();
        List<MemberTaskReward> taskAwardList = task.getTaskAwardList();
        if (taskAwardList != null && taskAwardList.size() > 0) {
            for (int i = 0; i < taskAwardList.size() && i < 2; i++) {
                MemberTaskReward taskAward = taskAwardList.get(i);
                holder.layoutTaskPrize.addView(getPrizeTipView(taskAward.getType(), taskAward.getContent()));
            }
        }
        holder.tvClickComplete.setText(getDetailButtonTxt(task));
        // A new listener is set on every bind so it captures this position's task rather than the
        // one the recycled row last showed.
        holder.tvClickComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onTaskClickListener != null)
                    onTaskClickListener.onButtonClick(task, "按钮-");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // setOnClickListener makes the view clickable, so this step must come after it for a
        // status 2 button to end up not clickable.
        if (task.getTaskStatus() == 2) {
            holder.tvClickComplete.setBackgroundResource(R.drawable.bg_radius_gray_half_round);
            holder.tvClickComplete.setClickable(false);
        } else {
            holder.tvClickComplete.setBackgroundResource(R.drawable.bg_radius_orange_half_round);
            holder.tvClickComplete.setClickable(true);
        }
        // Hidden first so a recycled row does not keep an old count.
        holder.tvTaskProgress.setVisibility(View.GONE);
        if (task.getTaskStatus() == 0) {
            int count = task.getTotalCount();
            int currentCount = task.getCurrentCount();
            // Shown only for status 0 when some but not all steps are done on a task of two or
            // more steps: current 1 of total 3 shows "1/3", while 0 of 3 or 3 of 3 stays hidden.
            if (currentCount >= 1 && count >= 2 && count > currentCount) {
                holder.tvTaskProgress.setText(currentCount + "/" + count);
                holder.tvTaskProgress.setVisibility(View.VISIBLE);
            }
        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onTaskClickListener != null)
                    onTaskClickListener.onItemClick(task);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return rowView;
    }

    /**
     * Null until the activity sets it; until then taps reach only the analytics tracking.
     */
    public OnTaskClickListener onTaskClickListener;

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }

    /**
     * Holds one row's views; built once per inflated row and reused with that row.
     */
    class ViewHolder {
        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.layout_task_prize)
        LinearLayout layoutTaskPrize;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;
        @BindView(R.id.tv_click_complete)
        TextView tvClickComplete;
        @BindView(R.id.bottom_border)
        View bottomBorder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
