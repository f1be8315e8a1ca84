/*
 * Edits the tire-pressure monitor's alert limits: either the upper and lower pressure limits or
 * the high-temperature threshold, chosen by the settingOption argument. On loadData it asks
 * TpmsOrder to read the current settings and registers a lasting callback that copies each
 * settings result into the hosting BaseIoTTJJAct, which holds the shared values. A picker choice
 * writes one value into the activity. writeSettings then sends all three values back to the
 * device, and a success triggers a fresh read. The labels and the picker bounds are refreshed from
 * the activity's values on the UI thread.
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
import cn.DorteMex.Activity.MyPersonCenter.view.IoTPickerDialog;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTTJJAct;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;

import com.clj.Tpms.bean.SettingInfo;
import com.core.android.widget.iconfont.IconFontTextView;

import com.clj.Tpms.interfaces.StatusCallBack;
import com.clj.Tpms.interfaces.TireSettingCallBack;
import com.clj.Tpms.core.TpmsOrder;

public class IoTTirePressureSettingOptionTJJFM extends BaseIoTTJJFM implements View.OnClickListener, FragmentUtils.ClickCallback, View.OnTouchListener {
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    /**
     * Title text shown in the header, set from the arguments.
     */
    public String className;
    /**
     * 10 shows the pressure limit rows and any other value shows the temperature row; the settings
     * list passes 10 or 11.
     */
    public int settingOption;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    @BindView(R.id.ll_all_bar)
    public LinearLayout llAllBar;

    @BindView(R.id.tv_up_pressure)
    public TextView tvUpPressure;
    @BindView(R.id.tv_low_pressure)
    public TextView tvLowPressure;

    @BindView(R.id.ll_all_temperature)
    public LinearLayout llAllTemperature;
    /**
     * Returned by ButterKnife.bind in initView2 and released in onDestroyView; unbinding nulls
     * every bound view field.
     */
    public Unbinder unbinder;
    /**
     * Latest picker, kept so its own listener can close it after a choice.
     */
    public IoTPickerDialog pickerDialog;

    @BindView(R.id.rl_bar_up)
    public RelativeLayout rlBarUp;
    @BindView(R.id.rl_bar_low)
    public RelativeLayout rlBarLow;
    @BindView(R.id.tv_temperature_threshold)
    public TextView tvTemperatureThreshold;
    @BindView(R.id.rl_temperature_threshold)
    public RelativeLayout rlTemperatureThreshold;



    /**
     * Lower bound for the upper-limit picker, taken from the current lower limit on each refresh;
     * "26" until the first settings read.
     */
    public String BarUp_low = "26";
    /**
     * Upper bound for the lower-limit picker, taken from the current upper limit; "9" until the
     * first read, which leaves that picker's list empty.
     */
    public String BarLow_Up = "9";
    /**
     * Puts the title and option in the fragment arguments, where initArguments reads them back.
     */
    public static IoTTirePressureSettingOptionTJJFM newInstance(String className, int settingOption) {

        Bundle args = new Bundle();
        args.putString("className",className);
        args.putInt("settingOption",settingOption);
        IoTTirePressureSettingOptionTJJFM fragment = new IoTTirePressureSettingOptionTJJFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            className = bundle.getString("className");
            // A missing option falls back to 10, the pressure view.
            settingOption = bundle.getInt("settingOption",10);
        }
    }

    @Override
    public void initView2(Bundle mSavedInstanceState, View mRootView) {
        unbinder = ButterKnife.bind(this, mRootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_bar_setting_tjj;
    }

    @Override
    @OnClick({2131302349, 2131301055, 2131301053, 2131301236})
    public void onWidgetClick(View view) {
        // Each row opens the picker with its own range, initial index and type code. The type code
        // (7 upper, 8 lower, 9 temperature) decides which activity value onNumberSet updates.
        switch (view.getId()) {
            case cn.dortemex.kf.R.id.tv_back: {
                // Back here returns to the previous screen, while the settings list finishes the
                // activity.
                getActivity().onBackPressed();
                break;
            }
            case R.id.rl_bar_low:
                //胎压下限设置
                showPickerDialog(initBarLowRange(BarLow_Up), 8, 8, "胎压下限设置");
                break;
            case R.id.rl_bar_up:
                //胎压上限设置
                showPickerDialog(initBarUpRange(BarUp_low), 7, 7, "胎压上限设置");
                break;
            case R.id.rl_temperature_threshold:
                //轮胎高温报警阈值
                showPickerDialog(IoTTirePressureTools.highTemperatureValues, 10, 9, "轮胎高温报警阈值");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void loadData() {
        if (settingOption == 10) {
            llAllBar.setVisibility(View.VISIBLE);
            llAllTemperature.setVisibility(View.GONE);
        } else {
            llAllBar.setVisibility(View.GONE);
            llAllTemperature.setVisibility(View.VISIBLE);
        }
        // The one-shot read refreshes the labels from values the activity already holds. The
        // lasting listener registered next is the one that stores device results into the
        // activity.
        getTireSetting();
        initTireSettingDataListener();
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
        unbinder.unbind();
        FragmentUtils.removeCallback(this);
        // Drops the lasting callback so TpmsOrder stops calling into this fragment after its views
        // are unbound.
        TpmsOrder.getInstance().setTireSettingCallback(null);
    }

    /**
     * 获取胎压设置
     */
    public void getTireSetting() {
        TpmsOrder.getInstance().readSettings(new TireSettingCallBack() {
            @Override
            public void onTireSettingResult(boolean success, SettingInfo info) {
                // info is not read here; the labels show whatever the activity already holds.
                if (success) {
                    refreshTireSettingUI(IoTTirePressureSettingOptionTJJFM.this);
                }
            }
        });

    }

    /**
     * 实时返回胎压设置信息数据监听
     */
    private void initTireSettingDataListener() {
        TpmsOrder.getInstance().setTireSettingCallback(new TireSettingCallBack() {
            @Override
            public void onTireSettingResult(boolean success, SettingInfo info) {

                if (success) {
                    // The settings frame carries the upper and lower pressure limits in the two
                    // bytes SettingInfo names mode and hardware version (value / 10, as written).
                    ((BaseIoTTJJAct) getActivity()).setTirePressureUp(info.getMode_version());
                    ((BaseIoTTJJAct) getActivity()).setTirePressureLow(info.getHardware_version());
                    ((BaseIoTTJJAct) getActivity()).setTireTemperature(info.getTemperature());
                    refreshTireSettingUI(IoTTirePressureSettingOptionTJJFM.this);
                }

            }
        });
    }

    /**
     * 刷新胎压设置页面数据显示
     */
    public static void refreshTireSettingUI(IoTTirePressureSettingOptionTJJFM obj) {
        obj.setTireSettingUI();
    }

    /**
     * 胎压设置页面数据显示赋值
     */
    private void setTireSettingUI() {
        // A detached fragment has no activity to post to, so the refresh is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the views may have been unbound between posting and
                // running, and unbinding nulls tvUpPressure.
                if (getActivity() == null || tvUpPressure == null) {
                    return;
                }
                // The cross assignment makes the upper-limit picker start at the current lower
                // limit and the lower-limit picker end below the current upper limit.
                BarUp_low = ((BaseIoTTJJAct) getActivity()).getTirePressureLow();
                BarLow_Up = ((BaseIoTTJJAct) getActivity()).getTirePressureUp();
                tvUpPressure.setText(((BaseIoTTJJAct) getActivity()).getTirePressureUp() + " BAR");
                tvLowPressure.setText(((BaseIoTTJJAct) getActivity()).getTirePressureLow() + " BAR");
                tvTemperatureThreshold.setText(((BaseIoTTJJAct) getActivity()).getTireTemperature() + " ℃");
            }
        });
    }

    /**
     * 显示滚轮picker
     */
    private void showPickerDialog(String[] data, int currentIndex, final int type, String typeName) {
        // An empty range shows no dialog, for example the lower-limit list built from the initial
        // "9".
        if (data.length <= 0) {
            return;
        }
        pickerDialog = new IoTPickerDialog(getContext(), new IoTPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int which, String time) {
                if (type == 7) {
                    //上限
                    if (getActivity() != null)
                        ((BaseIoTTJJAct) getActivity()).setTirePressureUp(time + "");
                } else if (type == 8) {
                    //下限
                    if (getActivity() != null)
                        ((BaseIoTTJJAct) getActivity()).setTirePressureLow(time + "");
                } else if (type == 9) {
                    //温度
                    if (getActivity() != null)
                        ((BaseIoTTJJAct) getActivity()).setTireTemperature(time + "");
                }
                // Every choice, of whatever type, sends all three values held by the activity in
                // one write.
                if (getActivity() != null)
                    setTireSetting();
                pickerDialog.cancel();
            }
        }, data, currentIndex, type, typeName);
        pickerDialog.show();
    }


    /**
     * 生成胎压上限滚轮数据
     */
    private String[] initBarUpRange(String barUp_low) {
        String[] data;
        // The bound must parse as a float or Float.valueOf throws. Values under 6 are read as BAR
        // and scaled to tenths, and larger values are taken as already in tenths.
        float BarUp_low = Float.valueOf(barUp_low);
        int Barlow_Up = (int) (BarUp_low<6?BarUp_low*10:BarUp_low);
        // The list never starts below 26 tenths, which is 2.6 BAR.
        if (Barlow_Up<=26){
            Barlow_Up = 26;
        }
        // The range runs from the bound to 60 tenths inclusive. For "3.0", 30 gives 31 entries
        // from "3.0 BAR" to "6.0 BAR"; the default "26" gives 35 entries starting at "2.6 BAR".
        data = new String[61 - Barlow_Up];
        for (int i = 0; i < 61 - Barlow_Up; i++) {
            data[i] = (float) (i+Barlow_Up) / 10 + " BAR";

        }
        data.toString();
        return data;
    }
    /**
     * 生成胎压下限滚轮数据
     */
    private String[] initBarLowRange(String barLow_Up) {

        String[] data;
        float BarLow_Up = Float.valueOf(barLow_Up);
        // Same scaling as initBarUpRange, except that a value of exactly 6 is also scaled, to 60,
        // and then capped below.
        int Barlow_Up = (int) (BarLow_Up<=6?BarLow_Up*10:BarLow_Up);
        // Capped at 39 tenths, so the list holds at most 30 entries, ending at "3.8 BAR".
        if(Barlow_Up>=39){
            Barlow_Up = 39;
        }
        // Entries run from 9 tenths up to one below the bound. For "3.0", 30 gives 21 entries from
        // "0.9 BAR" to "2.9 BAR".
        data = new String[Barlow_Up - 9];
        for (int i = 0; i < Barlow_Up - 9; i++) {
            data[i] = (float) (i+9) / 10 + " BAR";

        }
        data.toString();
        return data;
    }
    /**
     * 设置胎压
     */
    public void setTireSetting() {
        // Sends the upper limit, lower limit and temperature as read from the activity at call
        // time. The callback shows a toast and, on success, reads the settings again so the labels
        // follow the device.
        TpmsOrder.getInstance().writeSettings(new StatusCallBack() {
            @Override
            public void onStatusChanged(boolean success) {
                if (success) {
                    NotifyMsgHelper.showMessage(TuHuApplication.getInstance(), "设置成功", false);
                    getTireSetting();
                } else {
                    NotifyMsgHelper.showMessage(TuHuApplication.getInstance(), "设置失败,请重试", false);
                }
            }
        }, ((BaseIoTTJJAct) getActivity()).getTirePressureUp(), ((BaseIoTTJJAct) getActivity()).getTirePressureLow(), ((BaseIoTTJJAct) getActivity()).getTireTemperature());
    }


}
