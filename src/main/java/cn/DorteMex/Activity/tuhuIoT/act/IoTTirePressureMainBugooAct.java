/*
 * Shows live pressure and temperature for four tires from one Bugoo BLE sensor, and marks alarms
 * per wheel. onCreate reads the device name, address and type from the launching intent and binds
 * the views. It then binds BleService, after a Bluetooth permission grant on Android 12 and later.
 * While the activity is resumed, a broadcast receiver takes JSON tire packets, parses each with
 * Gson into IoTInfo, and setTireInfo paints the one wheel that packet names. The shared canClick
 * flag keeps back and settings disabled for 3 seconds after every resume. The receiver is
 * registered in onResume and removed in onPause, so those two calls must stay paired.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.model.IoTInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.permission.BluetoothPermissions;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.view.textview.DinTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.sdk.ts.bugoosdk.BleService;
import com.sdk.ts.bugoosdk.ScanManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 胎压首页（Bugoo 设备）
 */
@Router(value = "/explore/smartDeviceDetail")
public class IoTTirePressureMainBugooAct extends BaseIoTBugooAct implements View.OnClickListener {

    private static final String TAG = "TirePressureMainAct";

    /**
     * ButterKnife.bind in onCreate injects the fields below. They are null before that call, and
     * unbinder.unbind in onDestroy sets them back to null.
     */
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    /**
     * Per-wheel temperature icon views. setTireInfo drives the views with suffixes FL, FR, BL and
     * BR from tire ids 0, 1, 2 and 3, in that order.
     */
    @BindView(R.id.ic_font_temperature_front_left)
    public TextView icFontTemperatureFL;
    @BindView(R.id.ic_font_temperature_front_right)
    public TextView icFontTemperatureFR;
    @BindView(R.id.ic_font_temperature_behind_left)
    public TextView icFontTemperatureBL;
    @BindView(R.id.ic_font_temperature_behind_right)
    public TextView icFontTemperatureBR;
    /**
     * Each wheel has four views: the pressure number, the temperature number, the pressure unit
     * label and a second temperature label (the ...C view). setTireInfo turns them red or white
     * according to that wheel's alarm flags.
     */
    @BindView(R.id.tv_pressure_front_left)
    public DinTextView tvPressureFL;
    @BindView(R.id.tv_pressure_temperature_front_left)
    public TextView tvPressureTemperatureFL;
    @BindView(R.id.tv_pressure_unit_front_left)
    public TextView tvPressureUnitFL;
    @BindView(R.id.tv_pressure_temperature_c_front_left)
    public TextView tvPressureTemperatureCFL;
    @BindView(R.id.tv_pressure_front_right)
    public DinTextView tvPressureFR;
    @BindView(R.id.tv_pressure_temperature_front_right)
    public TextView tvPressureTemperatureFR;
    @BindView(R.id.tv_pressure_unit_front_right)
    public TextView tvPressureUnitFR;
    @BindView(R.id.tv_pressure_temperature_c_front_right)
    public TextView tvPressureTemperatureCFR;
    @BindView(R.id.tv_pressure_behind_left)
    public DinTextView tvPressureBL;
    @BindView(R.id.tv_pressure_temperature_behind_left)
    public TextView tvPressureTemperatureBL;
    @BindView(R.id.tv_pressure_unit_behind_left)
    public TextView tvPressureUnitBL;
    @BindView(R.id.tv_pressure_temperature_c_behind_left)
    public TextView tvPressureTemperatureCBL;
    @BindView(R.id.tv_pressure_behind_right)
    public DinTextView tvPressureBR;
    @BindView(R.id.tv_pressure_temperature_behind_right)
    public TextView tvPressureTemperatureBR;
    @BindView(R.id.tv_pressure_unit_behind_right)
    public TextView tvPressureUnitBR;
    @BindView(R.id.tv_pressure_temperature_c_behind_right)
    public TextView tvPressureTemperatureCBR;
    /**
     * Per-wheel container views. setTireInfo sets their background to iot_tire_bg on any alarm and
     * to iot_tire_bg_normal when the wheel reports none.
     */
    @BindView(R.id.v_fount_left)
    public View vFL;
    @BindView(R.id.v_fount_right)
    public View vFR;
    @BindView(R.id.v_behind_left)
    public View vBL;
    @BindView(R.id.v_behind_right)
    public View vBR;
    /**
     * One banner serves all four wheels. It holds the text and icon of the last alarm that
     * setTireInfo wrote.
     */
    @BindView(R.id.tv_error_info)
    public TextView tvErrorInfo;

