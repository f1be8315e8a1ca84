/*
 * Shows a label's header with icon, name, follower count and description, plus a follow toggle.
 * bind fills the views from a LabelHeadBean and sets a click listener: a logged-in user triggers
 * FoundDao.changeLabelAttention, whose IsAtention flag in the response sets the button style and
 * moves the count by one, while a user with no id is sent to LoginActivity. inConcerned holds the
 * value sent on the next request, the opposite of the current state: it becomes 0 once the label
 * is followed and 1 otherwise. The requesting flag allows one request at a time, cleared when the
 * request answers or fails.
 */
package cn.DorteMex.Activity.Found.adapter.ViewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.PersonalPage.FoundDao;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.domain.LabelHeadBean;
import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.widget.CircularImage;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description: 详情页头部文章
 */
public class LabelRecommendHeadViewHolder extends BaseViewHolder implements AdapterClickInterface {

    private CircularImage headIcon;
    private TextView nameText;
    private TextView concernCountText;
    private TextView describeText;
    private TextView followButton;
    private RelativeLayout followLayout;
    private ProgressBar progressBar;
    private FoundDao foundDao;
    private ImageLoaderUtil imageLoader;
    /**
     * concernCount is a local copy of the follower count, changed by one on each response rather
     * than reloaded.
     */
    private int inConcerned, concernCount;
    /**
     * True while a follow request is pending; set only on the main click path and cleared in both
     * callbacks.
     */
    private boolean requesting = false;

    public LabelRecommendHeadViewHolder(View itemView) {
        super(itemView);
        headIcon = (CircularImage) findView(R.id.lable_head_ico);
        nameText = (TextView) findView(R.id.lable_text1);
        concernCountText = (TextView) findView(R.id.lable_text2);
        describeText = (TextView) findView(R.id.lable_text3);
        followButton = (TextView) findView(R.id.lable_btn1);
        followLayout = (RelativeLayout) findView(R.id.lable_rl1);
        progressBar = (ProgressBar) findView(R.id.lable_pb1);
        foundDao = new FoundDao(getActivity());
        imageLoader = ImageLoaderUtil.getInstance(getActivity());
    }

    /**
     * The argument is the label's followed flag: 1 gives the qxgz background with no padding and
     * stores 0; anything else gives the gz background, a 16 dp size span over the first character
     * and 3 dp bottom padding, and stores 1. It also hides the progress bar and shows the button.
     */
    private void updateButtonState(int inConcerned) {
        progressBar.setVisibility(View.GONE);
        followButton.setVisibility(View.VISIBLE);
        if (inConcerned == 1) {
            followButton.setText("");
            followLayout.setBackgroundResource(R.drawable.shape_special_qxgz);
            followButton.setPadding(0, 0, 0, 0);
            this.inConcerned = 0;
        } else {
            followButton.setText("");
            followLayout.setBackgroundResource(R.drawable.shape_special_gz);
            StringUtil.setTextSizeSpan(DensityUtils.dp2px(context, 16.0F), followButton.getText().toString(), 0, 1, followButton);
            followButton.setPadding(0, 0, 0, DensityUtils.dp2px(context, 3.0F));
            this.inConcerned = 1;
        }
    }

    public void bind(final LabelHeadBean o, final String pageSource) {
        if (o != null) {
            // A null or empty image URL shows the lable_zhanwei drawable straight away, with no
            // load.
            if (o.getLable_img() == null || "".equals(o.getLable_img())) {
                headIcon.setImageResource(R.drawable.lable_zhanwei);
            } else {
                imageLoader.displayImageWithPlaceholder(R.drawable.lable_zhanwei, o.getLable_img(), headIcon);
            }
            nameText.setText(o.getLable_name());
            concernCount = o.getLable_con_num();
            concernCountText.setText(concernCount + "");
            describeText.setText(o.getLable_describe());
            // Stored raw here, then flipped by updateButtonState on the next line.
            inConcerned = o.getInConerned();
            updateButtonState(inConcerned);
            followLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String tHuId = UserUtil.getInstance().getUserId(getActivity());
                    // A non-blank user id counts as logged in; otherwise the login page opens.
                    if (tHuId != null && !TextUtils.isEmpty(tHuId.trim())) {
                        // A tap during a pending request is only tracked and sends nothing.
                        if (requesting) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        requesting = true;
                        // Sends the label id as a string, the user id and inConcerned, the state
                        // being asked for.
                        foundDao.changeLabelAttention(o.getId() + "",
                                tHuId,
                                inConcerned, new Iresponse() {

                                    @Override
                                    public void getRes(Response resp) {
                                        // A null response changes no views but still clears
                                        // requesting; an unsuccessful one shows the button and
                                        // hides the progress bar without changing state.
                                        if (resp != null) {
                                            if (resp.isSuccessful()) {
                                                // A missing IsAtention reads as 0, i.e. unfollowed.
                                                // Example: count 10, response 1 gives 11 and
                                                // inConcerned 0; the next tap sends 0, and a
                                                // response of 0 gives 10 and inConcerned 1.
                                                int d = resp.getInt("IsAtention", 0);
                                                if (d == 1) {
                                                    followButton.setText("");
                                                    followButton.setPadding(0, 0, 0, 0);
                                                    followLayout.setBackgroundResource(R.drawable.shape_special_qxgz);
                                                    concernCount += 1;
                                                    concernCountText.setText(concernCount + "");
                                                    inConcerned = 0;
                                                } else {
                                                    followButton.setText("");
                                                    followButton.setPadding(0, 0, 0, DensityUtils.dp2px(context, 3.0F));
                                                    followLayout.setBackgroundResource(R.drawable.shape_special_gz);
                                                    concernCount -= 1;
                                                    concernCountText.setText(concernCount + "");
                                                    StringUtil.setTextSizeSpan(DensityUtils.dp2px(context, 16.0F), followButton.getText().toString(), 0, 1, followButton);
                                                    inConcerned = 1;
                                                }

                                            }
                                            followButton.setVisibility(View.VISIBLE);
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        requesting = false;
                                    }

                                    @Override
                                    public void error() {
                                        // A failure only clears the flag, leaving the button and
                                        // count as they were.
                                        requesting = false;
                                    }
                                });
                        // Logged right after the request is sent, before the response, so the
                        // button text is the one shown before the toggle.
                        TuHuLog.getInstance().logEvent(getActivity(), pageSource, "LabelDetailActivity", followButton.getText().toString(), "find_lablepage_click");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    } else {
                        // No request is made; the login page opens with the slide-left transition.
                        getActivity().startActivity(new Intent(context, LoginActivity.class));
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
            });
        }
    }

    /**
     * Required by AdapterClickInterface; the header does nothing for it.
     */
    @Override
    public void onItemClick(int index) {

    }


}
