/*
 * Fills the rows of a member-task list. Each row shows an icon, a title, up to three reward chips,
 * a description, an optional progress count and an action button. getView reuses the row's
 * ViewHolder from a keyed tag, rebuilds the reward chips every time, and takes the button text and
 * style from the task's state. A button tap goes to the MemberTaskCallback given to
 * setOnTaskClickListener, together with a fixed label. data, layoutInflater and mContext come from
 * MyBaseAdapter.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.MemberTaskReward;
import cn.DorteMex.util.ImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @describe 会员中心-任务设置列表-adapter
 */

public class MemberTaskItemAdapter extends MyBaseAdapter<MemberTask> {
    /**
     * This may stay null, in which case taps are only tracked for analytics.
     */
    private MemberTaskCallback onTaskClickListener;

    public MemberTaskItemAdapter(Context context) {
        super(context);
    }

    /*
     * 获取按钮文字
     */
    private String getDetailButtonTxt(MemberTask taskEntity) {
        // 设置任务底部文字
        String buttonText = "";
        // Non-empty button text from the task always wins. Otherwise the task's state picks the
        // label, and a waiting task prefers the binding and follow labels over the generic one. A
        // task in none of the three states gets an empty label.
        if (!MyCenterUtil.isEmpty(taskEntity.getBtnText())) {
            buttonText = taskEntity.getBtnText();
        } else {
            if (taskEntity.isWaitComplete()) {
                if (taskEntity.isBindWechat()) buttonText = "前往绑定";
                else if (taskEntity.isFollowOfficialAccount()) buttonText = "前往关注";
                else buttonText = "前往完成";

            } else if (taskEntity.isWaitGetReward())
                buttonText = "领取奖励";
            else if (taskEntity.isFinished())
                buttonText = "已完成";
        }
        return buttonText;
    }

    /*
     * 获取任务提示控件
     */
    private View getPrizeTipView(int prizeType, String prizeContent, boolean isLast){
        int imgResId;
        int txtColorId;
        // Prize types 1 to 4 each get their own icon and text colour. Any other value uses the
        // generic prize style. getView never passes type 0.
        switch (prizeType){
            case 1: //积分
                imgResId = R.drawable.ic_task_integral;
                txtColorId = R.color.txt_task_integral;
                break;
            case 2: //成长值
                imgResId = R.drawable.ic_growth_value_prize;
                txtColorId = R.color.txt_task_growth;
                break;
            case 3: //优惠券
                imgResId = R.drawable.ic_task_coupon;
                txtColorId = R.color.txt_task_coupon;
                break;
            case 4: //车险优惠
                imgResId = R.drawable.ic_member_task_chexian;
                txtColorId = R.color.txt_task_tire_insurance;
                break;
            default:
                imgResId = R.drawable.ic_member_task_prize;
                txtColorId = R.color.txt_task_random_prize;
                break;
        }
        View view = layoutInflater.inflate(R.layout.item_member_task_prize, null, false);
        ImageView imgIcon = view.findViewById(R.id.img_task_prize_icon);
        TextView tvContent = view.findViewById(R.id.tv_task_prize_tip);
        imgIcon.setImageResource(imgResId);
        tvContent.setText(prizeContent);
        tvContent.setTextColor(ContextCompat.getColor(mContext, txtColorId));
        // Only the last chip has its text padding removed, so no padding follows the final reward.
        if(isLast)tvContent.setPadding(0,0,0,0);
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows store the holder under the image_tag_id key instead of the plain tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_member_task_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        //会员任务实体
        final MemberTask task = data.get(position);
        // Records the row index on the task as a string, for example "2" for the third row. It is
        // overwritten each time the row is bound.
        task.setTaskIndexForLog(""+position);

        ImageLoader.from(mContext).loadImage(task.getIcon(), holder.imgTask, 5);
        holder.tvTaskTitle.setText(task.getName());
        // 任务奖励
        holder.layoutTaskPrize.removeAllViews();
        // The chips are cleared first because a reused row still holds the previous task's chips.
        List<MemberTaskReward> taskAwardList = task.getTaskAwardList();
        if(taskAwardList != null && !taskAwardList.isEmpty()){
            // At most three rewards are considered. Null entries and type 0 entries are skipped
            // but still count toward the three. The last-chip flag goes to index size - 1 even if
            // that entry is skipped. For example, five rewards give size 3, so only indices 0 to 2
            // are looked at.
            int size = Math.min(taskAwardList.size(), 3);
            for (int i = 0; i < size; i++) {
                MemberTaskReward reward = taskAwardList.get(i);
                if(reward != null && reward.getType() != 0)
                    holder.layoutTaskPrize.addView(getPrizeTipView(reward.getType(), reward.getContent(), i == size - 1));
            }
        }
        holder.tvTaskDesc.setText(task.getDescription());
        holder.tvClickComplete.setText(getDetailButtonTxt(task));
        // A new listener is set on each bind, so it captures this row's task.
        holder.tvClickComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(onTaskClickListener != null) onTaskClickListener.onButtonClick(task, "按钮-");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 完成进度
        holder.tvTaskProgress.setVisibility(View.GONE);
        // Progress is hidden by default. It is shown only when the task asks for it and current
        // does not exceed total. For example, 2 of 5 shows " (2/5)" with the 2 in red, while 6 of
        // 5 stays hidden.
        if(task.isShowProgress()){
            int total = task.getTotalCount();
            int current = task.getCurrentCount();
            if(total >= current) {
                String taskProgressTemp = "&nbsp;(<font color='#df3348'>" + current + "</font>/" + total + ")";
                holder.tvTaskProgress.setText(Html.fromHtml(taskProgressTemp));
                holder.tvTaskProgress.setVisibility(View.VISIBLE);
            }
        }

        // 可点击，不可点击，不同样式
        if(task.isFinished()){
            // Finished tasks get back the background the button had when the holder was created.
            // Other tasks get the orange gradient.
            holder.tvClickComplete.setBackground(holder.defaultButtonBackground);
            // This runs after setOnClickListener because setting a listener makes the view
            // clickable again.
            holder.tvClickComplete.setClickable(false);
        }else{
            holder.tvClickComplete.setBackgroundResource(R.drawable.shape_gradient_orange);
            holder.tvClickComplete.setClickable(true);
        }

        return convertView;
    }

    public void setOnTaskClickListener(MemberTaskCallback onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }

    /**
     * defaultButtonBackground is read once from the freshly inflated layout. A finished row can
     * then restore it after an earlier bind applied the orange background.
     */
    class ViewHolder {

        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;
        @BindView(R.id.layout_task_prize)
        LinearLayout layoutTaskPrize;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.tv_click_complete)
        TextView tvClickComplete;
        Drawable defaultButtonBackground;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            defaultButtonBackground = tvClickComplete.getBackground();
        }
    }
}