    /**
     * initView fills these arrays in FL, FR, BL, BR order, so each index matches the tire id used
     * in setTireInfo.
     */
    public TextView[] tvTemperature, tvPressureUnit, tvTemperatureC, icFontTemperature;
    public DinTextView[] tvPressure;
    public View[] vTire;
    /**
     * Comes from the launching intent's deviceType extra and is 0 when the extra is absent.
     */
    public int deviceType;

    /**
     * Handle returned by ButterKnife.bind. onDestroy unbinds through it, so it must be set before
     * the activity can be destroyed.
     */
    public Unbinder unbinder;

    /**
     * True only when bindService reported success. onDestroy checks it so that unbindService runs
     * only for a service that was actually bound.
     */
    private boolean serviceBound;

    /**
     * Receives only the actions in the filter that onResume registers. Because onPause removes it,
     * no tire data reaches the views while the activity is paused.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Connected, services-discovered and data-available actions arrive here but trigger
            // nothing on this screen.
            if ("com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {

            } else if ("com.ts.sdk.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                // A lost GATT link only shows a toast; nothing here reconnects.
                showToast("已断开连接");
            } else if ("com.ts.sdk.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

            } else if ("com.ts.sdk.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {

            } else if ("com.ble.bugoo_ibeacon_tire_data".equals(action)) {
                // Each tire packet comes as a JSON string extra describing one tire. Gson maps it
                // onto IoTInfo and setTireInfo paints that tire.
                String data = intent.getStringExtra("bugoo_ibeacon_tire_data");
                Gson gson = new Gson();
                IoTInfo info = gson.fromJson(data, IoTInfo.class);
                setTireInfo(info);
            } else if ("com.ts.sdk.bluetooth.le.action_diff_device_connected".equals(action)) {
                // The service reported a different device. Drop the link and start a new scan,
                // which first asks for scan permission on Android 12 and later. Then end the click
                // lockout early instead of waiting for the 3 second timer.
                mBluetoothLeService.disconnect();
                rescanLeDevice(IoTTirePressureMainBugooAct.this);
                canClick = true;
                // After onDestroy's unbind the view fields are null, so stop here rather than
                // touch them.
                if (null == tvBack || null == vMore) {
                    return;
                }
                tvBack.setClickable(true);
                // Settings becomes clickable together with back, since canClick was just set true.
                vMore.setClickable(canClick);

            }
        }
    };

    /**
     * Gates back navigation and both click targets. Each onResume sets it false; the delayed task
     * or a different-device broadcast sets it true. It is only read and written on the main
     * thread, through the main-looper Handler and the receiver's onReceive.
     */
    public boolean canClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView ids resolve. initView
        // then needs those bound fields.
        setContentView(R.layout.fragment_tire_pressure_main);
        setHeadColor(cn.dortemex.kf.R.color.iot_bg_black);
        StatusBarUtil.applyStatusBarStyle(this);
        unbinder = ButterKnife.bind(this);
        // These extras identify which sensor to use. The name and address are stored through base
        // class setters and read back for reconnecting in onResume and for the settings screen.
        deviceType = getIntent().getIntExtra("deviceType", 0);
        setDeviceName(getIntent().getStringExtra("deviceName"));
        setDeviceAddress(getIntent().getStringExtra("deviceAddress"));
        initView();
        // The service is bound last, after the views exist, because tire broadcasts write into
        // them.
        connectByPermission();
    }

    /**
     * From Android 12 (S), Bluetooth connect needs a runtime grant, so the service is bound only
     * once PermissionHelper reports the permissions ready. Cancelling finishes the activity, while
     * versions below S bind at once. REQ_BLUETOOTH_CONNECT also lets onRequestPermissionsResult
     * route a late grant to the same binding step.
     */
    private void connectByPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper helper = new PermissionHelper(this);
            helper.requestCode = REQ_BLUETOOTH_CONNECT;
            helper.permissions = BluetoothPermissions.getBluetoothPermissions(false);
            PermissionCallback2 callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] permissions) {
                    initDataAfterPermission(IoTTirePressureMainBugooAct.this);
                }

                @Override
                public void onCancel(String[] permissions) {
                    finish();
                }
            };
            // Shown as the rationale when the system asks the helper to explain the request.
            String explanation = getResources().getString(cn.dortemex.kf.R.string.permissions_bluetooth);
            helper.callback = callback;
            helper.rationaleMessage = explanation;
            helper.request();
        } else {
            initData();
        }
    }

    /**
     * The two request codes separate the connect flow, which binds the service, from the scan
     * flow, which starts ScanManager, when onRequestPermissionsResult receives a result.
     */
    private final int REQ_BLUETOOTH_CONNECT = 1000;

    private final int REQ_BLUETOOTH_SCAN = 1001;

    /**
     * BIND_AUTO_CREATE starts BleService if it is not already running. bindService returns before
     * the service is connected, and the binder arrives later through mServiceConnection.
     */
    private void initData() {
        final Intent gattServiceIntent = new Intent(this, BleService.class);
        serviceBound = this.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Groups the per-wheel views in FL, FR, BL, BR order and styles the header as white text on a
     * transparent background.
     */
    private void initView() {
        tvPressure = new DinTextView[]{tvPressureFL, tvPressureFR, tvPressureBL, tvPressureBR};
        tvTemperature = new TextView[]{tvPressureTemperatureFL, tvPressureTemperatureFR, tvPressureTemperatureBL, tvPressureTemperatureBR};
        tvPressureUnit = new TextView[]{tvPressureUnitFL, tvPressureUnitFR, tvPressureUnitBL, tvPressureUnitBR};
        tvTemperatureC = new TextView[]{tvPressureTemperatureCFL, tvPressureTemperatureCFR, tvPressureTemperatureCBL, tvPressureTemperatureCBR};
        icFontTemperature = new TextView[]{icFontTemperatureFL, icFontTemperatureFR, icFontTemperatureBL, icFontTemperatureBR};
        vTire = new View[]{vFL, vFR, vBL, vBR};
        vHead.setBackgroundResource(android.R.color.transparent);
        tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        tvTitleName.setText("胎压监测器");
        TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvTitleName);
        vMore.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        vMore.setVisibility(View.VISIBLE);
        // Fake bold is drawn by the paint, which makes the alarm banner text heavier without a
        // bold font.
        tvErrorInfo.getPaint().setFakeBoldText(true);
    }

    /**
     * Clicks do nothing while canClick is false. The analytics tracking call at the end still runs
     * for every click, handled or not.
     */
    @Override
    @OnClick({2131302349, 2131303962})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (canClick) {
            int id = view.getId();
            if (id == cn.dortemex.kf.R.id.tv_back) {
                finish();
            } else if (id == R.id.v_more) {
                // Opens the settings screen for the same sensor. deviceType is always sent as 1,
                // not the value read in onCreate.
                Intent intent = new Intent(IoTTirePressureMainBugooAct.this, IoTTirePressureSettingBugooAct.class);
                intent.putExtra("deviceName", getDeviceName());
                intent.putExtra("deviceAddress", getDeviceAddress());
                intent.putExtra("deviceType", 1);
                startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbind only when the bind succeeded, then clear the flag so this runs at most once.
        if (serviceBound) {
            unbindService(mServiceConnection);
            serviceBound = false;
        }
        mBluetoothLeService = null;
        // Runs last because ButterKnife then nulls the view fields, which the receiver and the
        // delayed task check before touching them.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so these two calls must stay matched.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    public void onBackPressed() {
        // While the lockout is active the back key is swallowed, matching the disabled back icon.
        if (canClick) {
            super.onBackPressed();
        }
    }

    /**
     * Every resume, including a return from the settings screen, restarts the lockout,
     * re-registers the tire receiver and reconnects if the service is already bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        canClick = false;
        tvBack.setClickable(false);
        vMore.setClickable(canClick);
        // 3 秒后才允许返回和进入设置
        new Handler().postDelayed(() -> {
            canClick = true;
            // The timer can fire after onDestroy has nulled the views, so check them first.
            if (null == tvBack || null == vMore) {
                return;
            }
            tvBack.setClickable(true);
            vMore.setClickable(canClick);
        }, 3000);
        final IntentFilter gattServiceFilter = IoTTirePressureTools.buildGattIntentFilter();
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps cannot reach this receiver.
        registerReceiver(mGattUpdateReceiver, gattServiceFilter, Context.RECEIVER_NOT_EXPORTED);
        // The service is null on the first resume because binding is asynchronous. On later
        // resumes this reconnects to the stored device address.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.connect(getDeviceAddress());
        }
    }


    /**
     * Paints one wheel from one packet, chosen by tire id 0 to 3; any other id is ignored. Alarm
     * flags count only when exactly 1, and the four alarm blocks run in a fixed order: quick leak,
     * high temperature, high pressure, low pressure. Each active block overwrites the banner text,
     * so the last active one wins. Example: tire id 2 with high temperature 1 and high pressure 1
     * first writes "左后轮胎胎温异常", then "左后轮胎压过高". Its pressure, unit and temperature views turn red,
     * and the final reset block is skipped.
     */
    public void setTireInfo(IoTInfo iotinfo) {
        // The banner is shared, so a packet from any wheel with all four flags 0 hides it.
        // Otherwise its visibility is left as it was.
        if (0 == iotinfo.getPressureHighAlarm() && 0 == iotinfo.getPressureLowAlarm() && 0 == iotinfo.getQuickLeakAlarm() && 0 == iotinfo.getHighTempAlarm()) {
            tvErrorInfo.setVisibility(View.INVISIBLE);
        }
        // Ids 0, 1, 2 and 3 map to the FL, FR, BL and BR views, matching the left-front,
        // right-front, left-rear and right-rear alarm texts.
        switch (iotinfo.getTireId()) {
            case 0:
                // Pressure is formatted by TextUtil.formatOneDecimalSafe. Temperature is shown as
                // its plain string form.
                tvPressureFL.setText(TextUtil.formatOneDecimalSafe(iotinfo.getTirePressure()));
                tvPressureTemperatureFL.setText(iotinfo.getTireTemperature() + "");
                // A quick leak turns the pressure number and unit red and puts the alarm
                // background behind the wheel.
                if (iotinfo.getQuickLeakAlarm() == 1) {
                    //左前轮快速泄气
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左前轮胎快速泄气");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureFL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitFL);
                    vFL.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                // The temperature views turn red on an alarm and white otherwise, so a cleared
                // temperature alarm resets on the next packet for this wheel.
                if (iotinfo.getHighTempAlarm() == 1) {
                    //左前温度异常
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左前轮胎胎温异常");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, icFontTemperatureFL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureFL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureCFL);
                    vFL.setBackgroundResource(R.drawable.iot_tire_bg);
                } else {
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, icFontTemperatureFL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureFL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureCFL);
                }
                // High and low pressure recolor the same views as a quick leak and differ only in
                // banner text.
                if (iotinfo.getPressureHighAlarm() == 1) {
                    //左前轮压过高
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左前轮胎压过高");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureFL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitFL);
                    vFL.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getPressureLowAlarm() == 1) {
                    //左前轮压过低
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左前轮胎压过低");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureFL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitFL);
                    vFL.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                // Pressure colors return to white only when all three pressure-related flags are
                // 0. A flag value other than 0 or 1, such as 2, neither reddens nor resets these
                // views.
                if (0 == iotinfo.getPressureHighAlarm() && 0 == iotinfo.getPressureLowAlarm() && 0 == iotinfo.getQuickLeakAlarm()) {
                    tvPressureFL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    tvPressureUnitFL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    // The normal background also needs no temperature alarm. Otherwise the
                    // iot_tire_bg set by the temperature block stays.
                    if (0 == iotinfo.getHighTempAlarm()) {
                        vFL.setBackgroundResource(R.drawable.iot_tire_bg_normal);
                    }
                }
                break;
            case 1:
                // Same steps as id 0, applied to the FR views and the right-front texts.
                tvPressureFR.setText(TextUtil.formatOneDecimalSafe(iotinfo.getTirePressure()));
                tvPressureTemperatureFR.setText(iotinfo.getTireTemperature() + "");
                if (iotinfo.getQuickLeakAlarm() == 1) {
                    //右前轮快速泄气
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右前轮胎快速泄气");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureFR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitFR);
                    vFR.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getHighTempAlarm() == 1) {
                    //右前温度异常
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右前轮胎胎温异常");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, icFontTemperatureFR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureFR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureCFR);
                    vFR.setBackgroundResource(R.drawable.iot_tire_bg);
                } else {
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, icFontTemperatureFR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureFR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureCFR);
                }
                if (iotinfo.getPressureHighAlarm() == 1) {
                    //右前轮压过高
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右前轮胎压过高");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureFR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitFR);
                    vFR.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getPressureLowAlarm() == 1) {
                    //右前轮压过低
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右前轮胎压过低");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureFR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitFR);
                    vFR.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                // Same reset rule as id 0: pressure white when no pressure flag is set, and the
                // normal background only if the temperature is also clear.
                if (0 == iotinfo.getPressureHighAlarm() && 0 == iotinfo.getPressureLowAlarm() && 0 == iotinfo.getQuickLeakAlarm()) {
                    tvPressureFR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    tvPressureUnitFR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    if (0 == iotinfo.getHighTempAlarm()) {
                        vFR.setBackgroundResource(R.drawable.iot_tire_bg_normal);
                    }
                }
                break;
            case 2:
                // Same steps as id 0, applied to the BL views and the left-rear texts.
                tvPressureBL.setText(TextUtil.formatOneDecimalSafe(iotinfo.getTirePressure()));
                tvPressureTemperatureBL.setText(iotinfo.getTireTemperature() + "");
                if (iotinfo.getQuickLeakAlarm() == 1) {
                    //左后轮快速泄气
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左后轮胎快速泄气");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureBL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitBL);
                    vBL.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getHighTempAlarm() == 1) {
                    //左后温度异常
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左后轮胎胎温异常");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, icFontTemperatureBL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureBL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureCBL);
                    vBL.setBackgroundResource(R.drawable.iot_tire_bg);
                } else {
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, icFontTemperatureBL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureBL);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureCBL);
                }
                if (iotinfo.getPressureHighAlarm() == 1) {
                    //左后轮压过高
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左后轮胎压过高");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureBL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitBL);
                    vBL.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getPressureLowAlarm() == 1) {
                    //左后轮压过低
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("左后轮胎压过低");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureBL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitBL);
                    vBL.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                // Same reset rule as id 0, for the BL views.
                if (0 == iotinfo.getPressureHighAlarm() && 0 == iotinfo.getPressureLowAlarm() && 0 == iotinfo.getQuickLeakAlarm()) {
                    tvPressureBL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    tvPressureUnitBL.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    if (0 == iotinfo.getHighTempAlarm()) {
                        vBL.setBackgroundResource(R.drawable.iot_tire_bg_normal);
                    }
                }
                break;
            case 3:
                // Same steps as id 0, applied to the BR views and the right-rear texts.
                tvPressureBR.setText(TextUtil.formatOneDecimalSafe(iotinfo.getTirePressure()));
                tvPressureTemperatureBR.setText(iotinfo.getTireTemperature() + "");
                if (iotinfo.getQuickLeakAlarm() == 1) {
                    //右后轮快速泄气
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右后轮胎快速泄气");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureBR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitBR);
                    vBR.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getHighTempAlarm() == 1) {
                    //右后温度异常
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右后轮胎胎温异常");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, icFontTemperatureBR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureBR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureTemperatureCBR);
                    vBR.setBackgroundResource(R.drawable.iot_tire_bg);
                } else {
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, icFontTemperatureBR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureBR);
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.white, tvPressureTemperatureCBR);
                }
                if (iotinfo.getPressureHighAlarm() == 1) {
                    //右后轮压过高
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右后轮胎压过高");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureBR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitBR);
                    vBR.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                if (iotinfo.getPressureLowAlarm() == 1) {
                    //右后轮压过低
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText("右后轮胎压过低");
                    Drawable drawable = getResources().getDrawable(R.drawable.iot_tire_error);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvErrorInfo.setCompoundDrawables(drawable, null, null, null);
                    tvPressureBR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.iot_red));
                    TextColorUtil.setTextColorRes(this, cn.dortemex.kf.R.color.iot_red, tvPressureUnitBR);
                    vBR.setBackgroundResource(R.drawable.iot_tire_bg);
                }
                // Same reset rule as id 0, for the BR views.
                if (0 == iotinfo.getPressureHighAlarm() && 0 == iotinfo.getPressureLowAlarm() && 0 == iotinfo.getQuickLeakAlarm()) {
                    tvPressureBR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    tvPressureUnitBR.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    if (0 == iotinfo.getHighTempAlarm()) {
                        vBR.setBackgroundResource(R.drawable.iot_tire_bg_normal);
                    }
                }
                break;
            // Ids outside 0 to 3 change nothing, not even the pressure text.
            default:

                break;
        }
    }


    /**
     * PermissionHelper.dispatchResult turns the raw grant arrays into success or failure for a
     * request code. Success repeats what the matching permissionReady callback does, so both paths
     * end in the same action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == REQ_BLUETOOTH_CONNECT) {
                    initDataAfterPermission(IoTTirePressureMainBugooAct.this);
                } else if (requestCode == REQ_BLUETOOTH_SCAN) {
                    // The scan flow was granted, so start scanning through the application-scoped
                    // ScanManager.
                    ScanManager.getInstance(getApplication()).scanLeDevice(true);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == REQ_BLUETOOTH_CONNECT) {
                    // A refused connect grant leads to a dialog pointing the user to system
                    // settings; the service stays unbound.
                    PermissionHelper.showSettingsDialog(IoTTirePressureMainBugooAct.this,
                            "当前操作", "访问蓝牙权限");
                } else if (requestCode == REQ_BLUETOOTH_SCAN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The settings dialog appears only when the system would not show a
                        // rationale for scan or connect. Per Android, that covers both a
                        // never-asked permission and a denial with "don't ask again".
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)
                                || !shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                            PermissionHelper.showSettingsDialog(IoTTirePressureMainBugooAct.this,
                                    "当前操作", "访问蓝牙权限");
                        }

                    }
                }
            }
        });
    }


    /**
     * Starts a BLE scan, requesting scan permissions first on Android 12 and later. The request
     * uses REQ_BLUETOOTH_SCAN so a late result reaches the scan branch of
     * onRequestPermissionsResult.
     */
    private void scanLeDeviceByPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper helper = new PermissionHelper(this);
            helper.requestCode = REQ_BLUETOOTH_SCAN;
            helper.permissions = BluetoothPermissions.getBluetoothPermissions(true);
            PermissionCallback2 callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] permissions) {
                    ScanManager.getInstance(getApplication()).scanLeDevice(true);
                }

                @Override
                public void onCancel(String[] permissions) {

                }
            };
            String explanation = getResources().getString(cn.dortemex.kf.R.string.permissions_bluetooth);
            helper.callback = callback;
            helper.rationaleMessage = explanation;
            helper.request();
        } else {
            ScanManager.getInstance(getApplication()).scanLeDevice(true);
        }
    }

    /**
     * Static entry that the permission callbacks use to reach the private initData through an
     * activity reference.
     */
    public static void initDataAfterPermission(IoTTirePressureMainBugooAct activity) {
        activity.initData();
    }

    /**
     * Static entry that the receiver uses to start the permission-checked scan on the given
     * activity.
     */
    public static void rescanLeDevice(IoTTirePressureMainBugooAct activity) {
        activity.scanLeDeviceByPermission();
    }
}
