/*
 * Shows MemberTask rows with an icon loaded through ImageLoader, a title, a description, at most
 * one growth-reward line and an action button. The button's text and clickability follow the
 * task's state. Button clicks are handed to the listener given to setOnButtonClick, so it must be
 * set before any button is pressed. Rows are recycled through a holder kept as a view tag. The
 * holder also keeps the button's layout background, so finished tasks can be restored to it after
 * an unfinished task tinted the same view orange.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.MemberTaskReward;
import cn.DorteMex.util.ImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class GrowthValueTaskAdapter extends MyBaseAdapter<MemberTask> {
    /**
     * Called with the clicked row's task. It is assigned only through setOnButtonClick.
     */
    private OnButtonClickListener onButtonClick;

    public GrowthValueTaskAdapter(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {
        void onTaskClick(MemberTask list);
    }

    @Override
    public void clear() {
        // The change is announced only when something was removed, so clearing a null or empty
        // list triggers no redraw.
        if (data != null && !data.isEmpty()) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_growth_value_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }

        MemberTask task = data.get(position);
        // Stores the row index as text. For example, the third row gets "2".
        task.setTaskIndexForLog(position + "");
        ImageLoader.getInstance(mContext).loadImage(task.getIcon(), holder.imgTask, 5);
        holder.tvTaskTitle.setText(task.getName());
        // A recycled row may still hold the prize view of an earlier task, so clearing first keeps
        // the count at zero or one.
        holder.layoutTaskPrize.removeAllViews();//防止加载多奖品
        List<MemberTaskReward> taskAwardList = task.getTaskAwardList();
        if (taskAwardList != null && !taskAwardList.isEmpty()) {
            for (int j = 0; j < taskAwardList.size(); j++) {
                MemberTaskReward reward = taskAwardList.get(j);
                // Only the first growth reward is shown, and break ends the loop. With rewards
                // [other, growth A, growth B], only growth A's content appears.
                if (reward.isGrowthReward()) {
                    View rootV = layoutInflater.inflate(R.layout.item_growth_value_prize, null, false);
                    ((TextView) rootV.findViewById(R.id.tv_task_prize_tip)).setText(reward.getContent());
                    holder.layoutTaskPrize.addView(rootV);
                    break;
                }
            }
        }
        holder.tvTaskDesc.setText(task.getDescription());
        holder.tvClickComplete.setText(getDetailButtonTxt(task));
        holder.tvClickComplete.setOnClickListener(v -> {
                    // The lambda reads the onButtonClick field when clicked, not when bound, so a
                    // listener set later also applies to rows already shown.
                    onButtonClick.onTaskClick(task);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        );
        // A finished task's button stays visible but can no longer be clicked. Only unfinished
        // tasks get the orange background; a finished task gets the layout's original background
        // back.
        if (task.isFinished()) {
            holder.tvClickComplete.setBackground(holder.defaultBackground);
            // This must come after setOnClickListener, which makes the view clickable again.
            holder.tvClickComplete.setClickable(false);
        } else {
            holder.tvClickComplete.setBackgroundResource(R.drawable.shape_gradient_orange);
            holder.tvClickComplete.setClickable(true);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.layout_task_prize)
        LinearLayout layoutTaskPrize;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.tv_click_complete)
        TextView tvClickComplete;
        /**
         * Read once, right after binding, from the freshly inflated layout and before any orange
         * background is applied. It therefore holds the layout's own background.
         */
        Drawable defaultBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultBackground = tvClickComplete.getBackground();
        }
    }

    /**
     * Picks the label in priority order: server text first, then the waiting-to-complete,
     * waiting-for-reward and finished states, else an empty string. For example, a task with no
     * btnText that waits to complete and is flagged as bind-WeChat gets "前往绑定".
     */
    private String getDetailButtonTxt(MemberTask task) {
        String completeBtn;
        // A btnText that passes the isNullOrEmpty check overrides every state-based label,
        // including a finished task's.
        if (!MyCenterUtil.isNullOrEmpty(task.getBtnText())) {
            completeBtn = task.getBtnText();
        } else if (task.isWaitComplete()) {
            // The bind check comes before the follow check, so a task flagged as both gets the
            // bind label.
            if (task.isBindWechat()) {
                completeBtn = "前往绑定";
            } else if (task.isFollowOfficialAccount()) {
                completeBtn = "前往关注";
            } else{
                completeBtn = "前往完成";
            }
        } else if (task.isWaitGetReward()) {
            completeBtn = "领取奖励";
        } else if (task.isFinished()) {
            completeBtn = "已完成";
        } else {
            completeBtn = "";
        }
        return completeBtn;
    }

    public void setOnButtonClick(OnButtonClickListener onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
}
