/*
 * Binds one option row of a poll and switches between a results view and a selection view. Results
 * show when the poll's selected flag is 1, or when it has an end time that TimeUtil.d accepts. In
 * that case the row shows the option's vote count and a progress bar scaled to the poll's total.
 * Otherwise the bar is emptied and a check icon shows whether the option is checked, using
 * single-select or multi-select artwork by vote type. Taps go to an OnPositionSwapListener unless
 * the end time passes the same TimeUtil.d test.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.OnPositionSwapListener;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TimeUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VoteOptionViewHolder extends BaseViewHolder {
    /**
     * Set from the constructor; bindVoteOption reports its own position argument to the listener,
     * not this field.
     */
    int position;
    private TextView optionsView;
    private ProgressBar progressBar;
    private ImageView checkImage;
    private TextView votedNumView;//投票人数
    private ImageView voteImage;

    public VoteOptionViewHolder(View itemView, int position) {
        super(itemView);
        this.position = position;
        optionsView = (TextView) getView(R.id.tv_vote_options);
        progressBar = (ProgressBar) getView(R.id.pb_1);
        checkImage = (ImageView) getView(R.id.img_vote_check);
        votedNumView = (TextView) getView(R.id.tv_voted_num);
        voteImage = (ImageView) getView(R.id.img_vote);
    }

    /**
     * Only voteListBean is checked for null, so voteInfo must be non-null. A null option leaves
     * the row as last bound.
     */
    public void bindVoteOption(VoteList voteListBean, VoteBody voteInfo, OnPositionSwapListener listener, int position, int itemPosition) {
        if (voteListBean != null) {
            optionsView.setText("" + voteListBean.getContent());
            if (voteInfo.getSelected() == 1 || (!TextUtils.isEmpty(voteInfo.getEtime()) && TimeUtil.d(voteInfo.getEtime()))) {//是否投过票
                votedNumView.setVisibility(View.VISIBLE);
                // A zero count shows only 0票. Otherwise the score is appended in parentheses after
                // the count and 票.
                if (voteListBean.getVote_count() == 0) {
                    votedNumView.setText(voteListBean.getVote_count() + "票");
                } else {
                    votedNumView.setText(voteListBean.getVote_count() + "票" + "(" + voteListBean.getScore() + ")");
                }
                // The maximum is the poll's total and the progress is this option's count, so 10
                // of 40 votes fills a quarter of the bar.
                progressBar.setMax(voteInfo.getVote_total_count());
                progressBar.setProgress(voteListBean.getVote_count());
                checkImage.setVisibility(View.GONE);
                // The option the user voted for gets the highlight color and the selected bar.
                // Other options get gray text and the plain bar.
                if (voteListBean.getSelected() == 1) {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_selected));
                    StringUtils.setTextColorRes(context, R.color.check_found, optionsView);
                    StringUtils.setTextColorRes(context, R.color.check_found, votedNumView);
                } else {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_no_selecte));
                    StringUtils.setTextColorRes(context, R.color.gray_33, optionsView);
                    StringUtils.setTextColorRes(context, R.color.gray_99, votedNumView);
                }
            } else {
                // Before results are shown, the bar is drawn empty, and only its drawable and the
                // text color mark a checked option.
                progressBar.setProgress(0);
                votedNumView.setVisibility(View.GONE);
                checkImage.setVisibility(View.VISIBLE);
                if (voteListBean.isChecked()) {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_selected));
                    optionsView.setTextColor(context.getResources().getColor(R.color.check_found));
                    // Vote type 0 uses the single-select icons; any other type uses the
                    // multi-select ones.
                    if (voteInfo.getVote_type() == 0) {
                        StringUtils.setImageResource(context, R.drawable.selected, checkImage);
                    } else {
                        StringUtils.setImageResource(context, R.drawable.multi_selected, checkImage);
                    }
                } else {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_no_selecte));
                    optionsView.setTextColor(context.getResources().getColor(R.color.gray_33));
                    if (voteInfo.getVote_type() == 0) {
                        StringUtils.setImageResource(context, R.drawable.select, checkImage);
                    } else {
                        StringUtils.setImageResource(context, R.drawable.multi_select, checkImage);
                    }
                }
            }
            if (TextUtils.isEmpty(voteListBean.getImg_url())) {
                voteImage.setVisibility(View.GONE);
            } else {
                voteImage.setVisibility(View.VISIBLE);
                // Loads with the cache-only option set and passes the same drawable for both
                // placeholder arguments.
                GlideImageLoader.with(getActivity())
                        .setCacheOnly()
                        .loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, voteListBean.getImg_url(), voteImage);
            }
            itemView.setOnClickListener(v -> {
                // A poll whose end time passes TimeUtil.d ignores taps apart from analytics, so
                // the row cannot change its selection.
                if (!TextUtils.isEmpty(voteInfo.getEtime()) && TimeUtil.d(voteInfo.getEtime())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onPositionSwapped(position, voteInfo.getVote_type());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
