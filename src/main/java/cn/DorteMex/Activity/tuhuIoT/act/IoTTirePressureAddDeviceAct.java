package cn.DorteMex.Activity.tuhuIoT.act;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.fragment.IoTTirePressureOpenBluetoothFragment;
import cn.DorteMex.android.R;

/**
 * 添加设备页面 (route /explore/addSmartDevice): opened from SmartDeviceBindActivity with "deviceType"
 * (1 BUGOO, 2 TT3N, 3 TT7, 4 TT7N); starts at the open-bluetooth
 * step, which goes on to the search for that device type.
 */
public class IoTTirePressureAddDeviceAct extends BaseIoTBugooAct {

    private int deviceType;

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tire_pressure);
        setHeadColor(R.color.head_white);

        deviceType = getIntent().getIntExtra("deviceType", 0);

        mFragment = IoTTirePressureOpenBluetoothFragment.newInstance("添加设备", deviceType);
        FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.fragment_container);
        FragmentUtils.show(mFragment);
    }
}
