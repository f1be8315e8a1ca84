/*
 * Shows the user's points figure and two text links, one to earn points and one to the rules page.
 * Presenter results arrive through setIntegralText and setRuleUrl. onClick reads the stored rules
 * address, so a rules tap opens nothing until setRuleUrl has supplied one. Both links use this
 * holder as their listener and are told apart by view id.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IntegralRecordHeadHolder extends BaseViewHolder implements View.OnClickListener {

    private TextView numText;
    private TextView earnText;
    private TextView ruleText;
    private String ruleUrl;

    public IntegralRecordHeadHolder(View view) {
        super(view);
        numText = view.findViewById(R.id.integral_center_tv_num);
        earnText = view.findViewById(R.id.integral_center_tv_earn);
        ruleText = view.findViewById(R.id.integral_center_tv_rule);
        earnText.getPaint().setFakeBoldText(true);
        // setFlags replaces the paint's existing flags rather than adding the underline to them.
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        earnText.setOnClickListener(this);
        ruleText.setOnClickListener(this);
    }

    public void setIntegralText(String num){
        // Null or empty input keeps the number already shown.
        if(TextUtils.isEmpty(num))
            return;
        numText.setText(num);
    }

    public void setRuleUrl(String url){
        ruleUrl = url;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.integral_center_tv_earn:
                //我的积分-获取积分
                RouterUtil.openWithIntent((Context) activity,"/memberTasks", (IgetIntent) null);
                break;
            case R.id.integral_center_tv_rule:
                //我的积分-积分规则
                TuHuLog.getInstance().logClickEvent(activity, BaseActivity.PreviousClassName, "MyIntegralCenterActivity", "membership_point_click","积分规则");
                // The click is logged before this check, so a tap with no rules address is still
                // recorded.
                if(MyCenterUtil.isEmpty(ruleUrl))
                    break;
                RouterUtil.openWithIntent((Context) activity, RouterUtil.buildUrlWithParams((Bundle) null, ruleUrl), (IgetIntent) null);
                break;
        }
        // This is reached after either case, after an empty rules address and for any other id, so
        // every tap goes to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
