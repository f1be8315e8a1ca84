/*
 * Top-level tire-pressure settings screen. deviceType decides whether the brightness and volume
 * block is shown, and only type 1 shows it. It also decides which sub-screen each settings row
 * opens in R.id.fragment_container. Brightness and volume are picked in an IoTPickerDialog, sent
 * to the Bluetooth LE service and shown in tvBrightness and tvVoice. Readings that arrive through
 * setData update the same labels, and a brightness reading triggers a request for the volume.
 * Pressing back or destroying the view finishes the host activity.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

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

import cn.DorteMex.Activity.Base.fragment.BaseIoTFM;
import cn.DorteMex.Activity.MyPersonCenter.view.IoTPickerDialog;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTBugooAct;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureSettingBugooAct;
import cn.DorteMex.Activity.tuhuIoT.tjj.fragment.IoTTirePressureSettingOptionTJJFM;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import data.broadcast.BleDataListener;
import data.broadcast.BroadcastRegistry;

public class IoTTirePressureSettingFM extends BaseIoTFM
        implements View.OnClickListener, FragmentUtils.ClickCallback, View.OnTouchListener,
        BleDataListener {

    @BindView(R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    public Unbinder unbinder;
    public String className;

    @BindView(R.id.tv_brightness)
    public TextView tvBrightness;
    @BindView(R.id.rl_brightness_set)
    public RelativeLayout rlBrightnessSet;
    @BindView(R.id.tv_voice)
    public TextView tvVoice;
    @BindView(R.id.rl_voice_set)
    public RelativeLayout rlVoiceSet;
    @BindView(R.id.rl_tire_pressure_setting)
    public RelativeLayout rlTirePressureSetting;
    @BindView(R.id.rl_tire_temperature_setting)
    public RelativeLayout rlTireTemperatureSetting;
    @BindView(R.id.rl_tire_exchange_matching)
    public RelativeLayout rlTireExchangeMatching;
    @BindView(R.id.ll_display_setup)
    public LinearLayout llDisplaySetup;
    /**
     * Device kind read from saved state, defaulting to 0; loadData and onWidgetClick branch on it.
     */
    public int deviceType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_all_setting;
    }

    /**
     * Stores the title and deviceType in the arguments Bundle under "className" and "deviceType".
     */
    public static IoTTirePressureSettingFM newInstance(String text, int deviceType) {
        Bundle args = new Bundle();
        args.putString("className", text);
        args.putInt("deviceType", deviceType);
        IoTTirePressureSettingFM fragment = new IoTTirePressureSettingFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        // Both values come only from saved state; without it, className stays null and deviceType
        // stays 0.
        if (savedInstanceState != null) {
            className = savedInstanceState.getString("className");
            deviceType = savedInstanceState.getInt("deviceType", 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BroadcastRegistry.getInstance().removeListener(this);
        // Finishing the activity here ties the activity's lifetime to this view: once the view is
        // destroyed, the whole settings activity closes.
        getActivity().finish();
    }

    @Override
    public void initView2(Bundle savedInstanceState, View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void loadData() {
        // Only deviceType 1 shows the brightness and volume block; every other value hides it,
        // including the default 0.
        if (deviceType == 1) {
            llDisplaySetup.setVisibility(View.VISIBLE);
        }
        else {
            llDisplaySetup.setVisibility(View.GONE);
        }

        BroadcastRegistry.getInstance().addListener(this);

        ((BaseIoTBugooAct) getActivity()).setHeadColor(R.color.head_white);
        vHead.setBackgroundResource(R.color.head_white);
        tvBack.setTextColor(getResources().getColor(R.color.gray_99));
        tvTitleName.setText(className);
        tvTitleName.setTextColor(getResources().getColor(R.color.gray_33));
    }

    @Override
    public boolean onBackClick() {
        getActivity().finish();
        return false;
    }

    @Override
    @OnClick({R.id.tv_back, R.id.rl_brightness_set, R.id.rl_voice_set, R.id.rl_tire_pressure_setting, R.id.rl_tire_temperature_setting, R.id.rl_tire_exchange_matching})
    public void onWidgetClick(View v) {
        if (!((IoTTirePressureSettingBugooAct) bugooActivity).canClick) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                bugooActivity.finish();
                break;
            case R.id.rl_brightness_set:
                // Brightness opens at index 0 with type 1, and volume opens at index 1 with type
                // 2; the picker callback branches on that type.
                showPickerDialog(IoTTirePressureTools.lightModes, 0, 1, "设置亮度");
                break;
            case R.id.rl_voice_set:
                showPickerDialog(IoTTirePressureTools.levels, 1, 2, "设置音量");
                break;
            case R.id.rl_tire_pressure_setting:
                // For pressure, type 1 opens IoTTirePressureSetOptionBARFM and types 2 to 4 open
                // the TJJ screen with argument 10; any other type opens nothing.
                if (deviceType == 1) {
                    FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureSetOptionBARFM.newInstance("胎压设置"), R.id.fragment_container, false, true);
                }
                else if (deviceType == 2 || deviceType == 3 || deviceType == 4) {
                    FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureSettingOptionTJJFM.newInstance("胎压设置", 10), R.id.fragment_container, false, true);
                }
                break;
            case R.id.rl_tire_temperature_setting:
                // Unlike the pressure row, every type other than 1 opens the TJJ screen, here with
                // argument 11.
                if (deviceType == 1) {
                    FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureSetOptionTemperatureFM.newInstance("胎温设置"), R.id.fragment_container, false, true);
                }
                else {
                    FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureSettingOptionTJJFM.newInstance("胎温设置", 11), R.id.fragment_container, false, true);
                }
                break;
            case R.id.rl_tire_exchange_matching:
                // Both branches open the same fragment; only the title differs by deviceType.
                if (deviceType == 1) {
                    FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureExchangeMatchingFragment.newInstance("轮胎调换学习"), R.id.fragment_container, false, true);
                }
                else {
                    FragmentUtils.showFragment(getFragmentManager(), IoTTirePressureExchangeMatchingFragment.newInstance("轮胎对调"), R.id.fragment_container, false, true);
                }
                break;

        }
    }

    public IoTPickerDialog pickerDialog;

    private void showPickerDialog(String[] distanceValues, final int defNum, int type, String title) {
        pickerDialog = new IoTPickerDialog(getContext(), new IoTPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int index, String content) {
                // content must parse as an integer; that number is sent to the service and also
                // indexes levels for the label, so it must be within the array's bounds.
                if (type == 2) {
                    // The label changes only when the service is present; otherwise the picker
                    // just closes and nothing is sent or shown.
                    if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                        bugooActivity.mBluetoothLeService.setTire_volume_uuid(Integer.valueOf(content));
                        tvVoice.setText(IoTTirePressureTools.levels[Integer.valueOf(content)]);
                    }
                }
                else if (type == 1) {
                    // Brightness works the same way: the parsed number is sent and also indexes
                    // lightModes.
                    if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                        bugooActivity.mBluetoothLeService.setTire_breathe_uuid(Integer.valueOf(content));
                        tvBrightness.setText(IoTTirePressureTools.lightModes[Integer.valueOf(content)]);
                    }
                }

                // The dialog closes in every case, including when no service was available.
                pickerDialog.cancel();
            }
        }, distanceValues, defNum, type, title);
        pickerDialog.show();

    }

    @Override
    public void setData(String value, String UUID) {
        // value arrives as text and is parsed to index the label arrays, so it must be an integer
        // within each array's range.
        switch (UUID) {
            case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_VOLUME_UUID":
                tvVoice.setText(IoTTirePressureTools.levels[Integer.valueOf(value)]);
                break;
            case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_BREATHE_UUID":
                tvBrightness.setText(IoTTirePressureTools.lightModes[Integer.valueOf(value)]);
                // brightness received, request the volume next
                bugooActivity.mBluetoothLeService.getTire_volume_uuid();
                break;
        }
    }
}
