/*
 * Shows live pressure and temperature for four tires, read over Bluetooth from a tire pressure
 * host unit, and raises alarm text and red colouring when a tire reports a fault. onCreate binds
 * the views and asks for Bluetooth permission; only when it is granted does secondOnCreate resolve
 * the device from the MAC extra, save its name, MAC and type to preferences, build the per-tire
 * view arrays, connect and register a tyre listener. doSomething receives connection states: 5
 * starts a handshake whose success saves the device and requests the full tyre list, and 6
 * schedules a reconnect after ten seconds. Every tyre list passes through setTireUI, which posts
 * each tire to the UI thread, where setTireInfo paints it; the back and settings buttons stay
 * locked for three seconds after each resume.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.act;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTTJJAct;
import cn.DorteMex.Activity.tuhuIoT.IoTPermissionCallback;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.DinTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.clj.Tpms.bean.TyreInfo;
import com.clj.fastble.data.BleDevice;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import bluetooth.ValueConsumer;
import app.tyre.control.TpmsController;
import app.tyre.control.TpmsDataManager;
import com.clj.Tpms.core.TpmsFrameChannel;
import listener.HandshakeCallback;
import listener.TyreListCallback;
import com.clj.fastble.BleManager;
import com.clj.fastble.utils.TJJSharePrefHelper;

import java.util.ArrayList;
import java.util.List;

//胎记机主页
@Router("/explore/smartDeviceDetail")
public class IoTTirePressureMainTJJAct extends BaseIoTTJJAct implements View.OnClickListener, ValueConsumer<Integer>, IoTPermissionCallback {
    private static final String TAG = "IoTTirePressureMainTJJAct";
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, so the bound view fields are
     * only valid between those two calls.
     */
    public Unbinder unbinder;
    /**
     * Fetched lazily in secondOnCreate, together with the adapter below, and set back to null in
     * onDestroy.
     */
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    @BindView(R.id.v_fount_left)
    public View vFL;
    @BindView(R.id.v_fount_right)
    public View vFR;
    @BindView(R.id.v_behind_left)
    public View vBL;
    @BindView(R.id.v_behind_right)
    public View vBR;
    @BindView(R.id.tv_pressure_front_left)
    public DinTextView tvPressureFL;
    @BindView(R.id.tv_pressure_front_right)
    public DinTextView tvPressureFR;
    @BindView(R.id.tv_pressure_behind_left)
    public DinTextView tvPressureBL;
    @BindView(R.id.tv_pressure_behind_right)
    public DinTextView tvPressureBR;
    /**
     * Built by initView in the order front-right, front-left, rear-right, rear-left; setTireInfo
     * indexes it with tire id minus one, so tire id 1 paints the front-right view.
     */
    public DinTextView tvPressure[];

    @BindView(R.id.tv_pressure_temperature_front_left)
    public TextView tvPressureTemperatureFL;
    @BindView(R.id.tv_pressure_temperature_front_right)
    public TextView tvPressureTemperatureFR;
    @BindView(R.id.tv_pressure_temperature_behind_left)
    public TextView tvPressureTemperatureBL;
    @BindView(R.id.tv_pressure_temperature_behind_right)
    public TextView tvPressureTemperatureBR;
    /**
     * Same slot order as tvPressure, so one index addresses all the arrays for a single tire.
     */
    public TextView tvTemperature[];


    @BindView(R.id.tv_pressure_unit_front_left)
    public TextView tvPressureUnitFL;
    @BindView(R.id.tv_pressure_unit_front_right)
    public TextView tvPressureUnitFR;
    @BindView(R.id.tv_pressure_unit_behind_left)
    public TextView tvPressureUnitBL;
    @BindView(R.id.tv_pressure_unit_behind_right)
    public TextView tvPressureUnitBR;
    public TextView tvPressureUnit[];


    @BindView(R.id.tv_pressure_temperature_c_front_left)
    public TextView tvPressureTemperatureCFL;
    @BindView(R.id.tv_pressure_temperature_c_front_right)
    public TextView tvPressureTemperatureCFR;
    @BindView(R.id.tv_pressure_temperature_c_behind_left)
    public TextView tvPressureTemperatureCBL;
    @BindView(R.id.tv_pressure_temperature_c_behind_right)
    public TextView tvPressureTemperatureCBR;
    public TextView tvTemperatureC[];

    @BindView(R.id.ic_font_temperature_front_left)
    public TextView icFontTemperatureFL;
    @BindView(R.id.ic_font_temperature_front_right)
    public TextView icFontTemperatureFR;
    @BindView(R.id.ic_font_temperature_behind_left)
    public TextView icFontTemperatureBL;
    @BindView(R.id.ic_font_temperature_behind_right)
    public TextView icFontTemperatureBR;
    public TextView icFontTemperature[];


    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.tv_error_info)
    public TextView tvErrorInfo;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;

    /**
     * Each tire's background is switched between the alarm drawable and the normal drawable by
     * setTireInfo.
     */
    public View vTire[];

    //蓝牙权限请求码
    private final int REQ_BLUETOOTH_CONNECT = 1000;

    //胎记机设备设置参数
    public TJJSharePrefHelper tjjSave;

    //胎记设备
    public BluetoothDevice tjjDevice;

    /**
     * Taken from the "deviceType" extra, defaulting to 0; it is saved to preferences, and when it
     * is 2 the last character of each pressure string is dropped before display.
     */
    public int deviceType;

    /**
     * 连接蓝牙
     *
     * @param mac 蓝牙设备
     */
    private void connectDevice(BluetoothDevice mac) {
        // disConnect runs before initBle, so that the manager's device list has been gone through
        // before a new connection to the given device starts.
        disConnect();
        initBle(mac);
    }

    public static void disConnect() {
        List<BleDevice> deviceList = BleManager.k().f();
        // A null or empty list returns at once; otherwise the loop calls c with the a value of
        // each listed element.
        if (deviceList == null || deviceList.size() <= 0) {
            return;
        }

        for (int i = 0; i < deviceList.size(); i++) {
            BleManager.k().c(deviceList.get(i).a());
        }


    }

    public void doShakeHands(BluetoothDevice mac) {
        TpmsController.getInstance().fetchData(new HandshakeCallback() {
            @Override
            public void onResult(boolean success) {
                // Only a successful handshake has any effect here; on failure the screen keeps
                // waiting for later connection-state updates.
                if (success) {
                    NotifyMsgHelper.showToast(TuHuApplication.getInstance(), success ? "握手成功" : "握手失败", false);
                    // The device is saved to preferences only after the unit accepts the
                    // handshake; the full tyre list is then requested and the pairing hint dialog
                    // is closed.
                    tjjSave.putString("DEVICE_NAME", mac.getName());
                    tjjSave.putString("DEVICE_MAC", mac.getAddress());
                    tjjSave.putInt("DEVICE_TYPE", deviceType);
                    getAllTyreInfo();
                    hideTipsDialog();
                }
            }
        });
    }

    private void hideTipsDialog() {
        // alertDialog stays null until showChangeTireDialog has run, so this is a no-op when no
        // hint was shown.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void secondOnCreate() {
        // The MAC comes from the "DEVICE_MAC" extra, while the settings screen is later given the
        // same value under "deviceAddress".
        deviceType = getIntent().getIntExtra("deviceType", 0);
        setTJJDeviceName(getIntent().getStringExtra("deviceName"));
        setTJJDeviceAddress(getIntent().getStringExtra("DEVICE_MAC"));
        tjjSave = TJJSharePrefHelper.getInstance(getApplicationContext());

        //通过蓝牙地址获取设备实例
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager != null) {
                mBluetoothAdapter = mBluetoothManager.getAdapter();
            }
        }
        // The remote device is resolved from the saved address, and its own address and name then
        // overwrite the stored preference values before any connection is made.
        tjjDevice = mBluetoothAdapter.getRemoteDevice(getTJJDeviceAddress());
        tjjSave.putString("DEVICE_MAC", tjjDevice.getAddress());
        tjjSave.putString("DEVICE_NAME", tjjDevice.getName());
        tjjSave.putInt("DEVICE_TYPE", deviceType);

        // Assigned before initData begins connecting, so the base class field already points at
        // this activity when connection work starts.
        mCallbackParam = this;
        // initView has to run before initData, because tyre data arriving through the listener is
        // written into the view arrays that initView builds.
        initView();
        initData();

    }

    private void initData() {
        connectDevice(tjjDevice);
        initDataListener();
    }

    private void initView() {
        // Slot order FR, FL, BR, BL is the mapping from tire id to view: id 1 goes to slot 0,
        // through id 4 to slot 3.
        tvPressure = new DinTextView[]{tvPressureFR, tvPressureFL, tvPressureBR, tvPressureBL};
        tvTemperature = new TextView[]{tvPressureTemperatureFR, tvPressureTemperatureFL, tvPressureTemperatureBR, tvPressureTemperatureBL};
        tvPressureUnit = new TextView[]{tvPressureUnitFR, tvPressureUnitFL, tvPressureUnitBR, tvPressureUnitBL};
        tvTemperatureC = new TextView[]{tvPressureTemperatureCFR, tvPressureTemperatureCFL, tvPressureTemperatureCBR, tvPressureTemperatureCBL};
        icFontTemperature = new TextView[]{icFontTemperatureFR, icFontTemperatureFL, icFontTemperatureBR, icFontTemperatureBL};
        vTire = new View[]{vFR, vFL, vBR, vBL};

        // The header is restyled so the title, back icon and more icon appear in white over a
        // transparent bar.
        vHead.setBackgroundResource(android.R.color.transparent);
        tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        tvTitleName.setText("胎压监测器");
        tvTitleName.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        vMore.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        vMore.setVisibility(View.VISIBLE);
        tvErrorInfo.getPaint().setFakeBoldText(true);
    }

    private void initDataListener() {
        TpmsController.getInstance().setInterval(10);
        // Pushed updates from the controller and the one-off request in getAllTyreInfo both lead
        // into setTireUI; a callback with success false is ignored.
        TpmsController.getInstance().addTyreListener(new TyreListCallback() {
            @Override
            public void onTyreInfo(boolean success, ArrayList<TyreInfo> info) {
                if (success) { setTireUI(info); }
            }
        });
    }

    public void getAllTyreInfo() {
        // Requests the whole list once; it is called after a successful handshake and again when
        // the settings screen is opened.
        TpmsController.getInstance().requestTyreList(new TyreListCallback() {
            @Override
            public void onTyreInfo(boolean success, ArrayList<TyreInfo> info) {
                if (success) { setTireUI(info); }
            }
        });
    }

    private void setTireUI(ArrayList<TyreInfo> info) {
        // Fewer than four entries means nothing is painted; entries after the fourth are never
        // read.
        if (info == null || info.isEmpty() || info.size() < 4)
            return;
        // The error banner is hidden only when all of the first four tires report normal; for
        // example, three normal tires plus one abnormal tire make it visible.
        int visibility = info.get(0).isTireNoraml() && info.get(1).isTireNoraml()
                && info.get(2).isTireNoraml() && info.get(3).isTireNoraml() ? View.INVISIBLE : View.VISIBLE;
        for (int i = 0; i < 4; i++) {
            final int tireIndex = i;
            final int viewVisibility = visibility;
            // Each tire is posted separately to the UI thread because the callback thread is not
            // guaranteed to be the main thread; a finishing activity is skipped so its views are
            // not touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // The slot is chosen from the tire's own id rather than its position in the
                    // list, so the list order does not decide which view is painted.
                    setTireInfo(TextUtil.parseIntegerSafe(info.get(tireIndex).getTire_id()), info.get(tireIndex));
                    tvErrorInfo.setVisibility(viewVisibility);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tire_pressure_main);
        setHeadColor(cn.dortemex.kf.R.color.iot_bg_black);
        StatusBarUtil.setStatusBarMode(this, StatusBarUtil.getStatusBarMode(this));
        // Views are bound before permission is requested, because a grant leads to secondOnCreate,
        // which styles and fills those views.
        unbinder = ButterKnife.bind(this);
        setRequestPermissionCallback(this);
        initByPermission();
    }

    private void initByPermission() {
        requestBluetoothPermission(REQ_BLUETOOTH_CONNECT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are unbound first, then the reply handler and the Bluetooth references are
        // dropped.
        unbinder.unbind();
        // Drops the pending TPMS reply handler and detaches the tyre listener, so that no callbacks
        // reach a destroyed activity.
        TpmsFrameChannel.setReplyHandler(null);
        mBluetoothManager = null;
        mBluetoothAdapter = null;
        TpmsController.getInstance().addTyreListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // canClick is false for the next three seconds, blocking onClick and onBackPressed; the
        // delayed task checks the views for null before re-enabling them.
        canClick = false;
        tvBack.setClickable(false);
        vMore.setClickable(canClick);
        new Handler().postDelayed(() -> {
            canClick = true;
            if (tvBack != null && vMore != null) {
                tvBack.setClickable(true);
                vMore.setClickable(canClick);
            }
        }, 3000);
    }

    /**
     * 弹窗
     */
    public CommonAlertDialog alertDialog;

    /**
     * i is the tire id, starting at 1; pos is its array slot, and an id above 4 is ignored. The
     * alarm checks run in the order battery, temperature, pressure, leak and sensor failure, and
     * each one rewrites tvErrorInfo, so the last alarm that applies wins: a low battery plus a
     * slow leak ends up showing only the leak text.
     */
    public void setTireInfo(int i, TyreInfo tyreInfo) {
        //下标
        int pos = i - 1;
        if (pos > 3) {
            return;
        }
        // The wheel position text built from the tire id becomes the prefix of every alarm
        // message.
        String errorTitle = IoTTirePressureTools.getWheelPosition(i + "");
        tvTemperature[pos].setText(tyreInfo.getTemperature() + "");
        if (deviceType == 2) {
            // For device type 2 the pressure string loses its final character; for example, a
            // four-character value shows only its first three.
            tvPressure[pos].setText(tyreInfo.getPressure().substring(0, tyreInfo.getPressure().length() - 1));
        } else {
            tvPressure[pos].setText(tyreInfo.getPressure());
        }

        // A battery value of 1 raises the low-battery text and the alarm background, but leaves
        // the value colours unchanged.
        if (tyreInfo.getBattery() == 1) {
            tvErrorInfo.setText(errorTitle + "传感器低电报警");
            Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
            vTire[pos].setBackgroundResource(R.drawable.iot_tire_bg);
        }

        // Temperature colours are reset to white in the else branch, so a temperature alarm clears
        // itself on the next normal reading.
        if (tyreInfo.getTemperature_status() == 1) {
            tvErrorInfo.setText(errorTitle + "胎温异常");
            Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
            icFontTemperature[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            tvTemperature[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            tvTemperatureC[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            vTire[pos].setBackgroundResource(R.drawable.iot_tire_bg);
        } else {
            icFontTemperature[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            tvTemperature[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            tvTemperatureC[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        }

        // Status 1 is shown as pressure too high and status 2 as pressure too low; any other value
        // leaves this block untouched.
        if (tyreInfo.getPressure_status() == 1 || tyreInfo.getPressure_status() == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
            if (tyreInfo.getPressure_status() == 1) {
                ConcatTextUtil.concatAndSet(errorTitle, "胎压过高", tvErrorInfo);
            } else {
                ConcatTextUtil.concatAndSet(errorTitle, "胎压过低", tvErrorInfo);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
            tvPressure[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            tvPressureUnit[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            vTire[pos].setBackgroundResource(R.drawable.iot_tire_bg);
        }
        // A tire status of 1 is labelled a fast leak and 2 a slow leak; both turn the pressure and
        // unit text red.
        if (tyreInfo.getTire_status() == 1 || tyreInfo.getTire_status() == 2) {
            tvErrorInfo.setText(errorTitle + (tyreInfo.getTire_status() == 1 ? "快速泄气" : "慢泄气"));
            Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
            tvPressure[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            tvPressureUnit[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            vTire[pos].setBackgroundResource(R.drawable.iot_tire_bg);
        }

        // Checked last, so a failed sensor's "--" values and failure message replace anything the
        // earlier checks set for this tire.
        if (tyreInfo.getFailure_time_48() == 1) {
            tvPressure[pos].setText("--");
            tvTemperature[pos].setText("--");
            tvErrorInfo.setText(errorTitle + "传感器失效");
            Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
            vTire[pos].setBackgroundResource(R.drawable.iot_tire_bg);
            tvPressure[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
            tvPressureUnit[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
        }

        // Red is cleared only here, so a tire that was flagged turns white again once both
        // pressure and leak statuses return to 0 and the sensor has not failed. The normal
        // background also needs temperature and battery to be clear.
        if (tyreInfo.getFailure_time_48() != 1 && tyreInfo.getPressure_status() == 0 && tyreInfo.getTire_status() == 0) {
            tvPressure[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            tvPressureUnit[pos].setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            if (tyreInfo.getTemperature_status() == 0 && tyreInfo.getBattery() == 0) {
                vTire[pos].setBackgroundResource(R.drawable.iot_tire_bg_normal);
            }
        }
    }

    private void showChangeTireDialog() {
        // The content is right-aligned and an outside touch cannot close the dialog; the instance
        // is kept in alertDialog so that a successful handshake can dismiss it.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(IoTTirePressureMainTJJAct.this);
        builder.contentGravity = Gravity.RIGHT;
        builder.content = "胎压主机发出“Bi”一声，短按一下胎压主机的设置键（左键），即可完成手机和胎压设备的连接。";
        alertDialog =    builder.setConfirmText("确认")
                    .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            alertDialog.dismiss();
                        }

                    })
                    .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Read by onClick and onBackPressed; onResume sets it to false and then back to true three
     * seconds later.
     */
    public boolean canClick = false;

    @Override
    public void doSomething(Integer connectionState) {
        // Only states 5 and 6 are handled; any other value is ignored.
        switch (connectionState) {
            // 已连接，开始握手
            case 5:
                NotifyMsgHelper.showToast(this, "开始握手", false);
                // With no current device, the user is shown how to confirm pairing on the host
                // unit. The handshake starts either way, and the dialog is closed when it
                // succeeds.
                // No device serial cached by an earlier handshake means no current device.
                if (TpmsDataManager.Holder.getInstance().getCachedData() == null) {
                    showChangeTireDialog();
                }
                doShakeHands(tjjDevice);
                break;

            // 断开后 10 秒重连
            case 6:
                // The reconnect runs ten seconds later, and only if the activity is not finishing
                // by then; the "断连" toast is shown straight away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            reconnectDevice(IoTTirePressureMainTJJAct.this, tjjDevice);
                        }
                    }
                }, 10000);
                NotifyMsgHelper.showToast(this, "断连", true);
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_back,
            R.id.v_more
    })
    @SensorsDataInstrumented
    public void onClick(View v) {
        // While locked the tap does nothing, yet the analytics call below still records it because
        // it sits outside this check.
        if (canClick) {
            switch (v.getId()) {
                case cn.dortemex.kf.R.id.tv_back:
                    finish();
                    break;
                case R.id.v_more:
                    // The settings screen receives the saved name and address, and the tyre list
                    // is requested again at the same time.
                    Intent intentM = new Intent(this, IoTTirePressureSettingTJJAct.class);
                    intentM.putExtra("deviceName", getTJJDeviceName());
                    intentM.putExtra("deviceAddress", getTJJDeviceAddress());
                    startActivity(intentM);
                    getAllTyreInfo();
                    break;
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // During the three-second lock the back press is swallowed; otherwise the tyre listener is
        // detached before the activity finishes.
        if (canClick) {
            super.onBackPressed();
            TpmsController.getInstance().addTyreListener(null);
            finish();
        }
    }

    /**
     * Static entry point used by the delayed reconnect task to reach the private connectDevice on
     * the given activity.
     */
    public static void reconnectDevice(IoTTirePressureMainTJJAct act, BluetoothDevice device) {
        act.connectDevice(device);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // 1000 is the value of REQ_BLUETOOTH_CONNECT; a grant for any other request code does not
        // start the screen.
        if (requestCode == 1000) {
            secondOnCreate();
        }
    }

    @Override
    public void permissionFailed(int requestCode, boolean always) {
        // Any denial shows the tip and closes the screen, whatever the value of always.
        NotifyMsgHelper.showTip(this, "访问当前页面需要蓝牙访问权限！");
        finish();
    }
}
