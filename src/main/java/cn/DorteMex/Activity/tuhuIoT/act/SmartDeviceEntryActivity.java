/*
 * Shows the entry screen for saved tire-pressure devices, along with a banner pager. On create it
 * binds views, sets up long-press delete dialogs and fetches banners from a remote service. On
 * every resume it rereads the saved device addresses from two preference stores and shows one card
 * per saved device, or the add-device entry when none is saved. Tapping a TJJ card first checks
 * Bluetooth: missing permission goes through the inherited permission request, whose callbacks
 * return to permissionSuccess or permissionFailed, and a disabled adapter goes through the system
 * enable screen, whose result returns to onActivityResult. Deleting a device clears its saved keys
 * and redraws the cards.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.tuhuIoT.IotBannerScrollListener;
import cn.DorteMex.Activity.tuhuIoT.IoTPermissionCallback;
import cn.DorteMex.Activity.tuhuIoT.tjj.act.IoTTirePressureMainTJJAct;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sdk.ts.bugoosdk.utils.SharePrefHelper;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.IoTService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scheduler.MainScheduler;

import pageindicator.indicator.IconFontPageIndicator;

import com.clj.fastble.utils.TJJSharePrefHelper;

import schedulers.RxSchedulers;

/**
 * Reached through the router path above; it serves as both the click listener for the ButterKnife
 * click binding and the permission callback registered in onCreate.
 */
@Router(value = {"/explore/smartDevice"})
public class SmartDeviceEntryActivity extends BaseIoTTJJAct implements View.OnClickListener, IoTPermissionCallback {

    // Holds the ButterKnife binding made in onCreate.
    public Unbinder unbinder;
    // Holds the Bugoo device keys (latest_device_address, latest_device_name, has_connected). Both
    // preference helpers stay null until getLocalCacheDevice first runs from onResume, so the
    // click and dialog handlers depend on onResume having run first.
    public SharePrefHelper appSave;
    // Holds the keys shared by all three TJJ cards: DEVICE_MAC, DEVICE_NAME, DEVICE_SN,
    // DEVICE_TYPE and has_connected.
    public TJJSharePrefHelper tjjSave;

    @BindView(R.id.v_head)
    public View vHead;

    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    @BindView(R.id.ll_iot_tire_pressure_bugoo)
    public LinearLayout llIotTirePressureBugoo;
    @BindView(R.id.tv_device_bugoo)
    public TextView tvDeviceBugoo;
    @BindView(R.id.tv_device_name_bugoo)
    public TextView tvDeviceNameBugoo;

    @BindView(R.id.ll_iot_tire_pressure_tjj)
    public LinearLayout llIotTirePressureTjj;
    @BindView(R.id.tv_device_tjj)
    public TextView tvDeviceTJJ;
    @BindView(R.id.tv_device_name_tjj)
    public TextView tvDeviceNameTJJ;
    @BindView(R.id.ll_add_device)
    public THDesignView llAddDevice;
    @BindView(R.id.tv_add_device)
    public TextView tvAddDevice;
    @BindView(R.id.vp_iot_banner)
    public ViewPager vp_iot_banner;
    @BindView(R.id.layout_indicator)
    public IconFontPageIndicator layoutIndicator;
    // The TT7 and TT7N cards read the same TJJ keys as the TT3N card; getLocalCacheDevice shows at
    // most one of the three, chosen by DEVICE_TYPE.
    @BindView(R.id.ll_iot_tire_pressure_tjj_tt7)
    public LinearLayout llIotTirePressureTjjTT7;
    @BindView(R.id.tv_device_tjj_tt7)
    public TextView tvDeviceTJJTT7;
    @BindView(R.id.tv_device_name_tjj_tt7)
    public TextView tvDeviceNameTJJTT7;

    @BindView(R.id.ll_iot_tire_pressure_tjj_tt7n)
    public LinearLayout llIotTirePressureTjjTT7N;
    @BindView(R.id.tv_device_tjj_tt7n)
    public TextView tvDeviceTJJTT7N;
    @BindView(R.id.tv_device_name_tjj_tt7n)
    public TextView tvDeviceNameTJJTT7N;


