/*
 * A two-option survey row built from a SurveyCheckItemBean, with button1 in the first slot and
 * button2 in the second. The selected option loads an animation from getClickUrl and a selected
 * background; the other option shows a static image from getUrl. A click on an unselected option
 * sets the flags on the bean itself so that it becomes the checked one, restyles both slots, plays
 * the animation and notifies the UserClickListener. Only the bean constructor assigns the bean
 * before init. The AttributeSet constructors leave it null, so their rows skip rendering and every
 * click returns early.
 */
package com.android.tuhukefu.widget;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ActionThrottle;

import com.android.tuhukefu.bean.SurveyCheckItemBean;
import com.android.tuhukefu.widget.ae.KeFuAEImageView;
import com.android.tuhukefu.widget.dialogframent.SurveyDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

public class KeFuCheckSurveyItemView extends LinearLayout {
    private LinearLayout ll_item1;
    private TextView tv_item1;

    private LinearLayout ll_item2;
    private TextView tv_item2;


    /**
     * Each image view can show a static image from a URL or an animation from a URL.
     */
    private KeFuAEImageView iv_item1;
    private KeFuAEImageView iv_item2;


    /**
     * Optional callback. When it is null, clicks still update the bean and the views, but nobody
     * is notified.
     */
    private SurveyDialogFragment.UserClickListener userClickListener;

    /**
     * Kept so that the click handlers can load drawables after construction.
     */
    private Context context;

    /**
     * The caller's bean object, not a copy. Clicks change its check flags directly, so the caller
     * reads the current choice from the bean.
     */
    private SurveyCheckItemBean surveyCheckItemBean;

    public void setUserClickListener(SurveyDialogFragment.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }


    /**
     * Attached only to an option that is already checked at render time. Cancelling on start keeps
     * that preloaded animation from playing on first display. A field initializer runs before the
     * constructor body, so the listener exists when init attaches it.
     */
    private Animator.AnimatorListener initAeListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animation.cancel();
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * The bean is assigned before init because init reads it to render both options.
     */
    public KeFuCheckSurveyItemView(Context context, @NonNull SurveyCheckItemBean surveyCheckItemBean) {
        super(context);
        this.context = context;
        this.surveyCheckItemBean = surveyCheckItemBean;
        init(context);
    }

