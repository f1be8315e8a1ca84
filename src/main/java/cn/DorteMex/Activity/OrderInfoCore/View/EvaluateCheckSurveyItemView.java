/*
 * Shows two survey options, each a background, an image and a caption, whose content and checked
 * state come from an EvaluateSurveyCheckItemBean's button1 and button2. A checked option loads its
 * click animation URL, the selected background and text colour #101C28; an unchecked one shows its
 * static image URL, the unselected background and #667085. Tapping an unchecked option checks it
 * and unchecks the other in the bean, restyles both halves, plays the new animation and then calls
 * the UserClickListener. A tap on an option that is already checked or has no button, or one that
 * ActionThrottle.isRapidWithin(500) flags, changes nothing.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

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

import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateSurveyCheckItemBean;
import cn.DorteMex.android.R;

import com.android.tuhukefu.widget.ae.KeFuAEImageView;
import com.android.tuhukefu.widget.dialogframent.SurveyDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ActionThrottle;

/**
 * @Description : 二级评价选项
 */
public class EvaluateCheckSurveyItemView extends LinearLayout {


    /**
     * Kept for loading drawables inside the click listeners.
     */
    private Context context;
    /**
     * init reads its check flags to draw the first state and the click listeners write them, so
     * after a tap the bean holds the current choice.
     */
    private EvaluateSurveyCheckItemBean surveyCheckItemBean;
    private LinearLayout ll_item1;
    private KeFuAEImageView iv_item1;
    private TextView tv_item1;

    private LinearLayout ll_item2;
    private KeFuAEImageView iv_item2;
    private TextView tv_item2;

    /**
     * Called only after a tap actually changes the selection, once the bean and both halves are
     * updated.
     */
    private SurveyDialogFragment.UserClickListener userClickListener;

    public void setUserClickListener(SurveyDialogFragment.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * The constructors without an item bean leave surveyCheckItemBean null, and init and the click
     * handlers skip it while it is null.
     */
    public EvaluateCheckSurveyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public EvaluateCheckSurveyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public EvaluateCheckSurveyItemView(Context context, @NonNull EvaluateSurveyCheckItemBean itemBean) {
        super(context);
        this.context = context;
        // Assigned before init, since init reads the bean to set captions, images and colours.
        this.surveyCheckItemBean = itemBean;
        init(context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init(Context context) {
        // Inflated into this view, so both option containers become children of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_check_survey, this);

        ll_item1 = view.findViewById(cn.dortemex.kf.R.id.ll_item1);
        ll_item2 = view.findViewById(cn.dortemex.kf.R.id.ll_item2);

        iv_item1 = view.findViewById(cn.dortemex.kf.R.id.iv_item1);
        tv_item1 = view.findViewById(cn.dortemex.kf.R.id.tv_item1);
        // A null button leaves its half with the text, image and background as inflated.
        if (surveyCheckItemBean != null && surveyCheckItemBean.getButton1() != null) {
            tv_item1.setText(surveyCheckItemBean.getButton1().getName());
            if (surveyCheckItemBean.getButton1().isCheck()) {
                // On first draw a checked option only loads its click animation; playAnimation is
                // called only from the click handlers.
                iv_item1.setAnimationFromUrl(surveyCheckItemBean.getButton1().getClickUrl());
                ll_item1.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_selected));
                tv_item1.setTextColor(Color.parseColor("#101C28"));
            } else {
                iv_item1.showImageFromUrl(surveyCheckItemBean.getButton1().getUrl());
                ll_item1.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_no_selected));
                tv_item1.setTextColor(Color.parseColor("#667085"));
            }
        }

        iv_item2 = view.findViewById(cn.dortemex.kf.R.id.iv_item2);
        tv_item2 = view.findViewById(cn.dortemex.kf.R.id.tv_item2);
        if (surveyCheckItemBean != null && surveyCheckItemBean.getButton2() != null) {
            tv_item2.setText(surveyCheckItemBean.getButton2().getName());
            if (surveyCheckItemBean.getButton2().isCheck()) {
                iv_item2.setAnimationFromUrl(surveyCheckItemBean.getButton2().getClickUrl());
                ll_item2.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_selected));
                tv_item2.setTextColor(Color.parseColor("#101C28"));
            } else {
                iv_item2.showImageFromUrl(surveyCheckItemBean.getButton2().getUrl());
                ll_item2.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_no_selected));
                tv_item2.setTextColor(Color.parseColor("#667085"));
            }
        }

        ll_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A rapid repeat tap is dropped; like every other exit, it still reports the click
                // to SensorsDataAutoTrackHelper, so each tap is tracked.
                if (ActionThrottle.isRapidWithin(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (surveyCheckItemBean == null || surveyCheckItemBean.getButton1() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tapping the option that is already checked changes nothing, so its animation is
                // not restarted.
                if(surveyCheckItemBean.getButton1().isCheck()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Both flags are written when both buttons exist; a missing button2 is skipped.
                // The same holds in reverse for the second listener.
                surveyCheckItemBean.getButton1().setCheck(true);
                if (surveyCheckItemBean.getButton2() != null) {
                    surveyCheckItemBean.getButton2().setCheck(false);
                }

                // Both halves are restyled even if button2 is absent, so ll_item2 still gets the
                // unselected background and tv_item2 the unselected colour.
                ll_item1.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_selected));
                ll_item2.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_no_selected));

                // Loads the click animation and starts it, unlike the first draw in init.
                iv_item1.setAnimationFromUrl(surveyCheckItemBean.getButton1().getClickUrl());
                iv_item1.playAnimation();

                if (surveyCheckItemBean.getButton2() != null) {
                    iv_item2.showImageFromUrl(surveyCheckItemBean.getButton2().getUrl());
                }

                tv_item1.setTextColor(Color.parseColor("#101C28"));
                tv_item2.setTextColor(Color.parseColor("#667085"));

                // Notified last, so it sees button1 checked and any button2 unchecked in the bean.
                if (userClickListener != null) {
                    userClickListener.onUserClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        ll_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (ActionThrottle.isRapidWithin(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (surveyCheckItemBean == null || surveyCheckItemBean.getButton2() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(surveyCheckItemBean.getButton2().isCheck()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Mirror of the first listener with the buttons swapped: button2 becomes checked
                // and button1, when present, unchecked.
                surveyCheckItemBean.getButton2().setCheck(true);
                if (surveyCheckItemBean.getButton1() != null) {
                    surveyCheckItemBean.getButton1().setCheck(false);
                }

                ll_item2.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_selected));
                ll_item1.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.kefu_survey_check_no_selected));

                iv_item2.setAnimationFromUrl(surveyCheckItemBean.getButton2().getClickUrl());
                iv_item2.playAnimation();

                if (surveyCheckItemBean.getButton1() != null) {
                    iv_item1.showImageFromUrl(surveyCheckItemBean.getButton1().getUrl());
                }

                tv_item2.setTextColor(Color.parseColor("#101C28"));
                tv_item1.setTextColor(Color.parseColor("#667085"));
                // As in the first listener, this runs after the bean and both halves reflect the
                // new choice.
                if (userClickListener != null) {
                    userClickListener.onUserClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
