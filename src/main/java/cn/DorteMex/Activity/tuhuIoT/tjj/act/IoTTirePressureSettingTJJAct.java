/*
 * Hosts the tire-pressure settings screen. onCreate sets the layout and white status bar, copies
 * the device name and address from the intent into the base activity, and then adds the settings
 * fragment to fragment_container. After adding the fragment it asks TpmsController for the current
 * setting info. On success the upper and lower pressure limits and the temperature are stored
 * through the base activity's setters. onDestroy clears the fragments.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.act;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTTJJAct;
import cn.DorteMex.Activity.tuhuIoT.tjj.fragment.IoTTirePressureSettingTJJFM;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;

import app.tyre.control.TpmsController;

import com.clj.Tpms.bean.SettingInfo;

import listener.DateFormatHelper;

public class IoTTirePressureSettingTJJAct extends BaseIoTTJJAct {

    private Fragment mFragment;
    private static final String TAG = "TirePressureSettingAct";
    public boolean canClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_tire_pressure);
        setNeedHead(false);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.initStatusBar(this);

        // getStringExtra returns null when an extra is missing, and that null is passed on
        // unchanged.
        setTJJDeviceName(getIntent().getStringExtra("deviceName"));
        setTJJDeviceAddress(getIntent().getStringExtra("deviceAddress"));

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, removing every fragment still held by the support manager.
        FragmentUtils.clearFragments(getSupportFragmentManager());
    }

    private void initView() {

    }

    private void initData() {
        mFragment = IoTTirePressureSettingTJJFM.newInstance("通用设置", 2);
        // The fragment is added before the settings request is sent, so the reply may arrive while
        // the fragment is already showing.
        FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.fragment_container);

        getTireSetting();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getTireSetting(){
        TpmsController.getInstance().requestSettingInfo(new DateFormatHelper() {
            @Override
            public void onResult(boolean isSuccess, SettingInfo settingInfo) {
                // On failure nothing is stored, and any earlier limits and temperature stay in
                // place.
                if (isSuccess) {
                    // Upper and lower pressure limits sit in the two bytes SettingInfo names mode and
                    // hardware version, read as IoTTirePressureSettingOptionTJJFM reads them.
                    setTirePressureUp(settingInfo.getMode_version());
                    setTirePressureLow(settingInfo.getHardware_version());
                    setTireTemperature(settingInfo.getTemperature());
                }
            }
        });
    }

}