    /**
     * This path never assigns the bean, so init renders nothing from it.
     */
    public KeFuCheckSurveyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public KeFuCheckSurveyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kefu_check_survey, this);
        ll_item1 = view.findViewById(R.id.ll_item1);
        ll_item2 = view.findViewById(R.id.ll_item2);
        iv_item1 = view.findViewById(R.id.iv_item1);
        tv_item1 = view.findViewById(R.id.tv_item1);
        // A null bean or a null button1 leaves the first slot as the layout defines it.
        if (surveyCheckItemBean != null && surveyCheckItemBean.getButton1() != null) {
            tv_item1.setText(surveyCheckItemBean.getButton1().getName());
            // A checked option loads its click animation, which the attached listener then cancels
            // at start, along with the selected background and dark text. An unchecked option gets
            // the static image, the unselected background and grey text.
            if (surveyCheckItemBean.getButton1().isCheck()) {
                iv_item1.addAnimatorListener(initAeListener);
                iv_item1.setAnimationFromUrl(surveyCheckItemBean.getButton1().getClickUrl());
                ll_item1.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_selected));
                tv_item1.setTextColor(Color.parseColor("#101C28"));
            } else {
                iv_item1.showImageFromUrl(surveyCheckItemBean.getButton1().getUrl());
                ll_item1.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_no_selected));
                tv_item1.setTextColor(Color.parseColor("#667085"));
            }
        }
        // The second slot's views are looked up only now, after the first slot has been rendered;
        // the rendering below mirrors the first slot.
        iv_item2 = view.findViewById(R.id.iv_item2);
        tv_item2 = view.findViewById(R.id.tv_item2);
        if (surveyCheckItemBean != null && surveyCheckItemBean.getButton2() != null) {
            tv_item2.setText(surveyCheckItemBean.getButton2().getName());

            if (surveyCheckItemBean.getButton2().isCheck()) {
                iv_item2.addAnimatorListener(initAeListener);
                iv_item2.setAnimationFromUrl(surveyCheckItemBean.getButton2().getClickUrl());
                ll_item2.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_selected));
                tv_item2.setTextColor(Color.parseColor("#101C28"));
            } else {
                iv_item2.showImageFromUrl(surveyCheckItemBean.getButton2().getUrl());
                ll_item2.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_no_selected));
                tv_item2.setTextColor(Color.parseColor("#667085"));

            }

        }
        // The guards run in order: throttle, missing bean or button, option already checked. Every
        // early return still reports the click through trackViewOnClick, so analytics sees ignored
        // taps too.
        ll_item1.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {


                // A click that ActionThrottle.isRapidWithin(500L) rejects changes nothing.
                if (ActionThrottle.isRapidWithin(500L)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 一进来选择项为null  不操作
                if (surveyCheckItemBean == null || surveyCheckItemBean.getButton1() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 点击选则项已经选中
                if (surveyCheckItemBean.getButton1().isCheck()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;

                }
                // The cancelling listener is removed before playAnimation; if it stayed attached,
                // the animation would be cancelled as soon as it started.
                iv_item1.removeAnimatorListener(initAeListener);
                // Both bean flags are updated together so that exactly one button stays checked;
                // button2 is only touched when it exists.
                surveyCheckItemBean.getButton1().setCheck(true);
                if (surveyCheckItemBean.getButton2() != null) {
                    surveyCheckItemBean.getButton2().setCheck(false);
                }
                ll_item1.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_selected));
                // The second slot's background is reset even when button2 is null; its static
                // image is only reloaded when button2 exists.
                ll_item2.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_no_selected));
                iv_item1.setAnimationFromUrl(surveyCheckItemBean.getButton1().getClickUrl());
                iv_item1.playAnimation();
                if (surveyCheckItemBean.getButton2() != null) {
                    iv_item2.showImageFromUrl(surveyCheckItemBean.getButton2().getUrl());
                }
                tv_item1.setTextColor(Color.parseColor("#101C28"));
                tv_item2.setTextColor(Color.parseColor("#667085"));

                // The listener fires only after the bean and both slots reflect the new choice.
                if (userClickListener != null) {
                    userClickListener.onUserClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Mirrors the first slot's handler with the roles swapped: selecting button2 unchecks
        // button1 when it exists.
        ll_item2.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                if (ActionThrottle.isRapidWithin(500L)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 一进来选择项为null  不操作
                if (surveyCheckItemBean == null || surveyCheckItemBean.getButton2() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 点击选则项已经选中
                if (surveyCheckItemBean.getButton2().isCheck()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Removed for the same reason as in the first slot: the animation played below
                // must not be cancelled at start.
                iv_item2.removeAnimatorListener(initAeListener);
                surveyCheckItemBean.getButton2().setCheck(true);
                if (surveyCheckItemBean.getButton1() != null) {
                    surveyCheckItemBean.getButton1().setCheck(false);
                }
                ll_item2.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_selected));
                ll_item1.setBackground(context.getResources().getDrawable(R.drawable.kefu_survey_check_no_selected));
                iv_item2.setAnimationFromUrl(surveyCheckItemBean.getButton2().getClickUrl());
                iv_item2.playAnimation();
                if (surveyCheckItemBean.getButton1() != null) {
                    iv_item1.showImageFromUrl(surveyCheckItemBean.getButton1().getUrl());
                }

                tv_item2.setTextColor(Color.parseColor("#101C28"));
                tv_item1.setTextColor(Color.parseColor("#667085"));

                if (userClickListener != null) {
                    userClickListener.onUserClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
