/*
 * Shows and edits the front and rear standard tire pressures, in BAR, for a Bluetooth
 * tire-pressure device, along with the safe range derived from each. loadData registers the
 * fragment for BLE broadcasts, styles the header, shows a default 2.4 BAR range, and after 3 s
 * asks the service for the front upper limit. setData divides each reported upper limit by 1.25 to
 * get the standard pressure, and after the front reply it requests the rear one. Picking a value
 * writes the upper limit (1.25×) to the device and, if that write succeeds, the lower limit
 * (0.75×) 3 s later.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Base.fragment.BaseIoTFM;
import cn.DorteMex.Activity.MyPersonCenter.view.IoTPickerDialog;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureSettingBugooAct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;

import com.core.android.widget.iconfont.IconFontTextView;

import data.broadcast.BleDataListener;
import data.broadcast.BroadcastRegistry;

public class IoTTirePressureSetOptionBARFM extends BaseIoTFM implements View.OnClickListener, FragmentUtils.ClickCallback, View.OnTouchListener, BleDataListener {

    /**
     * Returned by ButterKnife.bind in initView2 and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Header title, read from savedInstanceState under the same "className" key that newInstance
     * uses.
     */
    public String className;

    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.rl_bar_psi)
    public RelativeLayout rlBarPsi;
    @BindView(R.id.rl_font_bar_psi)
    public RelativeLayout rlFontBarPsi;
    @BindView(R.id.rl_behind_bar_psi)
    public RelativeLayout rlBehindBarPsi;
    @BindView(R.id.tv_behind_pressure)
    public TextView tvBehindPressure;
    @BindView(R.id.tv_front_pressure)
    public TextView tvFrontPressure;
    @BindView(R.id.tv_tire_bar_safe_behind)
    public TextView tvTireBarSafeBehind;
    @BindView(R.id.tv_tire_bar_safe_front)
    public TextView tvTireBarSafeFront;
    /**
     * The dialog last shown; onNumberSet closes it through this field, so it must be assigned
     * before the dialog can report a pick.
     */
    public IoTPickerDialog pickerDialog;

    /**
     * Puts the title into the fragment arguments under "className".
     */
    public static IoTTirePressureSetOptionBARFM newInstance(String name) {
        Bundle args = StringUtils.bundleOf("className", name);
        IoTTirePressureSetOptionBARFM fragment = new IoTTirePressureSetOptionBARFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_bar_setting;
    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            className = savedInstanceState.getString("className");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View rootView) {
        // Fills every @BindView field from rootView, including tv_back from the cn.dortemex.kf
        // package.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void loadData() {
        // Registers this fragment so that device replies reach setData; onDestroyView removes the
        // registration.
        BroadcastRegistry.getInstance().addListener(this);
        bugooActivity.setHeadColor(cn.dortemex.kf.R.color.head_white);
        vHead.setBackgroundResource(cn.dortemex.kf.R.color.head_white);
        tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_99));
        tvTitleName.setText(className);
        tvTitleName.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_33));
        // With the 2.4 default the range reads about 1.8 to 3.0 BAR (2.4 × 0.75, 2.4 × 1.25),
        // after formatOneDecimalSafe. It stays until the device answers.
        setSafeTireBar(tvTireBarSafeFront, 2.4d);
        setSafeTireBar(tvTireBarSafeBehind, 2.4d);
        //获取当前设置BAR值
        new Handler().postDelayed(() -> {
            if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                bugooActivity.mBluetoothLeService.getTire_pfu_uuid();
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BroadcastRegistry.getInstance().removeListener(this);
        FragmentUtils.removeCallback(this);
    }

    @OnClick({R.id.rl_behind_bar_psi, R.id.rl_font_bar_psi, cn.dortemex.kf.R.id.tv_back, R.id.rl_bar_psi})
    @Override
    public void onWidgetClick(View view) {
        // While the activity's canClick is false, every click is ignored, including back. The cast
        // assumes the host is IoTTirePressureSettingBugooAct.
        if (((IoTTirePressureSettingBugooAct) bugooActivity).canClick) {
            // rl_bar_psi is routed here but has no case, so taps on it do nothing.
            switch (view.getId()) {
                case cn.dortemex.kf.R.id.tv_back:
                    bugooActivity.onBackPressed();
                    break;
                case R.id.rl_font_bar_psi:
                    // Type 3 marks the front and 4 the rear in onNumberSet. The index fields
                    // preselect the last choice.
                    showPickerDialog(IoTTirePressureTools.pressureValues, def_bar_psi_front, 3, "选择前轮标准胎压");
                    break;
                case R.id.rl_behind_bar_psi:
                    showPickerDialog(IoTTirePressureTools.pressureValues, def_bar_psi_behind, 4, "选择后轮标准胎压");
                    break;
            }
        }
    }

    private void showPickerDialog(String[] barVersions, int checkedIndex, int type, String str) {
        pickerDialog = new IoTPickerDialog(getContext(), new IoTPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int checkId, String value) {
                // Both limits come from the picked string, for example "2.4" → 3.0 upper and 1.8
                // lower, apart from double rounding. A non-numeric value would make Double.valueOf
                // throw.
                double w_psi = Double.valueOf(value) * 1.25;
                double lower_limit = Double.valueOf(value) * 0.75;
                if (type == 3) {
                    def_bar_psi_front = checkId;
                    ConcatTextUtil.concatAndSet(value, " BAR", tvFrontPressure);
                    setSafeTireBar(tvTireBarSafeFront, Double.valueOf(value));
                    if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                        // The lower limit goes out only if the upper write returns true, and 3 s
                        // later. Its helper re-checks the activity and service at that time.
                        if (bugooActivity.mBluetoothLeService.setTire_pfu_uuid((float) w_psi)) {
                            new Handler().postDelayed(() -> setTire_pfl_uuid(lower_limit), 3000);
                        }
                    }
                } else if (type == 4) {
                    def_bar_psi_behind = checkId;
                    ConcatTextUtil.concatAndSet(value, " BAR", tvBehindPressure);
                    setSafeTireBar(tvTireBarSafeBehind, Double.valueOf(value));
                    if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                        if (bugooActivity.mBluetoothLeService.setTire_pru_uuid((float) w_psi)) {
                            new Handler().postDelayed(() -> setTire_prl_uuid(lower_limit), 3000);
                        }
                    }
                }
                // Runs after either branch. A type other than 3 or 4 only closes the dialog.
                pickerDialog.cancel();
            }

            private void setTire_pfl_uuid(double lower_limit) {
                if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                    bugooActivity.mBluetoothLeService.setTire_pfl_uuid((float) lower_limit);
                }
            }

            private void setTire_prl_uuid(double lower_limit) {
                if (bugooActivity != null && bugooActivity.mBluetoothLeService != null) {
                    bugooActivity.mBluetoothLeService.setTire_prl_uuid((float) lower_limit);
                }
            }
        }, barVersions, checkedIndex, type, str);
        pickerDialog.show();
    }

    // The safe range spans 75% to 125% of the standard pressure
    private void setSafeTireBar(TextView safeBar, double psiStr) {
        String frontPressure = psiStr * 1.25 + "";
        frontPressure = TextUtil.formatOneDecimalSafe(frontPressure);
        String backPressure = psiStr * 0.75 + "";
        backPressure = TextUtil.formatOneDecimalSafe(backPressure);
        safeBar.setText(backPressure + " BAR＜安全范围＜" + frontPressure + " BAR");
    }

    /**
     * Picker indices into IoTTirePressureTools.pressureValues for front and rear; updated on each pick so the
     * dialog reopens on the last choice.
     */
    public int def_bar_psi_front = 4;
    public int def_bar_psi_behind = 4;

    /**
     * data is the device's upper limit as a decimal string. Dividing by 1.25 recovers the standard
     * pressure, so "3.0" gives 2.4. UUIDs other than the two cases are ignored.
     */
    @Override
    public void setData(String data, String UUID) {
        // The device reports the upper limit, which is 1.25 times the standard pressure
        switch (UUID) {
            case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFU_UUID":
                String frontPressure = Double.valueOf(data) / 1.25 + "";
                frontPressure = TextUtil.formatOneDecimalSafe(frontPressure);
                ConcatTextUtil.concatAndSet(frontPressure, " BAR", tvFrontPressure);
                // The safe range is built from the rounded display text, not from the raw
                // quotient.
                setSafeTireBar(tvTireBarSafeFront, Double.valueOf(frontPressure));
                // The front reply starts the rear read, whose answer arrives in the TIRE_PRU_UUID
                // case.
                bugooActivity.mBluetoothLeService.getTire_pru_uuid();
                break;
            case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRU_UUID":
                String backPressure = Double.valueOf(data) / 1.25 + "";
                backPressure = TextUtil.formatOneDecimalSafe(backPressure);
                ConcatTextUtil.concatAndSet(backPressure, " BAR", tvBehindPressure);
                setSafeTireBar(tvTireBarSafeBehind, Double.valueOf(backPressure));
                break;
        }
    }
}
