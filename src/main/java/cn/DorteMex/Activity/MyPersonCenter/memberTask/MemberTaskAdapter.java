/*
 * Renders one list row per member task: icon, title, first reward, description and an action
 * button whose text and look come from the task's status. getView reuses rows through a ViewHolder
 * stored on the row, rebuilds the reward area on each bind, and routes button taps to the listener
 * given to setOnTaskClickListener.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import cn.DorteMex.domain.MemberTaskReward;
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
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MemberTaskAdapter extends MyBaseAdapter<MemberTask> {

    /**
     * Read at tap time, not at bind time, so a listener set after rows are drawn is still used;
     * while it is null, taps are only tracked.
     */
    public OnTaskClickListener onTaskClickListener;

    public MemberTaskAdapter(Context context) {
        super(context);
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_member_task_list, parent, false);
            holder = new ViewHolder(convertView);
            // Stored under a keyed tag so a recycled row hands back its existing holder instead of
            // repeating the view lookups.
            convertView.setTag(R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.image_tag_id);
        }

        final MemberTask task = data.get(position);
        // Records the row position as a string, e.g. the third row stores "2".
        task.setTaskIndexForLog(position + "");

        ImageLoaderUtil.getInstance(mContext).loadImage(task.getIcon(), holder.imgTask);

        holder.tvTaskTitle.setText(task.getName());

        // A recycled row still holds the previous task's reward view, so the area is emptied
        // before adding.
        holder.layoutTaskPrize.removeAllViews();

        List<MemberTaskReward> awardList = task.getTaskAwardList();
        // Only the first reward is shown; a null or empty list leaves the area empty.
        if (awardList != null && !awardList.isEmpty()) {
            MemberTaskReward award = awardList.get(0);
            holder.layoutTaskPrize.addView(getPrizeTipView(award.getType(), award.getContent(), true));
        }

        holder.tvTaskDesc.setText(task.getDescription());

        holder.tvClickComplete.setText(getDetailButtonTxt(task));
        // A new listener on every bind captures this row's task, so a recycled row never reports
        // the task it showed before.
        holder.tvClickComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onTaskClickListener != null) {
                    onTaskClickListener.onButtonClick(task,"按钮-");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This must follow setOnClickListener, which makes the view clickable again. Status 2
        // restores the background saved when the holder was built and disables taps; every other
        // status gets the orange gradient and taps.
        if (task.getTaskStatus() == 2) {
            holder.tvClickComplete.setBackground(holder.defaultButtonBackground);
            holder.tvClickComplete.setClickable(false);
        } else {
            holder.tvClickComplete.setBackgroundResource(R.drawable.shape_gradient_orange);
            holder.tvClickComplete.setClickable(true);
        }
        return convertView;
    }


    /**
     * 获取活动描述按钮文案
     */
    private String getDetailButtonTxt(MemberTask task) {
        String txt = "";
        // Non-empty button text from the task wins. Otherwise the status decides: status 0 picks
        // by tag, 1 gives the claim-reward text, 2 gives the done text, and any other status
        // yields an empty string. For status 0 the tag must be non-null, since the switch reads
        // it.
        if (MyCenterUtil.isEmpty(task.getBtnText())) {
            if (task.getTaskStatus() == 0) {
                String tag = task.getTaskTag();
                switch (tag) {
                    case "0SignOn":
                        txt = "签到";
                        break;
                    case "4BindWX":
                        txt = "前往绑定";
                        break;
                    case "5Follow":
                        txt = "前往关注";
                        break;
                    default:
                        txt = "前往完成";
                        break;
                }
            } else if (task.getTaskStatus() == 1) {
                txt = "领取奖励";
            } else if (task.getTaskStatus() == 2) {
                txt = "已完成";
            }
        } else {
            txt = task.getBtnText();
        }

        return txt;
    }

    private View getPrizeTipView(int prizeType, String tip, boolean noPadding) {
        int drawableRes;
        // Maps the reward type to an icon: 1 is a coin, 2 a coupon and 4 its own icon, and
        // anything else, such as 3, falls back to the generic prize icon.
        switch (prizeType) {
            case 1:
                drawableRes = R.drawable.ic_coin;
                break;
            case 2: {
                drawableRes = R.drawable.ic_member_task_coupon;
                break;
            }
            case 4: {
                drawableRes = R.drawable.ic_member_task_chexian;
                break;
            }
            default:
                drawableRes = R.drawable.ic_member_task_prize;
                break;
        }


        // Inflated without a parent, so the caller adds it to the prize container itself.
        View layout = layoutInflater.inflate(R.layout.item_member_task_prize, null, false);
        ImageView prizeIccon = layout.findViewById(R.id.img_task_prize_icon);
        TextView tvPrizeTip = layout.findViewById(R.id.tv_task_prize_tip);

        prizeIccon.setImageResource(drawableRes);
        tvPrizeTip.setText(tip);
        // The only call in this adapter passes true, so the tip text's padding is always cleared.
        if (noPadding) {
            tvPrizeTip.setPadding(0, 0, 0, 0);
        }

        return layout;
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
         * Captured in the constructor before any bind changes the button, so completed tasks can
         * return to the layout's own background.
         */
        Drawable defaultButtonBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultButtonBackground = tvClickComplete.getBackground();
        }

    }

}
