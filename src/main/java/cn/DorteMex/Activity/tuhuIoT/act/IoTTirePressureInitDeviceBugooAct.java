/*
 * Hosts a single fragment. onCreate sets the layout and the header colour, reads the integer extra
 * "deviceType" (0 when absent), then builds an IoTTirePressureOpenBluetoothFragment from a title
 * string and that type. It adds the fragment into fragment_container and shows it. onResume adds
 * nothing beyond the superclass.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.fragment.IoTTirePressureOpenBluetoothFragment;
import cn.DorteMex.android.R;

/**
 * 添加设备页面
 */
public class IoTTirePressureInitDeviceBugooAct extends BaseIoTBugooAct {
    private static final String TAG = "TirePressureInitDeviceAct";

    private int deviceType;

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tire_pressure);
        setHeadColor(R.color.head_white);

        // Must be read before initData runs, because the fragment receives this value only at
        // construction.
        deviceType = getIntent().getIntExtra("deviceType",0);

        initView();
        initData();
    }


    private void initView() {

    }

    private void initData() {

        mFragment = IoTTirePressureOpenBluetoothFragment.newInstance("添加设备", deviceType);
        // setContentView has already run in onCreate, so the fragment_container view exists when
        // the fragment is attached to it.
        FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.fragment_container);
        FragmentUtils.show(mFragment);
    }

    @Override protected void onResume() {
        super.onResume();

    }
}
