/*
 * Shows the step that asks the user to switch Bluetooth on before searching for a tire-pressure
 * device, and only enables the next button once the adapter is on. loadData and onActivityResult
 * both read isBluetoothEnabled and set the toggle's label and color and the next button's opacity
 * and clickability to match. Taps on the toggle or the next button call requestBluetoothPermission
 * with one of two request codes. permissionSuccess then either opens the system enable-Bluetooth
 * prompt or replaces this fragment with the search step, passing deviceType forward.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.fragment.BaseIoTFM;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTPermissionCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.permission.PermissionHelper;

import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;

public class IoTTirePressureOpenBluetoothFragment extends BaseIoTFM implements View.OnClickListener, FragmentUtils.ClickCallback, IoTPermissionCallback {
    public Unbinder unbinder;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(cn.dortemex.kf.R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.v_open_bluetooth)
    public View vOpenBluetooth;
    @BindView(R.id.iftv_set_bluetooth)
    public IconFontTextView iftvSetBluetooth;
    @BindView(R.id.thv_next)
    public THDesignView thvNext;

    /**
     * Request codes given to requestBluetoothPermission and matched again in permissionSuccess and
     * permissionFailed, to tell a scan request apart from an enable request.
     */
    private final int REQ_BLUETOOTH_SCAN = 1000;
    private final int REQ_BLUETOOTH_ENABLE = 2000;

    public String className;
    public int deviceType;//1:BUGOO，2:太极经TT3N，3:太极经TT7，4:太极经TT7N

    @Override
    public int getLayoutId() {
        return R.layout.fragment_iot_tp_open_bluetooth;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        // Registers this fragment to receive permissionSuccess and permissionFailed, so it has to
        // run before any permission request is made.
        setRequestPermissionCallback(this);
        // With no saved state, className and deviceType keep their Java defaults of null and 0.
        if (savedInstanceState != null) {
            className = savedInstanceState.getString("className");
            deviceType = savedInstanceState.getInt("deviceType", 0);
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        unbinder = ButterKnife.bind(this, view);
        tvTips.getPaint().setFakeBoldText(true);
    }

    @Override
    public void loadData() {
        // isBluetoothEnabled also returns false when the connect permission is missing on Android
        // 12 and later, so that case gets the same dimmed next button at 0.5 opacity, unclickable,
        // and a gray label.
        if (!isBluetoothEnabled()) {
            iftvSetBluetooth.setText(cn.dortemex.kf.R.string.address_list_select_no);
            thvNext.setClickable(false);
            thvNext.setAlpha(0.5f);
            iftvSetBluetooth.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_tips_gray));
        } else {
            iftvSetBluetooth.setText(cn.dortemex.kf.R.string.address_list_select_action);
            thvNext.setClickable(true);
            thvNext.setAlpha(1f);
            iftvSetBluetooth.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_tips_blue));
        }

        // The header is white with gray back and title text, and the title shows className.
        bugooActivity.setHeadColor(cn.dortemex.kf.R.color.head_white);
        vHead.setBackgroundResource(cn.dortemex.kf.R.color.head_white);
        tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_99));
        tvTitleName.setText(className);
        tvTitleName.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_33));
    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; calling it a second time would throw, because the binding's unbind
        // rejects an already-cleared target.
        unbinder.unbind();
    }

    /**
     * Stores the values under the same "className" and "deviceType" keys that initArguments reads
     * from its bundle.
     */
    public static IoTTirePressureOpenBluetoothFragment newInstance(String className, int deviceType) {
        IoTTirePressureOpenBluetoothFragment fragment = new IoTTirePressureOpenBluetoothFragment();
        Bundle args = new Bundle();
        args.putString("className", className);
        args.putInt("deviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.v_open_bluetooth, cn.dortemex.kf.R.id.tv_back, R.id.thv_next})
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.tv_back:
                bugooActivity.onBackPressed();
                break;
            case R.id.v_open_bluetooth:
                // If Bluetooth is off, the enable flow starts and the disabled look is applied
                // right away; onActivityResult refreshes it when the system prompt returns. If
                // Bluetooth is already on, the next button is enabled without any request.
                if (!isBluetoothEnabled()) {
                    enableBluetoothByPermission();
                    iftvSetBluetooth.setText(cn.dortemex.kf.R.string.address_list_select_no);
                    iftvSetBluetooth.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_tips_gray));
                    thvNext.setAlpha(0.5f);
                } else {
                    iftvSetBluetooth.setText(cn.dortemex.kf.R.string.address_list_select_action);
                    iftvSetBluetooth.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_tips_blue));
                    thvNext.setClickable(true);
                    thvNext.setAlpha(1f);
                }
                break;
            case R.id.thv_next:
                // The search step opens only after permissionSuccess reports success for
                // REQ_BLUETOOTH_SCAN.
                scanLeDeviceByPermission();
                break;
        }
    }

    private void scanLeDeviceByPermission() {
        requestBluetoothPermission(REQ_BLUETOOTH_SCAN, true);
    }

    private void enableBluetoothByPermission() {
        requestBluetoothPermission(REQ_BLUETOOTH_ENABLE, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1, the code that permissionSuccess passes to startActivityForResult, is
        // handled. The result code is ignored and the adapter state is read again, so the UI
        // follows the real adapter state whether the user accepted or cancelled.
        if (requestCode == 1) {
            if (!isBluetoothEnabled()) {
                iftvSetBluetooth.setText(cn.dortemex.kf.R.string.address_list_select_no);
                thvNext.setClickable(false);
                iftvSetBluetooth.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_tips_gray));
                thvNext.setAlpha(0.5f);
            } else {
                iftvSetBluetooth.setText(cn.dortemex.kf.R.string.address_list_select_action);
                thvNext.setClickable(true);
                iftvSetBluetooth.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_tips_blue));
                thvNext.setAlpha(1f);
            }
        }
    }

    private boolean isBluetoothEnabled() {
        // On API 31 (S) and later, reading the adapter state needs BLUETOOTH_CONNECT, so without
        // that permission the method returns false instead of calling isEnabled. A null adapter
        // also gives false, and a SecurityException is reported through DTReportAPI and treated as
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionHelper.hasPermissions(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        try {
            return bugooActivity.mBluetoothAdapter != null && bugooActivity.mBluetoothAdapter.isEnabled();
        } catch (SecurityException e) {
            DTReportAPI.reportError(e, null);
            return false;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        if (requestCode == REQ_BLUETOOTH_SCAN) {
            // Swaps this fragment in R.id.fragment_container for the search step, which gets a
            // fixed title and the current deviceType.
            FragmentUtils.replaceFragment(getFragmentManager(), IoTTirePressureSearchBluetoothFragment.newInstance("添加设备", deviceType), R.id.fragment_container, false, false);
        } else if (requestCode == REQ_BLUETOOTH_ENABLE) {
            // The system prompt's answer comes back to onActivityResult under request code 1.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }

    @Override
    public void permissionFailed(int requestCode, boolean isNeverAsk) {
        // The settings dialog is shown only when isNeverAsk is false and the code is one of the
        // two Bluetooth codes; any other failure is silent.
        if (!isNeverAsk && (requestCode == REQ_BLUETOOTH_SCAN || requestCode == REQ_BLUETOOTH_ENABLE)) {
            PermissionHelper.showSettingsDialog(getActivity(), "当前操作", "访问蓝牙权限");
        }
    }

}
