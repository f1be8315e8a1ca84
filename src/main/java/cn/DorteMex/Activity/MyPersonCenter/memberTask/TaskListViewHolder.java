/*
 * Builds one titled group of member tasks: it inflates the group layout, binds its views, and on
 * bindTaskList fills the title, an optional extra-reward countdown and a MemberTaskAdapter list.
 * The group stays hidden from construction until bindTaskList receives tasks, and is hidden again
 * whenever it receives none. getRootView gives the view to add to a parent.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskTypeReward;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.view.RadiusBackgroundSpan;
import cn.DorteMex.widget.ScrollListView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class TaskListViewHolder {
    protected Context context;

    @BindView(R.id.layout_task_module)
    LinearLayout layoutTaskModule;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_task_list_name)
    TextView tvTaskListName;
    @BindView(R.id.tv_extra_reward_tip)
    TextView mTvExtraRewardTip;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.mlv_task)
    ScrollListView mlvTask;


    private final View rootView;
    private final Unbinder unbinder;


    private MemberTaskAdapter adapter;
    private OnTaskClickListener taskClickListener;

    public TaskListViewHolder(Context context,OnTaskClickListener taskClickListener) {
        this.context = context;
        this.taskClickListener = taskClickListener;
        // Inflated without a parent; the caller attaches getRootView's result where needed.
        rootView = LayoutInflater.from(context).inflate(R.layout.include_layout_member_task_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Hidden until bindTaskList has tasks, so an unbound group takes no space.
        layoutTaskModule.setVisibility(View.GONE);

        TextPaint tp = tvTaskListName.getPaint();
        // Bolds the group name through its paint rather than through a typeface.
        tp.setFakeBoldText(true);
    }

    public View getRootView() {
        return rootView;
    }

    public void bindTaskList(MemberTaskData taskList) {
        // Null data, null tasks or an empty task list hide the whole group.
        if (taskList != null && taskList.getTasks() != null && !taskList.getTasks().isEmpty()) {
            if (!TextUtils.isEmpty(taskList.getTaskTypeName())) {
                mRlTitle.setVisibility(View.VISIBLE);
                tvTaskListName.setText(taskList.getTaskTypeName());
                final MemberTaskTypeReward taskTypeReward = taskList.getTaskTypeReward();
                //额外奖励
                if (taskTypeReward != null && taskTypeReward.getRemainingDay() > 0) {
                    mTvExtraRewardTip.setVisibility(View.VISIBLE);
                    mTvCountDown.setVisibility(View.VISIBLE);
                    mTvExtraRewardTip.setText(taskTypeReward.getDescriptionTitle());
                    String day = taskTypeReward.getRemainingDay() + "";
                    SpannableStringBuilder ssb = new SpannableStringBuilder("倒计时 ");
                    ssb.append(day);
                    ssb.append(" 天");
                    String countDownText = ssb.toString();
                    // For 5 remaining days the text is "倒计时 5 天", so start is 4 and end is 5. The
                    // prefix holds no digits, so indexOf lands on the number and only the number
                    // gets the span.
                    int start = countDownText.indexOf(day);
                    int end = countDownText.indexOf(day) + day.length();

                    RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(Color.WHITE,
                            DensityUtils.dp2px(context, 12.0f),
                            Color.parseColor("#2F2F2F"), DensityUtil.dp2px(3.5f));
                    ssb.setSpan(radiusBackgroundSpan,
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvCountDown.setText(ssb);
                } else {
                    mTvExtraRewardTip.setVisibility(View.INVISIBLE);
                    mTvCountDown.setVisibility(View.INVISIBLE);

                }

            } else {
                mRlTitle.setVisibility(View.GONE);
            }

            // A fresh adapter is made per bind, and the listener is set before the data arrives,
            // so every row built from this data forwards taps.
            adapter = new MemberTaskAdapter(context);
            adapter.setOnTaskClickListener(taskClickListener);
            mlvTask.setAdapter(adapter);
            adapter.setData(taskList.getTasks());
            // Shown only after the data is in place.
            layoutTaskModule.setVisibility(View.VISIBLE);

        } else {
            layoutTaskModule.setVisibility(View.GONE);
        }
    }

}
