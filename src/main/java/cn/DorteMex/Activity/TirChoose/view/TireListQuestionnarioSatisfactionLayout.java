/*
 * Renders a satisfaction question card in the tire list and reports its show and click events to
 * analytics. init inflates the layout and caches the child views. setData then fills in the
 * question and wires three buttons. Agree and disagree each open a TireQuestionnaireFragment, and
 * that fragment's confirm callback calls tireQuestionnaireOver, which switches the card to its
 * finished state. Close hides the whole module.
 */
package cn.DorteMex.Activity.TirChoose.view;

import cn.DorteMex.util.TrackUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.tireinfo.fragments.TireQuestionnaireFragment;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.util.Util;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮胎列表满意度问卷
 */
public class TireListQuestionnarioSatisfactionLayout extends LinearLayout {
    private TextView tv_tire_questionnario_title;
    private LinearLayout ll_agree_botton;
    private LinearLayout ll_disagree_botton;
    private IconFontTextView iftv_close;
    private LinearLayout ll_questionnario_module;
    private ImageView iv_tire_detail_questionnario_img;
    private TextView tv_tire_questionnario_over;


    private TireQuestionnaireFragment tireQuestionnaireFragment;

    public TireListQuestionnarioSatisfactionLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and looks up the children, and setData
     * dereferences every cached view.
     */
    public TireListQuestionnarioSatisfactionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Read once when the instance is created, so a flag change later does not affect this view;
     * setData uses it to choose the margins.
     */
    private boolean isNewItem = NewItemFlags.isNewItem();
    private void init(Context context) {
        inflate(context, R.layout.tire_detail_questionnario,this);
        tv_tire_questionnario_title = findViewById(R.id.tv_tire_questionnario_title);
        ll_agree_botton = findViewById(R.id.ll_agree_botton);
        ll_disagree_botton = findViewById(R.id.ll_disagree_botton);
        iftv_close = findViewById(R.id.iftv_close);
        ll_questionnario_module = findViewById(R.id.ll_questionnario_module);
        iv_tire_detail_questionnario_img = findViewById(R.id.iv_tire_detail_questionnario_img);
        tv_tire_questionnario_over = findViewById(R.id.tv_tire_questionnario_over);
    }

    /**
     * Finished state: hides the title and both answer buttons, shows the closing text and swaps in
     * the after-answer image. setData never restores these views, so the card stays finished
     * afterwards.
     */
    private void tireQuestionnaireOver() {
        ll_agree_botton.setVisibility(GONE);
        ll_disagree_botton.setVisibility(GONE);
        tv_tire_questionnario_title.setVisibility(GONE);
        tv_tire_questionnario_over.setVisibility(VISIBLE);
        iv_tire_detail_questionnario_img.setImageResource(R.drawable.questionnario_after_tiger_img);
    }
    /**
     * Returns at once, changing nothing, if the bean or its question type is null. Otherwise each
     * call reports one show event and replaces the three click listeners, so calling it again does
     * not stack listeners.
     */
    public void setData(Context mContext , TireQuestionnaireBean tireQuestionnaire, int questionnaireGoneCount , final TireListAdapter.QuestionnaireListener onTireQuestionClickListener){
        if(tireQuestionnaire == null || tireQuestionnaire.getTireQuestionType() == null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id","a1.b16.c381.showElement");
            jsonObject.put("url","/tire");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject("TireListSatisfaction",jsonObject);
        // New layout params are built on each call. With the new-item flag the module gets 8dp
        // left and top margins; otherwise it gets 8dp top and bottom margins and no side margin.
        LinearLayout.LayoutParams layoutParamsQModule = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(isNewItem){
            layoutParamsQModule.setMargins(DensityUtil.dp2px(mContext, 8.0f),DensityUtil.dp2px(mContext, 8.0f),0,0);
        }else {

            layoutParamsQModule.setMargins(0,DensityUtil.dp2px(mContext, 8.0f),0,DensityUtil.dp2px(mContext, 8.0f));
        }
        ll_questionnario_module.setLayoutParams(layoutParamsQModule);
        tv_tire_questionnario_title.setText(tireQuestionnaire.getTireQuestionType().getQuestion());
        // When Util reports the activity invalid, the click is only recorded by the Sensors helper
        // and nothing opens. Otherwise a click event with content "满意" (satisfied) is reported and
        // the questionnaire opens with the flag true.
        ll_agree_botton.setOnClickListener(view->{
            if (Util.isActivityInvalid(mContext)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("content","满意");
                jsonObject1.put("url","/tire");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TrackUtil.reportClickTrackObject(jsonObject1,"TireListSatisfaction","a1.b16.c381.clickElement");
            // The fragment is shown through the support fragment manager, so it opens only when
            // the context is an AppCompatActivity; other contexts still report the click.
            if (mContext instanceof AppCompatActivity) {
                tireQuestionnaireFragment  = TireQuestionnaireFragment.newInstance(tireQuestionnaire , true);
                // When the user confirms in the questionnaire, this card switches to its finished
                // state.
                tireQuestionnaireFragment.setConfirmCallBack(() -> tireQuestionnaireOver());
                tireQuestionnaireFragment.show(( (AppCompatActivity) mContext).getSupportFragmentManager());
            }
            // trackViewOnClick runs on both exit paths of the listener, so every click is
            // recorded.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Mirrors the agree handler but reports "不满意" (not satisfied) and opens the questionnaire
        // with the flag false.
        ll_disagree_botton.setOnClickListener(view->{
            if (Util.isActivityInvalid(mContext)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("content","不满意");
                jsonObject1.put("url","/tire");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This track id matches the agree button's id; the content field tells the two
            // clicks apart.
            TrackUtil.reportClickTrackObject(jsonObject1,"TireListSatisfaction","a1.b16.c381.clickElement");
            if (mContext instanceof AppCompatActivity) {
                // Replaces the stored fragment reference, so the field holds only the most
                // recently opened questionnaire.
                tireQuestionnaireFragment = TireQuestionnaireFragment.newInstance(tireQuestionnaire , false);
                tireQuestionnaireFragment.setConfirmCallBack(() -> tireQuestionnaireOver());
                tireQuestionnaireFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager());

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Hides the whole module. setData never changes its visibility, so it stays hidden after
        // later binds.
        iftv_close.setOnClickListener(view->{
            ll_questionnario_module.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }
}
