/*
 * Drives the header of the member task list: avatar and points balance, the sign-in reminder
 * switch, the sign-in button and a row of seven day cells. bindData fills all of these from a
 * SignList and records the unsigned cell marked as today as currentSignDay. A sign-in tap goes
 * through doSign to the API, whose result either re-enables the controls or greys today out and
 * then plays a floating reward animation or requests a reward dialog. Toggling the reminder calls
 * the API, flips the local status on success and mirrors it into the bound data, or shows a
 * keep-on dialog. Dialog visibility is reported through MemberTaskClickListener and navigation
 * requests go to BannerClickListener as integer codes.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.holder;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignDetail;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskClickListener;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp.MemberTaskApi;
import cn.DorteMex.Activity.MyPersonCenter.view.MemberTaskSignSuccessDialog;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import app.util.ClickThrottle;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import login.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Found.listener.BannerClickListener;

public class MemberTaskHeadViewHolder extends BaseViewHolder {

    @BindView(R.id.img_user_pic)
    CircularImage                       imgUserPic;
    @BindView(R.id.tv_integral_num)
    TextView                            tvIntegralNum;
    @BindView(R.id.tv_go_exchange)
    TextView                            tvGoExchangeArea;
    @BindView(R.id.rl_sign_notify)
    RelativeLayout                      switchSignNotify;
    @BindView(R.id.view_slide_bg)
    View                                switchSlideBg;
    @BindView(R.id.view_slide)
    View                                switchSlider;
    @BindView(R.id.sl_click_sign)
    ShadowLayout                        mSlClickSign;
    @BindView(R.id.tv_click_sign)
    TextView                            mTvClickSign;
    @BindView(R.id.tv_sign_continue_day)
    TextView                            tvSignContinueDay;
    @BindView(R.id.tv_sign_tomorrow)
    TextView                            tvSignTomorrow;
    @BindView(R.id.layout_sign_list_container)
    LinearLayout                        mLlSignListContainer;

    private BaseRxActivity                    activity;
    private BannerClickListener         clickListener;
    private MemberTaskClickListener          dialogListener;
    /**
     * Kept so a successful reminder toggle can write the new status back into the bound data.
     */
    private SignList                    signList;
    private SignList.SignListData       signListData;
    /**
     * Today's multi-reward flag from the last bind, read by the sign button in onClick.
     */
    private boolean                     currentCanMultiReward;
    /**
     * Local mirror of the reminder state: set from the data in bindData, flipped only after the
     * server confirms a toggle.
     */
    private boolean                     switchNotifyStatus = false;
    private CommonAlertDialog           dialog;
    /**
     * Built once in the constructor with exactly seven cells; bindData fills them by index.
     */
    private List<SignDayHolder>         signDayHolders;
    /**
     * Today's unsigned cell, or null when none was bound; null makes playSignAnimation return
     * without effect.
     */
    private SignDayHolder               currentSignDay;
    private MemberTaskSignSuccessDialog taskSignSuccessDialog;

    public MemberTaskHeadViewHolder(
        @NonNull View itemView, BaseRxActivity activity, BannerClickListener listener,
        MemberTaskClickListener dialogListener) {
        super(itemView);
        // Must run before initSignList and initListener, which use the bound views.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        clickListener = listener;
        this.dialogListener = dialogListener;
        initSignList();
        initListener();
    }

    private void requestMemberSignRemind() {
        // The response is stored through saveRemindShowBean; called after a successful sign-in and
        // after a successful reminder toggle.
        MemberTaskApi presenter = new MemberTaskApi(activity);
        presenter.checkShowSignRemindDialog2(1, response -> saveRemindShowBean(response));
    }

    /**
     * Returns early if login is needed. Otherwise the sign button and today's icon are made
     * unclickable before the request so they can't fire again while it runs; onSignResult
     * re-enables them only on failure.
     */
    private void doSign(boolean allowMultiReward, int continuousDays) {
        if (LoginChecker.getInstance().needLogin(activity))
            return;
        mTvClickSign.setClickable(false);
        if (currentSignDay != null)
            currentSignDay.getIconView().setClickable(false);
        MemberTaskApi presenter = new MemberTaskApi(activity);
        // The continuousDays value reaches onSignResult as its second argument, which is what
        // requestSignReward later receives.
        presenter.signIn(result -> MemberTaskHeadViewHolder.this.onSignResult(allowMultiReward, continuousDays, result));
    }

    private void requestSignReward(int rewardId) {
        MemberTaskApi presenter = new MemberTaskApi(activity);
        presenter.loadSignTaskReward(rewardId, response -> MemberTaskHeadViewHolder.this.showSignRewardDialog(response));
    }

    private void initListener() {
        switchSignNotify.setOnClickListener(v -> MemberTaskHeadViewHolder.this.onSwitchClicked(v));
    }

    /**
     * Builds seven cells labelled from 1 to 7, each with layout weight 1 so they share the row
     * width equally; removeAllViews first keeps the row at exactly these seven children.
     */
    private void initSignList() {
        mTvClickSign.setText("今日签到");
        mLlSignListContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        signDayHolders = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            SignDayHolder holder = new SignDayHolder(inflater, i + 1);
            signDayHolders.add(holder);
            mLlSignListContainer.addView(holder.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Static, so MemberTaskActivity can read it; every call overwrites the previous response.
     */
    private static void saveRemindShowBean(SignRemindResponse remindResponse) {
        MemberTaskActivity.signRemindShowBean = remindResponse;
    }

    /**
     * On success the controls stay disabled, today's cell is greyed and the reminder data is
     * refreshed; on failure both controls become clickable again so the user can retry.
     */
    private void onSignResult(boolean isTodayMultiReward, int rewardId, Boolean result) {
        if (result) {
            setSignEnabled(false);
            playSignAnimation(isTodayMultiReward, rewardId);
            requestMemberSignRemind();
        } else {
            setSignEnabled(true);
        }
    }

    private void onSignDialogDismissed(DialogInterface dialog) {
        dialogListener.isMemberTaskSignSuccessDialogShow(false);
    }

    /**
     * Does nothing if the activity is finishing or the reward list is null or empty. The dialog is
     * reported as shown only when show() has left it visible, and its dismiss listener reports it
     * hidden again.
     */
    private void showSignRewardDialog(SignTaskReward taskReward) {
        if (Util.isActivityFinished(activity)) return;
        if (taskReward != null && taskReward.getTaskRewardList() != null && !taskReward.getTaskRewardList().isEmpty()) {
            taskSignSuccessDialog = new MemberTaskSignSuccessDialog(activity).setTaskAwardList(taskReward.getTaskRewardList())
                    .setButtonConfig(taskReward.getButtonText(), taskReward.getButtonLink());
            taskSignSuccessDialog.setOnDismissListener(dialog -> MemberTaskHeadViewHolder.this.onSignDialogDismissed(dialog));
            taskSignSuccessDialog.show();
            if(taskSignSuccessDialog != null && taskSignSuccessDialog.isShowing())
                dialogListener.isMemberTaskSignSuccessDialogShow(true);
        }
    }

    @SensorsDataInstrumented
    private void onSwitchClicked(View view) {
        // Fast repeated taps and logged-out users are ignored; false means the reminder is flipped
        // whatever its current state. The analytics click is tracked in every case.
        if (!ClickThrottle.isFastClick() && !LoginChecker.getInstance().needLogin(activity)) {
            toggleRemind(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends code 100 unless the activity is finishing or no listener was given; reached through
     * postExposureCallback after a sign-in.
     */
    private void notifyNavigate() {
        if (!Util.isActivityFinished(activity) && clickListener != null)
            clickListener.getOneInt(100);
    }

    /**
     * Success flips the local status, redraws the switch, writes the new status (1 on, 0 off) into
     * the bound data, tracks the new state and refreshes the reminder data. A failed response
     * carrying the dialog flag opens the keep-on dialog, and a null response changes nothing.
     */
    private void onRemindSwitchResult(SignRemindResponse response) {
        if (Util.isActivityFinished(activity)) return;
        if (response != null) {
            if (response.isSuccessful()) {
                switchNotifyStatus = !switchNotifyStatus;
                updateSwitchUi();
                if (signList != null && signList.getSignListData() != null) {
                    SignRemindInfo remindInfo = new SignRemindInfo();
                    remindInfo.setStatus(switchNotifyStatus ? 1 : 0);
                    signList.getSignListData().setRemindInfo(remindInfo);
                }
                String s = switchNotifyStatus ? "on" : "off";
                TireTrackUtil.trackClickElement("fuliCenter_checkin_alert_switch", s, null, null);
                requestMemberSignRemind();
            } else if (response.isShowDialog()) {
                showRemindDialog(response.getBannerImgUrl());
            }
        }
        // Re-enables the switch that toggleRemind disabled, whatever the outcome; a finishing
        // activity has already returned above.
        switchSignNotify.setClickable(true);
    }

    private void onRemindDialogCancel(DialogInterface dialog) {
        // Cancelling the keep-on dialog sends another toggle, which flips the reminder from its
        // current state.
        toggleRemind(false);
        TireTrackUtil.trackEvent("签到提醒", "", "关闭", "残忍关闭", "");
    }

    private static void onRemindDialogConfirm(DialogInterface dialog) {
        TireTrackUtil.trackEvent("签到提醒", "", "点击", "保持开启", "");
    }

    private void onRemindDialogDismissed(DialogInterface dialog) {
        // Pairs with the shown report in showRemindDialog so the listener learns the dialog has
        // closed.
        dialogListener.isSignRemindDialogShow(false);
    }

    private void postExposureCallback() {
        // The no-argument Handler uses the current thread's looper, so this must be called on the
        // UI thread; notifyNavigate runs 1000 ms later.
        new Handler().postDelayed(() -> MemberTaskHeadViewHolder.this.notifyNavigate(), 1000L);
    }

    private void showRemindDialog(String imgUrl) {
        // A null or empty URL is replaced with the literal text empty before it reaches the
        // builder.
        if (TextUtils.isEmpty(imgUrl))
            imgUrl = "empty";
        dialog = new CommonAlertDialog.Builder(activity).setType(6).setIconUrl(imgUrl).setIconHeightRatio(0.4148148f)
                .setCancelText("残忍关闭")
                .setCancelListener(dialog -> MemberTaskHeadViewHolder.this.onRemindDialogCancel(dialog))
                .setConfirmText("保持开启")
                .setConfirmListener(dialog -> onRemindDialogConfirm(dialog))
                .create();
        // Every dismissal, by either button or otherwise, reports the dialog as hidden.
        dialog.setOnDismissListener(dialog -> MemberTaskHeadViewHolder.this.onRemindDialogDismissed(dialog));
        dialog.show();
        // Reports the dialog as shown only when it is actually showing.
        if(dialog != null && dialog.isShowing()){
            dialogListener.isSignRemindDialogShow(true);
        }
        TireTrackUtil.trackEvent("签到提醒", "", "展示", "", "");
    }

    private void setSignEnabled(boolean enabled) {
        mTvClickSign.setClickable(enabled);
        if (currentSignDay != null)
            currentSignDay.getIconView().setClickable(enabled);
    }

    /**
     * Greys the sign button and today's cell to half alpha and sets the static sign-state flag. A
     * multi-reward day then requests the reward dialog and schedules notifyNavigate at once;
     * otherwise the floating reward text is animated and notifyNavigate is scheduled only when
     * that animation ends.
     */
    private void playSignAnimation(boolean isTodayMultiReward, int rewardId) {
        if (currentSignDay == null)
            return;
        // Flag shared with other screens that the sign state has changed
        ScreenUtil.signStateChanged = true;
        mSlClickSign.setIsShadowed(false);
        mTvClickSign.setBackgroundResource(R.drawable.shape_round_corner_solid_d9d9d9);
        mTvClickSign.setText("");
        currentSignDay.getDayView().setText("已签");
        currentSignDay.setItemAlpha(0.5f);
        if (isTodayMultiReward) {
            requestSignReward(rewardId);
            postExposureCallback();
        } else {
            AlphaAnimation showAnimation = new AlphaAnimation(0.5f, 1f);
            showAnimation.setDuration(300L);

            AlphaAnimation hideAnimation = new AlphaAnimation(1f, 0F);
            hideAnimation.setDuration(500L);
            hideAnimation.setStartOffset(500);

            // Type 1 is RELATIVE_TO_SELF: the text keeps its horizontal place and rises by 66% of
            // its own height.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0f, 1, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.66f);
            translateAnimation.setDuration(1000);

            // Grows from 1.3 to 1.7 times its size, pivoting on its top centre so it expands
            // downward and sideways.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 1.7f, 1.3f, 1.7f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
            scaleAnimation.setDuration(500);

            // The set shares its decelerate interpolator with all four children, so the fade-in,
            // rise, growth and delayed fade-out run as one motion.
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new DecelerateInterpolator());
            set.addAnimation(showAnimation);
            set.addAnimation(hideAnimation);
            set.addAnimation(translateAnimation);
            set.addAnimation(scaleAnimation);
            set.setDuration(1000);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The floating text starts hidden from bindData, so it is shown only while the
                    // set runs.
                    currentSignDay.getRewardAnimView().setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Skips the UI work and the navigation callback when the activity has finished
                    // during the animation.
                    if (Util.isActivityFinished(activity))
                        return;
                    currentSignDay.getRewardAnimView().setVisibility(View.INVISIBLE);
                    postExposureCallback();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            currentSignDay.getRewardAnimView().startAnimation(set);
        }
    }


    /**
     * Moves the knob to the right edge with the on background, or to the left edge with the off
     * background. The opposite alignment rule is removed first so only one edge rule stays active.
     */
    private void updateSwitchUi() {
        if (switchNotifyStatus) {
            switchSlideBg.setBackgroundResource(R.drawable.shape_round_corner_solid_f18561);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switchSlider.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            switchSlider.setLayoutParams(layoutParams);
        } else {
            switchSlideBg.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_round_corner_solid_f5f5f5);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switchSlider.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            switchSlider.setLayoutParams(layoutParams);
        }
    }

    public void toggleRemind(boolean allowOpen) {
        if (!UserUtil.getInstance().isLogin())
            return;
        // With allowOpen set, an already enabled reminder is left unchanged
        boolean targetStatus = switchNotifyStatus;
        if (allowOpen && targetStatus)
            return;
        switchSignNotify.setClickable(false);
        // Requests the opposite of the current state: 1 when off, 0 when on.
        int status = !switchNotifyStatus ? 1 : 0;
        MemberTaskApi presenter = new MemberTaskApi(activity);
        presenter.setSignRemind2(status, result -> MemberTaskHeadViewHolder.this.onRemindSwitchResult(result));
    }

    /**
     * Logged in, the points come from the data when it has list data, otherwise from the integral
     * argument, and are clamped at 0 (for example -5 shows 0). Logged out shows the default
     * picture and a placeholder. The reminder status is false unless the data holds remind info
     * that is open. Without list data or a reward list the method stops after that.
     */
    public void bindData(SignList data, int integral) {
        signList = data;
        if (UserUtil.getInstance().isLogin()) {
            MyCenterUtil.loadAvatar(context, imgUserPic);
            if (data != null && data.getSignListData() != null)
                integral = data.getSignListData().getUserIntegral();
            if (integral < 0)
                integral = 0;
            tvIntegralNum.setText(String.valueOf(integral));
        } else {
            imgUserPic.setImageResource(cn.dortemex.kf.R.drawable.mycenter_default_pic);
            tvIntegralNum.setText("--");
        }
        switchNotifyStatus = data != null && data.getSignListData() != null &&
                data.getSignListData().getRemindInfo() != null && data.getSignListData().getRemindInfo().isOpen();
        updateSwitchUi();
        if (data == null || data.getSignListData() == null)
            return;
        signListData = data.getSignListData();
        List<SignDetail> signRewardList = signListData.getSignRewardList();
        if (signRewardList == null || signDayHolders == null)
            return;
        currentCanMultiReward = signListData.isCurrentDayMultiReward();
        boolean nextCanMultiReward = signListData.isNextDayMultiReward();
        // Despite its name this holds getCurrentDayReward, which is shown in the today text below.
        int nextTotalIntegral = signListData.getCurrentDayReward();
        int nextIntegral = signListData.getNextDayReward();
        String usedDays = "已连续签到 " + (UserUtil.getInstance().isLogin() ? signListData.getTotalContinuousDays() : "--") + " 天";
        tvSignContinueDay.setText(usedDays);
        String nextText = nextCanMultiReward ? "明日签到可获多重奖励" : "明日签到可获 " + nextIntegral + " 积分";
        if (!UserUtil.getInstance().isLogin()) {
            nextText = "明日签到可获 -- 积分";
        }
        tvSignTomorrow.setText(nextText);
        // A non-empty server button text replaces the tomorrow text for the button only;
        // tvSignTomorrow has already been set.
        String todayHint = signListData.getTodayButtonText();
        if (!TextUtils.isEmpty(todayHint))
            nextText = todayHint;
        // Already signed: the button shows that text on a grey, unshadowed, unclickable
        // background. Not signed: that text becomes a white hint, the main text shows today's
        // reward (for example a current-day reward of 5 shows 5 points), and the button is
        // shadowed, orange and clickable.
        if (signListData.isSigned()) {
            mTvClickSign.setText(nextText);
            mSlClickSign.setIsShadowed(false);
            mTvClickSign.setBackgroundResource(R.drawable.shape_round_corner_solid_d9d9d9);
            mTvClickSign.setClickable(false);
        } else {
            mTvClickSign.setHint(nextText);
            mTvClickSign.setHintTextColor(Color.parseColor("#ffffff"));
            String mainHint = !currentCanMultiReward ? "今日签到可获 " + nextTotalIntegral + " 积分" : "今日签到可获多重奖励";
            mTvClickSign.setText(mainHint);
            mSlClickSign.setIsShadowed(true);
            mTvClickSign.setBackgroundResource(R.drawable.shape_gradient_orange);
            mTvClickSign.setClickable(true);
        }
        // Reset so a rebind without an unsigned today cell leaves null.
        currentSignDay = null;
        // Cells are filled by index: entries past the seventh are ignored, and cells past the end
        // of a shorter list keep their previous content.
        for (int id = 0; id < signRewardList.size(); id++) {
            if (id >= signDayHolders.size()) {
                break;
            }
            SignDetail signReward = signRewardList.get(id);
            SignDayHolder dayHolder = signDayHolders.get(id);
            dayHolder.getRewardView().setText("+" + signReward.getRewardIntegral());
            dayHolder.getRewardAnimView().setText("+" + signReward.getRewardIntegral());
            dayHolder.getRewardAnimView().setVisibility(View.INVISIBLE);
            if (signReward.isSignedIn()) {
                dayHolder.bindSigned(signReward.isMultiReward());
            } else {
                dayHolder.bindAvailable(signReward);
                if (signReward.isToDay())
                    currentSignDay = dayHolder;
            }
        }
    }

    /**
     * The avatar (login required) sends code 102. Exchange tracks the tap and sends 101. The sign
     * button (login and bound list data required) signs with today's multi-reward flag and the
     * continuous days plus one, for example 3 gives 4. Every tap is tracked for analytics.
     */
    @OnClick({R.id.img_user_pic, R.id.tv_go_exchange, R.id.tv_click_sign})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i = view.getId();
        if (i != R.id.img_user_pic) {
            if (i != R.id.tv_click_sign) {
                if (i == R.id.tv_go_exchange) {
                    TireTrackUtil.trackClickElement("fuliCenter_exchange", null, null, null);
                    if (clickListener != null)
                        clickListener.getOneInt(101);
                }
            } else if (!LoginChecker.getInstance().needLogin(activity)) {
                if (signListData != null) {
                    int contiDays = signListData.getContinuousDays() + 1;
                    doSign(currentCanMultiReward, contiDays);
                }
            }
        } else if (!LoginChecker.getInstance().needLogin(activity)) {
            if (clickListener != null) {
                clickListener.getOneInt(102);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * One day cell: icon, reward text, a copy of that text used only for the floating animation,
     * and the day label. bindAvailable and bindSigned set how it looks and what a tap on the icon
     * does.
     */
    class SignDayHolder {

        private View      itemView;
        private ImageView iconView;
        private TextView  rewardView;
        private TextView  rewardAnimView;
        private TextView  dayView;
        private int       iconPadding;

        public SignDayHolder(LayoutInflater inflater, int position) {
            // Inflated without a parent, so the container's weighted layout params set its size
            // when it is added.
            itemView = inflater.inflate(R.layout.item_member_task_sigh_day_by_day, null);
            iconView = itemView.findViewById(R.id.img_icon_sign);
            rewardView = itemView.findViewById(R.id.tv_sign_get_num);
            rewardAnimView = itemView.findViewById(R.id.tv_sign_get_num_anim);
            dayView = itemView.findViewById(R.id.tv_sign_day);
            dayView.setText(position + "天");
            // 2 dp padding for the ordinary icon; the multi-reward icon is drawn without padding.
            iconPadding = DensityUtil.dp2px(2);
        }

        public View getView() {
            return itemView;
        }

        void setItemAlpha(float alpha) {
            itemView.setAlpha(alpha);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getRewardView() {
            return rewardView;
        }

        public TextView getRewardAnimView() {
            return rewardAnimView;
        }

        public TextView getDayView() {
            return dayView;
        }

        /**
         * Full alpha undoes an earlier greying. A tap on today's cell signs in; a tap on any other
         * unsigned cell can only show its reward text.
         */
        void bindAvailable(SignDetail signDetail) {
            setItemAlpha(1f);
            if (signDetail.isMultiReward()) {
                iconView.setImageResource(R.drawable.ic_sign_multi_award_getatable);
                iconView.setPadding(0, 0, 0, 0);
                rewardView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setImageResource(R.drawable.ic_sign_next_day);
                iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                rewardView.setVisibility(View.VISIBLE);
            }

            if (signDetail.isToDay()) {
                iconView.setOnClickListener(view -> SignDayHolder.this.onMultiRewardClick(signDetail, view));
            } else {
                iconView.setOnClickListener(view -> SignDayHolder.this.onNormalRewardClick(signDetail, view));
            }
        }

        /**
         * Half alpha, an unclickable icon and the signed label mark the cell as done; the icon
         * choice follows the same multi-reward rule as bindAvailable.
         */
        private void bindSigned(boolean multiReward) {
            setItemAlpha(0.5f);
            iconView.setClickable(false);
            dayView.setText("已签");

            if (multiReward) {
                iconView.setImageResource(R.drawable.ic_sign_multi_award_getatable);
                iconView.setPadding(0, 0, 0, 0);
                rewardView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setImageResource(R.drawable.ic_sign_next_day);
                iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                rewardView.setVisibility(View.VISIBLE);
            }
        }

        @SensorsDataInstrumented
        private void onMultiRewardClick(SignDetail signDetail, View view) {
            // Bound only to today's cell; it signs with this cell's own multi-reward flag and
            // continuous days rather than the values from signListData.
            doSign(signDetail.isMultiReward(), signDetail.getContinuousDays());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onNormalRewardClick(SignDetail signDetail, View view) {
            if (LoginChecker.getInstance().needLogin(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // A toast appears only for multi-reward cells that have non-empty reward text;
            // ordinary cells do nothing beyond tracking.
            if (signDetail.isMultiReward() && !TextUtils.isEmpty(signDetail.getRewardText())) {
                NotifyMsgHelper.showToast(context, signDetail.getRewardText());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
