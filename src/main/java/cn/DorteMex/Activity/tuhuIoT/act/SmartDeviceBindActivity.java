/*
 * Lets the user pick one of four tire-pressure device models, then opens
 * IoTTirePressureAddDeviceAct with a numeric deviceType and a model string and finishes, so going
 * back does not return here. Views and clicks are bound through ButterKnife in onCreate and
 * released in onDestroy. The screen is opened through start() or through its router path.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Router({"/explore/addSmartDeviceHome"})
public class SmartDeviceBindActivity extends BaseActivity implements View.OnClickListener {

    public Unbinder unbinder;
    @BindView(R.id.v_head)
    public View vHead;
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.ll_iot_tire_pressure_bugoo)
    public LinearLayout llIotTirePressureBugoo;
    @BindView(R.id.ll_iot_tire_pressure_tjj)
    public LinearLayout llIotTirePressureTjj;
    @BindView(R.id.ll_iot_tire_pressure_tjj_tt7)
    public LinearLayout llIotTirePressureTjjTT7;
    @BindView(R.id.ll_iot_tire_pressure_tjj_tt7n)
    public LinearLayout llIotTirePressureTjjTT7N;
    @BindView(R.id.tv_device_bugoo)
    public TextView tvDeviceBugoo;

    private void initHead() {
        vHead.setBackgroundResource(cn.dortemex.kf.R.color.head_white);
        tvTitleName.setText("选择设备开始绑定");
        vMore.setVisibility(View.INVISIBLE);
    }

    // Uses the caller's context as it is, with no extra flags or extras.
    public static void start(Context context) {
        Intent intent = new Intent(context, SmartDeviceBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.ll_iot_tire_pressure_bugoo, R.id.ll_iot_tire_pressure_tjj, R.id.ll_iot_tire_pressure_tjj_tt7, R.id.ll_iot_tire_pressure_tjj_tt7n})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Built before the switch because four of the five cases share it; the back case leaves it
        // unused.
        Intent intent = new Intent(this, IoTTirePressureAddDeviceAct.class);
        switch (v.getId()) {
            case R.id.ll_iot_tire_pressure_bugoo:
                // Codes pair with models as 1 BUGOO, 2 TT3N, 3 TT7 and 4 TT7N; a tap on the TT7
                // row, for example, sends deviceType 3 and device "TT7".
                intent.putExtra("deviceType", 1);
                intent.putExtra("device", "BUGOO");
                startActivity(intent);
                finish();
                break;
            case R.id.ll_iot_tire_pressure_tjj:
                intent.putExtra("deviceType", 2);
                intent.putExtra("device", "TT3N");
                startActivity(intent);
                finish();
                break;
            case R.id.ll_iot_tire_pressure_tjj_tt7:
                intent.putExtra("deviceType", 3);
                intent.putExtra("device", "TT7");
                startActivity(intent);
                finish();
                break;
            case R.id.ll_iot_tire_pressure_tjj_tt7n:
                intent.putExtra("deviceType", 4);
                intent.putExtra("device", "TT7N");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
        // Runs after the switch for every click, including back, so the tap is tracked even after
        // finish() has been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_device_bind);
        setNeedHead(false);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        // Must follow setContentView, since binding looks up views in the inflated layout; the
        // returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initHead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and listeners; a second unbind throws, so this must be the only
        // call.
        unbinder.unbind();
    }

}