    // Posts the client, channel, device model, location and optional current-car details as JSON
    // and asks the IoT service for the banner list.
    @SuppressLint("AutoDispose")
    private void getData() {
        // Location values pass through nullToEmpty, so a missing value is sent as an empty string
        // rather than as null.
        HashMap<String, Object> params = SingleEntryMapFactory.create("terminal", "android");
        params.put("channelType", 3);
        params.put("noticeChannel", AppContextHolder.getAppChannel());
        params.put("deviceModel", Build.MODEL);
        params.put("longitude", TextUtil.nullToEmpty(LocationHelper.getLongitude()));
        params.put("latitude", TextUtil.nullToEmpty(LocationHelper.getLatitude()));
        params.put("province", TextUtil.nullToEmpty(LocationPrefs.getPp(SmartDeviceEntryActivity.this, "")));
        params.put("city", TextUtil.nullToEmpty(LocationPrefs.getPc(SmartDeviceEntryActivity.this, "")));
        params.put("cityId", TextUtil.nullToEmpty(LocationPrefs.getCityId(SmartDeviceEntryActivity.this, "")));
        // The vehicle object is added only when a current car exists; otherwise the key is left
        // out of the body.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            Map<String, Object> carModel = new HashMap<>();
            carModel.put("carId", currentCar.getPKID());
            carModel.put("tid", currentCar.getTID());
            carModel.put("vehicleId", currentCar.getVehicleID());
            carModel.put("brand", currentCar.getBrand());
            params.put("vehicle", carModel);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // Subscribes on the io scheduler and observes on the main thread, so setBannerList can
        // touch views. A failed call or a response that is not successful leaves the banner pager
        // unchanged.
        RetrofitManager.getInstance(9)
                .createService(IoTService.class)
                .getBannerList(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<BannerBean>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<BannerBean>> data) {
                        if (success && data != null && data.isSuccessful()) {
                            setBannerList(data.getData());
                        }
                    }
                });
    }

    // Rebuilds card visibility from the saved preferences. It also creates the two preference
    // helpers that the click and delete handlers use later.
    private void getLocalCacheDevice() {
        appSave = SharePrefHelper.getInstance(this.getApplicationContext());
        tjjSave = TJJSharePrefHelper.getInstance(this.getApplicationContext());

        // The default of 0 matches neither 3 nor 4, so a saved TJJ device with no type falls into
        // the plain TJJ (TT3N) card branch.
        int deviceType = tjjSave.getInt("DEVICE_TYPE", 0);

        // "Err_Chars" is the default for a missing key, while a deleted device is stored as "".
        // Each check therefore treats both the default and the empty string as "no device".
        String autoConnectMac = appSave.getAsString("latest_device_address", "Err_Chars");
        String tjjMac = tjjSave.getString("DEVICE_MAC", "Err_Chars");

        if (TextUtils.isEmpty(autoConnectMac) || "Err_Chars".equals((autoConnectMac))) {
            llIotTirePressureBugoo.setVisibility(View.GONE);
        } else {
            llIotTirePressureBugoo.setVisibility(View.VISIBLE);
            String bugooDeviceName = appSave.getAsString("latest_device_name", "");
            tvDeviceNameBugoo.setText(bugooDeviceName);
        }

        if (TextUtils.isEmpty(tjjMac) || "Err_Chars".equals((tjjMac))) {
            llIotTirePressureTjj.setVisibility(View.GONE);
            llIotTirePressureTjjTT7.setVisibility(View.GONE);
            llIotTirePressureTjjTT7N.setVisibility(View.GONE);
        } else {
            // For example, a saved MAC with DEVICE_TYPE 3 shows only the TT7 card, labelled with
            // DEVICE_NAME; the other two TJJ cards are hidden.
            if (deviceType == 3) {
                llIotTirePressureTjj.setVisibility(View.GONE);
                llIotTirePressureTjjTT7.setVisibility(View.VISIBLE);
                llIotTirePressureTjjTT7N.setVisibility(View.GONE);
                tvDeviceNameTJJTT7.setText(tjjSave.getString("DEVICE_NAME", ""));
            } else if (deviceType == 4) {
                llIotTirePressureTjj.setVisibility(View.GONE);
                llIotTirePressureTjjTT7.setVisibility(View.GONE);
                llIotTirePressureTjjTT7N.setVisibility(View.VISIBLE);
                tvDeviceNameTJJTT7N.setText(tjjSave.getString("DEVICE_NAME", ""));
            } else {
                llIotTirePressureTjj.setVisibility(View.VISIBLE);
                llIotTirePressureTjjTT7.setVisibility(View.GONE);
                llIotTirePressureTjjTT7N.setVisibility(View.GONE);
                tvDeviceNameTJJ.setText(tjjSave.getString("DEVICE_NAME", ""));
            }
        }

        // The add-device entry is hidden as soon as any card is visible. This has to run after
        // both blocks above because it reads the visibility they just set.
        if (llIotTirePressureBugoo.getVisibility() == View.VISIBLE ||
                llIotTirePressureTjj.getVisibility() == View.VISIBLE ||
                llIotTirePressureTjjTT7.getVisibility() == View.VISIBLE ||
                llIotTirePressureTjjTT7N.getVisibility() == View.VISIBLE) {
            llAddDevice.setVisibility(View.GONE);
            // With at least one card shown, the event is sent with deviceType 0 and resultCount 0.
            shence(0, 0);
        } else {
            llAddDevice.setVisibility(View.VISIBLE);
            // With no card shown, the saved DEVICE_TYPE is still passed on. For example, type 3
            // sends smartDeviceNames ["TT7"] with resultCount 1.
            shence(deviceType, 1);
        }
    }

    // Runs only from onCreate, so banners load once per creation, while device cards refresh on
    // every resume.
    private void initData() {
        getData();
    }

    // The long-press codes 1 to 4 match the device types that showDialog and shence use. Returning
    // true consumes the long press, so no click is delivered after it.
    private void initView() {
        vHead.setBackgroundResource(cn.dortemex.kf.R.color.head_white);
        tvTitleName.setText("应用与设备");
        vMore.setVisibility(View.VISIBLE);
        vMore.setText(cn.dortemex.kf.R.string.address_btn);
        vMore.setTextColor(Color.parseColor("#1b88ee"));
        vMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        llIotTirePressureBugoo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog("是否删除绑定设备", 1);
                return true;
            }
        });
        llIotTirePressureTjj.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog("是否删除绑定设备", 2);
                return true;
            }
        });
        llIotTirePressureTjjTT7.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog("是否删除绑定设备", 3);
                return true;
            }
        });
        llIotTirePressureTjjTT7N.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog("是否删除绑定设备", 4);
                return true;
            }
        });

        tvAddDevice.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_device_entry);
        // Binding must come before initView, which uses the bound fields straight away.
        unbinder = ButterKnife.bind(this);
        setNeedHead(false);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setLightMode(this);
        // Registers this activity so the results of requestBluetoothPermission arrive at
        // permissionSuccess or permissionFailed.
        setRequestPermissionCallback(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        // Rereads saved devices on each return to the screen, so a device bound or deleted
        // elsewhere shows up without recreating the activity.
        super.onResume();
        getLocalCacheDevice();
    }

    @OnClick({R.id.v_more,
            R.id.ll_add_device,
            R.id.ll_iot_tire_pressure_bugoo,
            R.id.ll_iot_tire_pressure_tjj,
            R.id.ll_iot_tire_pressure_tjj_tt7,
            R.id.ll_iot_tire_pressure_tjj_tt7n,
            R.id.tv_back})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The add-device card and the top-right button both open the bind screen.
            case R.id.ll_add_device:
            case R.id.v_more:
                SmartDeviceBindActivity.start(this);
                break;
            case R.id.ll_iot_tire_pressure_bugoo:
                intent = new Intent(SmartDeviceEntryActivity.this, IoTTirePressureMainBugooAct.class);
                intent.putExtra("deviceName", "bugoo");
                intent.putExtra("device", "BUGOO");
                intent.putExtra("deviceType", 1);
                // The address is read again from preferences at tap time rather than taken from
                // the visible card.
                String deviceAddress = appSave.getAsString("latest_device_address", "Err_Chars");
                intent.putExtra("deviceAddress", deviceAddress);
                startActivity(intent);
                break;
            case R.id.ll_iot_tire_pressure_tjj:
                // When Bluetooth is unusable, the permission request carries the device type (2, 3
                // or 4) as its code. That code comes back through permissionSuccess or
                // onActivityResult and decides which TJJ screen openTjjDevice starts.
                if (!isBluetoothEnabled()) {
                    enableBluetoothByPermission(2);
                } else {
                    intent = new Intent(SmartDeviceEntryActivity.this, IoTTirePressureMainTJJAct.class);
                    intent.putExtra("deviceName", "TJJ");
                    intent.putExtra("device", "TT3N");
                    intent.putExtra("deviceType", 2);
                    intent.putExtra("DEVICE_NAME", tjjSave.getString("DEVICE_NAME", "Err_Chars"));
                    intent.putExtra("DEVICE_MAC", tjjSave.getString("DEVICE_MAC", "Err_Chars"));
                    startActivity(intent);
                }
                break;
            case R.id.ll_iot_tire_pressure_tjj_tt7:
                if (!isBluetoothEnabled()) {
                    enableBluetoothByPermission(3);
                } else {
                    intent = new Intent(SmartDeviceEntryActivity.this, IoTTirePressureMainTJJAct.class);
                    intent.putExtra("deviceName", "TJJ");
                    intent.putExtra("device", "TT7");
                    intent.putExtra("deviceType", 3);
                    intent.putExtra("DEVICE_NAME", tjjSave.getString("DEVICE_NAME", "Err_Chars"));
                    intent.putExtra("DEVICE_MAC", tjjSave.getString("DEVICE_MAC", "Err_Chars"));
                    startActivity(intent);
                }
                break;
            case R.id.ll_iot_tire_pressure_tjj_tt7n:
                if (!isBluetoothEnabled()) {
                    enableBluetoothByPermission(4);
                } else {
                    intent = new Intent(SmartDeviceEntryActivity.this, IoTTirePressureMainTJJAct.class);
                    intent.putExtra("deviceName", "TJJ");
                    intent.putExtra("device", "TT7N");
                    intent.putExtra("deviceType", 4);
                    intent.putExtra("DEVICE_NAME", tjjSave.getString("DEVICE_NAME", "Err_Chars"));
                    intent.putExtra("DEVICE_MAC", tjjSave.getString("DEVICE_MAC", "Err_Chars"));
                    startActivity(intent);
                }
                break;
            case cn.dortemex.kf.R.id.tv_back:
                finish();
                break;
        }
    }

    // Passes the device-type code straight to the inherited permission request; the reply arrives
    // at the callbacks registered in onCreate.
    public void enableBluetoothByPermission(int REQUEST_BLUETOOTH) {
        requestBluetoothPermission(REQUEST_BLUETOOTH);
    }

    // Handles the system Bluetooth enable screen started in permissionSuccess. It checks the
    // adapter state again instead of the result code, so if Bluetooth is still off, nothing opens.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                if (isBluetoothEnabled()) {
                    openTjjDevice(requestCode);
                }
                break;
        }
    }

    // On Android 12 (API S) and later, a missing BLUETOOTH_CONNECT permission counts as disabled.
    // A null inherited adapter also yields false, as does a SecurityException from isEnabled,
    // which is reported first.
    private boolean isBluetoothEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionHelper.hasPermissions(
                this, Manifest.permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        boolean isBluetoothEnabled = false;
        try {
            isBluetoothEnabled = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
        } catch (SecurityException e) {
            DTReportAPI.s(e,null);
        }
        return isBluetoothEnabled;
    }

    // Keeps only non-null banners that have an image. A null, empty or fully filtered list leaves
    // the pager with no new adapter.
    private void setBannerList(List<BannerBean> data) {
        List<BannerBean> realList = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (BannerBean banner : data) {
                if (banner != null && !TextUtils.isEmpty(banner.getImage())) {
                    realList.add(banner);
                }
            }
        }
        if (!realList.isEmpty()) {
            ViewGroup.LayoutParams params = vp_iot_banner.getLayoutParams();
            // The pager is full screen width with a 18:7 aspect ratio. For example, a width of
            // 1080 gives 1080 * 7 / 18 = 420.
            params.width = AppState.screenWidth;
            params.height = params.width * 7 / 18;

            // IotBannerScrollListener serves as the pager adapter. The indicator is attached after
            // the adapter is set so that it sees the pages.
            IotBannerScrollListener iotBannerScrollListener = new IotBannerScrollListener(this, realList);
            vp_iot_banner.setAdapter(iotBannerScrollListener);
            layoutIndicator.setViewPager(vp_iot_banner);
        }
    }

    /**
     * 埋点
     * type-类型(1-BUGOO,2-TT3N,3-TT7,4-TT7N,0-无)
     */
    private void shence(int deviceType, int isMainVisible) {
        // Codes other than 1 to 4, including 0, leave type empty, so the array holds one empty
        // entry.
        String type = "";
        switch (deviceType) {
            case 1:
                type = "BUGOO";
                break;
            case 2:
                type = "TT3N";
                break;
            case 3:
                type = "TT7";
                break;
            case 4:
                type = "TT7N";
                break;
        }

        // The array always holds exactly one element.
        JSONArray smartDeviceNames = new JSONArray();
        smartDeviceNames.put(type);
        try {
            JSONObject json = new JSONObject();
            json.put("smartDeviceNames", smartDeviceNames);
            json.put("resultCount", isMainVisible);
            EventTracker.getInstance().track2("showSmartDevices", json);
        } catch (JSONException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }


    // Asks for confirmation before deleting a saved device; the deviceType argument chooses which
    // preference store is cleared.
    private void showDialog(String title, final int deviceType) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.content = title;

        // The confirm handler (its method is named onCancel) clears the keys for the chosen type
        // and then calls getLocalCacheDevice to hide the card. Types 2, 3 and 4 share the TJJ
        // keys, so deleting from any TJJ card removes the single saved TJJ device.
        builder.confirmListener = new CommonAlertDialog.ConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (deviceType == 1) {
                    appSave.put("has_connected", false);
                    appSave.put("latest_device_address", "");
                    appSave.put("latest_device_name", "");
                    appSave.put("ibeacon_contains", "");
                } else if (deviceType == 2 || deviceType == 3 || deviceType == 4) {
                    tjjSave.putBoolean("has_connected", false);
                    tjjSave.putString("DEVICE_MAC", "");
                    tjjSave.putString("DEVICE_NAME", "");
                    tjjSave.putString("DEVICE_SN", "");
                }
                getLocalCacheDevice();
                dialog.dismiss();
            }
        };
        builder.cancelListener = new CommonAlertDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        };

        CommonAlertDialog dialog = builder.create();
        // The dialog is shown only if it was created and is not already showing.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    // Only codes 2, 3 and 4 are handled. If the adapter is already on, the TJJ screen opens
    // directly; otherwise the system enable screen starts with the same code as its request code,
    // and onActivityResult picks it up.
    @Override
    public void permissionSuccess(int code) {
        if (code == 4 || code == 3 || code == 2) {
            if (isBluetoothEnabled()) {
                openTjjDevice(code);
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, code);
            }
        }
    }

    @Override
    public void permissionFailed(int code, boolean isCancel) {
        // A cancelled request does nothing; any other refusal for a TJJ code shows the dialog that
        // points the user to the app settings.
        if ((code == 4 || code == 3 || code == 2) && !isCancel) {
            PermissionHelper.showSettingsDialog(this, "当前操作", "访问蓝牙权限");
        }
    }

    // Maps the code to a device string: 3 gives TT7, 4 gives TT7N, and 2 or any other value gives
    // TT3N. The code itself is passed through unchanged as deviceType, and the saved TJJ name and
    // MAC go along with it.
    private void openTjjDevice(int deviceType) {
        Intent intent = new Intent(SmartDeviceEntryActivity.this, IoTTirePressureMainTJJAct.class);
        intent.putExtra("deviceName", "TJJ");
        if (deviceType == 3) {
            intent.putExtra("device", "TT7");
        } else if (deviceType == 4) {
            intent.putExtra("device", "TT7N");
        } else {
            intent.putExtra("device", "TT3N");
        }
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("DEVICE_NAME", tjjSave.getString("DEVICE_NAME", "Err_Chars"));
        intent.putExtra("DEVICE_MAC", tjjSave.getString("DEVICE_MAC", "Err_Chars"));
        startActivity(intent);
    }
}
