/*
 * Renders the member growth-task card: a title, a more button and a container holding up to five
 * task rows, each with an icon, a name and up to two reward tips. The constructor binds the views,
 * wires both the more button and the whole container to open MemberTaskActivity, and hides the
 * content. setTasks later shows the content and rebuilds the rows, calling buildTaskView once per
 * task, which calls getPrizeTipView once per shown reward. Both click handlers also report the tap
 * to the Sensors analytics helper.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import cn.DorteMex.domain.MemberTaskReward;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 会员成长任务
 */
public class MemberGrowthTaskVH extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    IconFontTextView tvMore;
    @BindView(R.id.ll_task_container)
    LinearLayout llTaskContainer;

    /**
     * Created once in the constructor from the holder's context and reused for every row and
     * reward tip inflated later.
     */
    private LayoutInflater inflater;
    private ImageLoaderUtil imageLoader;

    public MemberGrowthTaskVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Makes the title bold through its paint rather than through a typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        tvMore.setOnClickListener(v -> {
            MyCenterUtil.startActivity(context, MemberTaskActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Tapping anywhere in the task list opens the same screen as the more button, because
        // buildTaskView gives the rows no listeners of their own.
        llTaskContainer.setOnClickListener(v -> {
            MyCenterUtil.startActivity(context, MemberTaskActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderUtil.getInstance(context);
        // Stays hidden until setTasks receives a non-empty list.
        setContentVisible(false);
    }

    /**
     * Picks the reward icon by type: 1, 2 and 4 have their own drawables, and any other value
     * falls back to a generic prize icon. The tip is inflated without a parent, so the caller's
     * addView gives it the prize layout's default layout params.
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
        View inflate = inflater.inflate(R.layout.item_member_task_prize, null, false);
        ImageView img_task_prize_icon = (ImageView) inflate.findViewById(R.id.img_task_prize_icon);
        TextView tv_task_prize_tip = (TextView) inflate.findViewById(R.id.tv_task_prize_tip);
        img_task_prize_icon.setImageResource(prizeIconRes);
        tv_task_prize_tip.setText(conent);
        return inflate;
    }

    public void setTasks(List<MemberTask> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            setContentVisible(false);
            return;
        }
        setContentVisible(true);
        // Old rows are removed first, so repeated calls replace the rows rather than append to
        // them.
        llTaskContainer.removeAllViews();
        for (MemberTask task : tasks) {
            // A null entry ends the loop, so tasks after it are not shown even if they are
            // non-null.
            if (task != null) {
                // The check runs before each add, so rows are added while the count is 0 through
                // 4: a list of eight tasks yields five rows.
                if (llTaskContainer.getChildCount() > 4)
                    break;
                llTaskContainer.addView(buildTaskView(task));
            } else {
                break;
            }
        }
    }

    private View buildTaskView(MemberTask task) {
        // Inflated against the container so its layout params fit a LinearLayout child, but not
        // attached; setTasks adds it.
        View taskView = inflater.inflate(R.layout.item_member_growth_task, llTaskContainer, false);
        ImageView img_task = (ImageView) taskView.findViewById(R.id.img_task);
        TextView tv_task_title = (TextView) taskView.findViewById(R.id.tv_task_title);
        LinearLayout layout_task_prize = (LinearLayout) taskView.findViewById(R.id.layout_task_prize);
        imageLoader.displayImage(task.getIcon(), img_task);
        tv_task_title.setText(task.getName());
        // Clears any children the prize layout has from its XML before the reward tips are added.
        layout_task_prize.removeAllViews();
        List<MemberTaskReward> taskAwardList = task.getTaskAwardList();
        if (taskAwardList != null && taskAwardList.size() > 0) {
            // Only the first two rewards are shown: with three rewards, i takes 0 and 1 and the
            // third is skipped.
            for (int i = 0; i < taskAwardList.size() && i < 2; i++) {
                MemberTaskReward taskAward = taskAwardList.get(i);
                layout_task_prize.addView(getPrizeTipView(taskAward.getType(), taskAward.getContent()));
            }
        }
        return taskView;
    }
}
