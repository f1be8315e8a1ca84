/*
 * Runs a BLE scan for a tire-pressure sensor of the chosen type and, once one is found, lets the
 * user open the matching main activity. loadData installs a scan callback on ScanManager, starts
 * scanning and arms a 5-second timeout. A match stops the scan, cancels the timeout and shows the
 * result view 2 seconds later; the timeout instead shows the error view. setUI switches between
 * the searching, result and error states, and search-again restarts the same cycle. For type 1 the
 * found device is stored on the host activity; for types 2 to 4 it is kept in tjjDeviceName and
 * tjjDeviceAddress.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.Base.fragment.BaseIoTFM;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureMainBugooAct;
import cn.DorteMex.Activity.tuhuIoT.tjj.act.IoTTirePressureMainTJJAct;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sdk.ts.bugoosdk.BugooLeScanCallback;
import com.sdk.ts.bugoosdk.ScanManager;
import com.sdk.ts.bugoosdk.utils.Utils;

import com.clj.fastble.utils.TJJSharePrefHelper;

public class IoTTirePressureSearchBluetoothFragment extends BaseIoTFM implements View.OnClickListener, FragmentUtils.ClickCallback {
    public Unbinder unbinder;

    public String className;

    @BindView(cn.DorteMex.android.R.id.v_head)
    public RelativeLayout vHead;
    @BindView(R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(cn.DorteMex.android.R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(cn.DorteMex.android.R.id.v_more)
    public IconFontTextView vMore;
    @BindView(cn.DorteMex.android.R.id.ll_searching)
    public View llSearching;
    @BindView(cn.DorteMex.android.R.id.rl_search_result)
    public View rlSearchResult;
    @BindView(cn.DorteMex.android.R.id.tv_bluetooth_device)
    public TextView tvBluetoothDevice;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(cn.DorteMex.android.R.id.ll_search_bluetooth)
    public View llSearchBluetooth;
    @BindView(cn.DorteMex.android.R.id.tv_search_again)
    public View tvSearchAgain;

    private ScanManager mScanManager;
    /**
     * The scan callback can overwrite this with the value IoTTirePressureTools derives from the
     * found device's name.
     */
    public int deviceType;//1:BUGOO，2:太极经TT3N

    public static IoTTirePressureSearchBluetoothFragment newInstance(String className, int deviceType) {
        IoTTirePressureSearchBluetoothFragment fragment = new IoTTirePressureSearchBluetoothFragment();
        Bundle args = new Bundle();
        args.putString("className", className);
        args.putInt("deviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return cn.DorteMex.android.R.layout.fragment_iot_tp_search_bluetooth;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            className = savedInstanceState.getString("className");
            deviceType = savedInstanceState.getInt("deviceType", 0);
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        unbinder = ButterKnife.bind(this, view);
        vMore.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), className, "", tvTitleName);
        // The searching panel is shown before the scan starts.
        setUI(0);
        // tjjSave is created only for types 2 to 4, and the device-row click for those types
        // releases it.
        if (deviceType == 2 || deviceType == 3 || deviceType == 4) {
            tjjSave = TJJSharePrefHelper.getInstance(getActivity().getApplicationContext());
        }
        mScanManager = ScanManager.getInstance(getActivity().getApplication());
        mBugooLeScanCallback = (bluetoothDevice, i, bytes) -> {
            // The advertisement bytes become a hex string; a type-1 device matches when that
            // string contains the fixed marker in either upper or lower case.
            String xx = Utils.bytesToHex(bytes);
            if (deviceType == 1) {
                if (!TextUtils.isEmpty(xx) && (xx.contains("678B8A4746E94600570151BB".toUpperCase()) || xx.contains("678B8A4746E94600570151BB".toLowerCase()))) {
                    // Returns when the fragment is no longer attached, before the host activity is
                    // touched.
                    if (getActivity() == null) return;
                    bugooActivity.setDeviceName(bluetoothDevice.getName());
                    bugooActivity.setDeviceAddress(bluetoothDevice.getAddress());

                    tvBluetoothDevice.setText(bugooActivity.getDeviceName() + "");
                    tvBluetoothDevice.setTag(bugooActivity.getDeviceAddress() + "");

                    // The result view appears 2 seconds after a match, while the scan stops and
                    // the 5-second timeout is removed at once, so the timeout cannot switch to the
                    // error view.
                    handler.postDelayed(() -> setUI(1), 2000);

                    mScanManager.scanLeDevice(false);
                    if (handler != null && runnable != null) handler.removeCallbacks(runnable);
                }
            } else if (deviceType == 2 || deviceType == 3 || deviceType == 4) {
                // Types 2 to 4 match by name alone: the name must be non-empty and give a non-zero
                // IoTTirePressureTools.getDeviceType. That value replaces deviceType, so a scan
                // started as type 2 can end as 3 or 4.
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName()) && IoTTirePressureTools.getDeviceType(bluetoothDevice.getName()) != 0) {
                    deviceType = IoTTirePressureTools.getDeviceType(bluetoothDevice.getName());
                    tjjDeviceName = bluetoothDevice.getName();
                    tjjDeviceAddress = bluetoothDevice.getAddress();
                    StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), tjjDeviceName, "", tvBluetoothDevice);
                    tvBluetoothDevice.setTag(tjjDeviceAddress + "");

                    handler.postDelayed(() -> setUI(1), 2000);

                    mScanManager.scanLeDevice(false);
                    if (handler != null && runnable != null) handler.removeCallbacks(runnable);
                }
            }
        };
        // The callback is installed before scanning starts, so no early result is missed.
        mScanManager.setBugooLeScanCallback(mBugooLeScanCallback);
        mScanManager.scanLeDevice(true);
        searchTimer();
    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the scan and cancels the pending timeout and result display so they cannot run
        // setUI on views that unbind has cleared.
        if (mScanManager != null) mScanManager.scanLeDevice(false);
        // Passing null clears both the timeout runnable and any pending setUI(1) posted by a
        // match.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({cn.DorteMex.android.R.id.tv_bluetooth_device, R.id.tv_back, cn.DorteMex.android.R.id.tv_search_again})
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                bugooActivity.onBackPressed();
                break;
            case cn.DorteMex.android.R.id.tv_search_again:
                // Shows the searching state again, restarts scanning and arms a new 5-second
                // timeout.
                setUI(0);
                mScanManager.scanLeDevice(true);
                searchTimer();
                break;
            case cn.DorteMex.android.R.id.tv_bluetooth_device:
                // Type 1 forwards the name and address stored on the host activity. Finishing the
                // host activity after the launch drops the whole setup flow from the back stack.
                if (deviceType == 1) {
                    Intent intent = new Intent(getActivity(), IoTTirePressureMainBugooAct.class);
                    intent.putExtra("deviceType", 1);
                    intent.putExtra("device", "BUGOO");
                    intent.putExtra("deviceName", bugooActivity.getDeviceName());
                    intent.putExtra("deviceAddress", bugooActivity.getDeviceAddress());
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // tjjDeviceAddress is still "" until a device matches, so a tap before that
                    // does nothing.
                    if (TextUtils.isEmpty(tjjDeviceAddress)) return;
                    tjjSave.release();
                    Intent intent = new Intent(getActivity(), IoTTirePressureMainTJJAct.class);
                    intent.putExtra("DEVICE_NAME", tjjDeviceName);
                    intent.putExtra("DEVICE_MAC", tjjDeviceAddress);
                    intent.putExtra("deviceType", deviceType);
                    // Types 3 and 4 get their own "device" label; any other value falls back to
                    // TT3N.
                    if (deviceType == 3) {
                        intent.putExtra("device", "TT7");
                    } else if (deviceType == 4) {
                        intent.putExtra("device", "TT7N");
                    } else {
                        intent.putExtra("device", "TT3N");
                    }
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Created with no arguments, so it uses the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Timeout: if no match arrives within the 5 seconds set by searchTimer, the scan stops and the
     * error state shows.
     */
    public Runnable runnable = () -> {
        mScanManager.scanLeDevice(false);
        setUI(2);
    };

    private void searchTimer() {
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Every call also reapplies the header colors. State 2 keeps rlSearchResult visible with
     * llError shown and the device row hidden, and any value other than 0, 1 or 2 changes only the
     * colors.
     */
    private void setUI(int state) {
        //0:扫描中，1:扫描结果，2:扫描异常
        vHead.setBackgroundResource(R.color.head_white);
        tvBack.setTextColor(getResources().getColor(R.color.gray_99));
        tvTitleName.setTextColor(getResources().getColor(R.color.gray_33));
        switch (state) {
            case 0:
                llSearching.setVisibility(View.VISIBLE);
                rlSearchResult.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                tvBluetoothDevice.setVisibility(View.GONE);
                break;
            case 1:
                llSearching.setVisibility(View.GONE);
                rlSearchResult.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                tvBluetoothDevice.setVisibility(View.VISIBLE);
                break;
            case 2:
                llSearching.setVisibility(View.GONE);
                rlSearchResult.setVisibility(View.VISIBLE);
                llError.setVisibility(View.VISIBLE);
                tvBluetoothDevice.setVisibility(View.GONE);
                break;
        }
    }

    //蓝牙扫描回调
    private BugooLeScanCallback mBugooLeScanCallback;
    //太极经
    public TJJSharePrefHelper tjjSave;
    /**
     * Both start as "" so that the TextUtils.isEmpty check in onWidgetClick blocks the launch
     * until a device is found.
     */
    public String tjjDeviceName = "", tjjDeviceAddress = "";

}
