/*
 * Shows one RecyclerView row for each message-notification switch, with the footer row turned off.
 * Each row is bound from a SwitchsBean. A type of 1 gives a tall top border and a heading about
 * when messages are received, and any other type gives a thin divider. The status sets the switch
 * state and is also written to preferences. When a switch is moved, the row position, -1 and the
 * new open/closed state go to the listener set through setIgetTwoIntOneBoolean.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MessageManage.entity.MessageSettingEntity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

import com.dortemex.ab.ABTuhuManager;

import dimen.DimenUtil;

import cn.DorteMex.Activity.Found.impl.IgetTwoIntOneBoolean;

/**
 * 消息通知设置页面adapter
 */
public class MessageSettingAdapter extends BaseFootViewAdapter<MessageSettingEntity.SwitchsBean> {

    /**
     * Receives switch changes. It is read when the switch moves rather than at bind time, so it
     * can be set after rows are bound; while it is null, toggles are not reported.
     */
    private IgetTwoIntOneBoolean igetTwoIntOneBoolean;

    public MessageSettingAdapter(Activity activity) {
        super(activity, null);
        // The settings list has no footer row.
        setEnabledFoot(false);
    }

    @Override
    public int getNewItemViewType(int position) {
        // Only one row layout exists, so every position reports view type 0.
        return 0;
    }

    @Override
    public int getNewItemCount() {
        // The count reads data directly, so a null data list throws here.
        return data.size();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        MessageSettingEntity.SwitchsBean switchsBean = data.get(position);
        // The item is fetched first, but only a MsgSettingViewHolder gets bound.
        if (holder1 instanceof MsgSettingViewHolder) {
            ((MsgSettingViewHolder) holder1).bindData(switchsBean, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same item layout, which matches the single view type.
        return new MsgSettingViewHolder(ViewInflateUtil.inflateView(parent, R.layout.item_rv_message_setting, parent, false));
    }

    public class MsgSettingViewHolder extends BaseViewHolder {

        private TextView tvTitle;
        private TextView tvDescription;
        private TextView tvTopDescription;
        private SlideSwitch slideSwitch;
        private View border;
        /**
         * Fixed heading ("time to receive messages") shown above type-1 rows.
         */
        private final String titleTopDescription = "接收消息的时间";

        public MsgSettingViewHolder(View itemView) {
            super(itemView);
            tvTitle = getView(cn.dortemex.kf.R.id.tv_title);
            tvDescription = getView(cn.dortemex.kf.R.id.tv_description);
            slideSwitch = getView(R.id.setting_slide_switch);
            border = getView(R.id.top_border);
            tvTopDescription = getView(R.id.tv_top_description);
        }

        public void bindData(MessageSettingEntity.SwitchsBean switchsBean, final int position) {
            // The cast requires top_border to sit in a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) border.getLayoutParams();
            // Type 1 starts a group: dp2px(15) gives a 15dp gap with the heading visible. Any
            // other type gets a 0.5dp hairline and no heading.
            if (switchsBean.getType() == 1) {
                layoutParams.height = DimenUtil.dp2px(15);
                tvTopDescription.setVisibility(View.VISIBLE);
                tvTopDescription.setText(titleTopDescription);
            } else {
                layoutParams.height = DimenUtil.dp2px(0.5f);
                tvTopDescription.setVisibility(View.GONE);
            }
            // pushMassageBox 控制 title隐藏
            if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.pushMassageBox)) {
                // This runs after the type check, so outside the test group even type-1 rows hide
                // the heading, while their 15dp border height stays.
                tvTopDescription.setVisibility(View.GONE);
            }
            // The params are applied again so the new height takes effect on the recycled view.
            border.setLayoutParams(layoutParams);
            tvTitle.setText(switchsBean.getTitle());
            tvDescription.setText(switchsBean.getDesc());
            // The state is inverted from the status: status 0 passes true to setState, and any
            // other status passes false.
            slideSwitch.setState(switchsBean.getStatus() == 0);
            // Each bind stores the status under "MSG_SETTING_" plus the title in the TH_TABLE
            // preferences. Two switches with the same title share one key, and the one bound last
            // wins.
            PreferenceUtil.putInt(activity, new StringBuilder("MSG_SETTING_").append(switchsBean.getTitle()).toString(), switchsBean.getStatus(), PreferenceUtil.SP_KEY.TH_TABLE);
            // A new listener replaces the one left from this holder's earlier binding and captures
            // this bind's position.
            slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    if (igetTwoIntOneBoolean != null) {
                        // The second int is always -1 here; true marks an opened switch.
                        igetTwoIntOneBoolean.getTwoIntOneBoolean(position, -1, true);
                    }
                }

                @Override
                public void close() {
                    if (igetTwoIntOneBoolean != null) {
                        // Same call as open(), with false marking a closed switch.
                        igetTwoIntOneBoolean.getTwoIntOneBoolean(position, -1, false);
                    }
                }
            });
        }
    }

    public void setIgetTwoIntOneBoolean(IgetTwoIntOneBoolean igetTwoIntOneBoolean) {
        this.igetTwoIntOneBoolean = igetTwoIntOneBoolean;
    }

}
