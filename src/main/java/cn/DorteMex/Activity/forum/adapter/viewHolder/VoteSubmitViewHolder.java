/*
 * Binds the vote submit row: shows the participant count and a button state of voted, expired or
 * open, then on click checks a one-second throttle, login, voted and expired states before sending
 * the picked option ids to an ItemActionListener. Every click path records one Sensors click
 * event.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.support.LoginHelper;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TimeUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 投票提交按钮
 */
public class VoteSubmitViewHolder extends BaseViewHolder {

    /*投票人数*/
    private TextView participantsText;
    /*投票提交按钮*/
    private TextView submitText;
    //限制点击的时间
    private long lastClickTime = 0L;
    int position;

    public VoteSubmitViewHolder(View itemView, int position) {
        super(itemView);
        this.position = position;
        submitText = getView(R.id.tv_submit);
        participantsText = getView(R.id.tv_vote_p_num);
    }

    /**
     * A null voteBody or pickedList returns early, leaving the previous text and click listener in
     * place.
     */
    public void bind(final VoteBody voteBody, List<VoteList> pickedList, ItemActionListener listener, int style, int status) {
        if (null == voteBody || null == pickedList) return;
        participantsText.setText(voteBody.getVote_member_count() + "");
        // Voted takes priority over expiry; only an unvoted, unexpired vote gets the active
        // background.
        if (voteBody.getSelected() == 1) {
            submitText.setText("已投票");
            submitText.setBackgroundResource(R.drawable.vote_post_radius_bg_no_select);
        } else {
            // An empty etime means no deadline, so the vote stays open.
            if (!TextUtils.isEmpty(voteBody.getEtime()) && TimeUtil.isExpired(voteBody.getEtime())) {
                submitText.setText("投票已过期");
                submitText.setBackgroundResource(R.drawable.vote_post_radius_bg_no_select);
            } else {
                submitText.setText("投票");
                submitText.setBackgroundResource(R.drawable.vote_post_radius_bg);
            }
        }

        /*投票按钮点击提交*/
        itemView.setOnClickListener(v -> {
            onSubmitClick(voteBody, listener, pickedList, v);
        });
    }

    @SensorsDataInstrumented
    private void onSubmitClick(VoteBody voteBody, ItemActionListener listener, List<VoteList> pickedList, View v) {
        // A click under 1000 ms after the previous one is ignored but still moves lastClickTime,
        // so steady tapping keeps being ignored: clicks at 0, 800 and 1600 ms run only the first.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 1000L) {
            lastClickTime = nowTime;
        } else {
            lastClickTime = nowTime;
            /*未登录登录判断*/
            if (LoginHelper.getInstance().checkLoginIntercept(getActivity())) {
                // checkLoginIntercept returning true ends the click here for a user who is not
                // logged in.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //已投票 禁止点击
            if (voteBody.getSelected() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //已经过期 禁止点击
            if (!TextUtils.isEmpty(voteBody.getEtime()) && TimeUtil.isExpired(voteBody.getEtime())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (listener != null) {
                // The picked options are joined into one string by BBSTools; the call passes fixed
                // values 11 and -1 alongside the vote id.
                String voteIds = BBSTools.joinCheckedVoteIds(pickedList);
                listener.onRangeChanged(11, voteBody.getVote_id(), voteIds, -1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
