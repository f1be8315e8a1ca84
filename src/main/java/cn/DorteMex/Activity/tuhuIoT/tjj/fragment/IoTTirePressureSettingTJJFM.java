/*
 * Shows the tire-pressure monitor's settings list and opens a detail screen for each row inside
 * the activity's fragment_container. The tire-swap row opens IoTTirePressureManualMatchFragment.
 * The pressure and temperature rows open IoTTirePressureSettingOptionTJJFM with option 10 or 11,
 * which selects the pressure or temperature section there. The display setup rows are shown only
 * for device type 1. The back button, onBackClick and onDestroyView each finish the activity.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.fragment.BaseIoTTJJFM;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTTJJAct;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class IoTTirePressureSettingTJJFM extends BaseIoTTJJFM implements View.OnClickListener, FragmentUtils.ClickCallback, View.OnTouchListener {
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    public String className;
    /**
     * Only 1 shows the display setup section; the value defaults to 10 when the argument is
     * absent.
     */
    public int deviceType;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    @BindView(R.id.rl_tire_exchange_matching)
    public RelativeLayout rlTireExchangeMatching;
    @BindView(R.id.tv_tire_exchange_matching)
    public TextView tvTireExchangeMatching;
    @BindView(R.id.rl_tire_pressure_setting)
    public RelativeLayout rlTirePressureSetting;
    @BindView(R.id.rl_tire_temperature_setting)
    public RelativeLayout rlTireTemperatureSetting;
    public Unbinder unbinder;
    @BindView(R.id.rl_voice_set)
    public RelativeLayout rlVoiceSet;
    @BindView(R.id.ll_display_setup)
    public LinearLayout llDisplaySetup;
    @BindView(R.id.rl_brightness_set)
    public RelativeLayout rlBrightnessSet;
    @BindView(R.id.tv_voice)
    public TextView tvVoice;

    /**
     * Puts the title and device type in the fragment arguments for initArguments.
     */
    public static IoTTirePressureSettingTJJFM newInstance(String className, int deviceType) {

        final Bundle args = new Bundle();
        args.putString("className",className);
        args.putInt("deviceType",deviceType);
        final IoTTirePressureSettingTJJFM fragment = new IoTTirePressureSettingTJJFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(@Nullable final Bundle bundle) {
        if (bundle != null) {
            className = bundle.getString("className");
            deviceType = bundle.getInt("deviceType",10);
        }
    }

    @Override
    public void initView2(final Bundle mSavedInstanceState, final View mRootView) {
        unbinder = ButterKnife.bind(this,mRootView);
        // The swap row's label is set here after binding.
        tvTireExchangeMatching.setText("轮胎对调");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_all_setting;
    }


    @Override
    @OnClick({2131302349, 2131301242, 2131301243, 2131301241, 2131301065, 2131301260})
    public void onWidgetClick(final View view) {
        switch (view.getId()) {
            case cn.dortemex.kf.R.id.tv_back: {
                // Back finishes the whole activity, while the option screen only goes back one
                // step.
                getActivity().finish();
                break;
            }
            case R.id.rl_tire_exchange_matching:
                //轮胎对调
                FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureManualMatchFragment.newInstance("轮胎对调"), R.id.fragment_container, false, true);
                break;

            case R.id.rl_tire_pressure_setting:
                //胎压设置
                FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureSettingOptionTJJFM.newInstance("胎压设置", 10), R.id.fragment_container, false, true);
                break;
            case R.id.rl_tire_temperature_setting:
                //胎温设置
                FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureSettingOptionTJJFM.newInstance("胎温设置", 11), R.id.fragment_container, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackClick() {
        getActivity().finish();
        return false;
    }

    @Override
    public void loadData() {
        if (deviceType==1){
            llDisplaySetup.setVisibility(View.VISIBLE);
        }else {
            llDisplaySetup.setVisibility(View.GONE);
        }
        //默认白色
        ((BaseIoTTJJAct) getActivity()).setHeadColor(cn.dortemex.kf.R.color.head_white);
        vHead.setBackgroundResource(cn.dortemex.kf.R.color.head_white);
        tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_99));
        tvTitleName.setText(className);
        tvTitleName.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_33));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the activity is finished; the binding throws if it is unbound
        // twice.
        unbinder.unbind();
        getActivity().finish();
    }

}
