/*
 * Shows a questionnaire card with a title, a description and a go button. setData fills the two
 * text views, giving each one visibility only when its text is non-null. A click on the button
 * opens the questionnaire URL through the router's web-view route. A null questionnaire leaves the
 * card unchanged.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireBottomQuestionnaire;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import java.util.List;

public class TireFeedBackLayout extends RelativeLayout {

    private TextView tv_tire_feedback_title;
    private TextView tv_tire_feedback_content;
    private TextView tv_tire_feedback_go;
    /**
     * Root whose left and right margins setData sets.
     */
    private RelativeLayout rl_root;

    public TireFeedBackLayout(Context context) {
        this(context, null);
    }

    public TireFeedBackLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_tire_feed_back, this);
        tv_tire_feedback_title = findViewById(R.id.tv_tire_feedback_title);
        tv_tire_feedback_content = findViewById(R.id.tv_tire_feedback_content);
        tv_tire_feedback_go = findViewById(R.id.tv_tire_feedback_go);
        rl_root=findViewById(R.id.rl_root);
    }

    public void setData(Context context, List<AbTestInfo> mAbTestInfo, final TireBottomQuestionnaire questionnaire) {
        if(questionnaire!=null){
            // 8dp side margins apply only when the params support margins; setLayoutParams is
            // called again so the change is laid out.
            ViewGroup.LayoutParams layoutParams=rl_root.getLayoutParams();
            if(layoutParams instanceof  MarginLayoutParams){
                MarginLayoutParams  margin =(MarginLayoutParams)layoutParams;
                margin.leftMargin= DensityUtil.dp2px(context,8);
                margin.rightMargin= DensityUtil.dp2px(context,8);
            }
            rl_root.setLayoutParams(layoutParams);
            // Only null hides the title; an empty string is still shown as visible.
            if(questionnaire.getTitle()!=null){
                tv_tire_feedback_title.setVisibility(View.VISIBLE);
                tv_tire_feedback_title.setText(questionnaire.getTitle());
            }else {
                tv_tire_feedback_title.setVisibility(View.GONE);
            }

            if(questionnaire.getDesc()!=null){
                tv_tire_feedback_content.setVisibility(View.VISIBLE);
                tv_tire_feedback_content.setText(questionnaire.getDesc());
            }else{
                tv_tire_feedback_content.setVisibility(View.GONE);
            }

            // A listener is only added when a URL exists. A null URL clears any listener from
            // an earlier call.
            if(questionnaire.getUrl()!=null){
                tv_tire_feedback_go.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read at click time and passed under the key "Url" to the
                        // web-view route, using the context given to setData.
                        Bundle bundle = new Bundle();
                        bundle.putString("Url", questionnaire.getUrl());
                        RouterNavigator.build(FilterRouterAtivityEnums.webView.getFormat()).extras(bundle).navigate(context);
                    }
                });
            }else{
                tv_tire_feedback_go.setOnClickListener(null);
            }
        }

    }
}
