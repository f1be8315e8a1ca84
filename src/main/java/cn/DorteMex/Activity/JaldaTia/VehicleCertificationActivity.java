/*
 * Shows one of two vehicle certification screens for a car, chosen by the "showViewType" extra.
 * One screen is a license-scan holder with a bottom link holder; the other is a confirmation
 * holder. The car comes from the "car" extra, or is fetched by "carId", or is the default car;
 * failing all three, a model picker opens and the screen is built once its result returns. Camera
 * use starts in getOneInt, goes through a permission request, and reaches whichever holder exists.
 * Scan results flow back through onActivityResult, and onDestroy releases each holder.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.JaldaTia.viewholder.ConfirmationHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.JaldaTiaBottomLinkHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.ScanVehicleLicenseHolder;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;

public class VehicleCertificationActivity extends BaseRxActivity implements View.OnClickListener, IgetOneInt {
    /**
     * Request code given to the permission helper; onRequestPermissionsResult starts the camera
     * only when this same code comes back.
     */
    static final int START_CAMERA = 0;
    private LinearLayout ll_holder_container;
    /**
     * Car being certified; filled from the intent, the network, the default car or the picker
     * result, tried in that order.
     */
    private PriviRaDetailModel car;
    private int showViewType; // 0 扫描行驶证  1 行驶证认证确认
    private ScanVehicleLicenseHolder scanVehicleLicenseHolder;
    /**
     * Created only in mode 1, so back and click handling use a non-null value to tell that the
     * keyboard may need hiding.
     */
    private ConfirmationHolder confirmationHolder;
    private JaldaTiaBottomLinkHolder jaldaTiaBottomLinkHolder;
    private TextView tv_scan_vehicle_license, tv_confirmation;
    private String carId;
    /**
     * Read from the intent (0 when absent) and handed unchanged to whichever holder is built.
     */
    private int position;

    /**
     * Asynchronous fetch. A failed or unsuccessful response still runs setData, which falls back
     * to the default car or the picker.
     */
    private void getCarInfo() {
        new AddOrUpdateCarDao(this).queryCarInfo(carId, new ApiCallback() {

            @Override
            public void onFailure() {
                setData();
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A null or unsuccessful response leaves car as it was (null here), so setData
                // moves on to its fallbacks.
                if (response != null && response.isSuccessful()) {
                    car = response.getBean("PriviRa", new PriviRaDetailModel());
                }
                setData();
            }
        });
    }

    /**
     * A "car" extra wins over "carId"; every branch ends in exactly one setData call, either
     * directly or from the fetch callback.
     */
    private void getData() {
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        showViewType = getIntent().getIntExtra("showViewType", 0);
        position = getIntent().getIntExtra("position", 0);
        if (car == null) {
            carId = getIntent().getStringExtra("carId");
            if (TextUtils.isEmpty(carId)) {
                setData();
            } else {
                getCarInfo();
            }
        } else {
            setData();
        }
    }

    /**
     * The views must be found before getData, because setData can run synchronously inside it and
     * writes to them.
     */
    private void initView() {
        top_left_button.setOnClickListener(this);
        ll_holder_container = (LinearLayout) findViewById(R.id.ll_holder_container);
        tv_scan_vehicle_license = findViewById(R.id.scan_vehicle_license);
        tv_confirmation = findViewById(R.id.confirmation);
        getData();
    }

    /**
     * When no car can be found, nothing is added to the container and the picker is opened
     * instead; a picked car comes back through onActivityResult, which calls this again.
     */
    private void setData() {
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        if (car == null) {
            CarArchivesTracker.getInstance().openModelSelector(this, getPvUrl(), 2);
        } else {
            top_center_text.setVisibility(View.VISIBLE);
            // An empty model display name falls back to a name built by ModelsManager from the
            // car.
            if (TextUtils.isEmpty(car.getModelDisplayName())) {
                top_center_text.setText(ModelsManager.getInstance().getDisplayName(car));
            } else {
                top_center_text.setText(car.getModelDisplayName());
            }
            // A showViewType other than 0 or 1 sets only the title and leaves the container empty.
            switch (showViewType) {
                case 0: {
                    // The active step's label is white and the other is dimmed.
                    tv_scan_vehicle_license.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    tv_confirmation.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.color99FFFFFF));
                    String sourceChannel = getIntent().getStringExtra("sourceChannel");
                    // A missing or empty channel becomes "default_android" before it reaches the
                    // scan holder.
                    if (TextUtils.isEmpty(sourceChannel))
                        sourceChannel = "default_android";
                    scanVehicleLicenseHolder = new ScanVehicleLicenseHolder(this, position, sourceChannel);
                    scanVehicleLicenseHolder.bindData(car);
                    ll_holder_container.addView(scanVehicleLicenseHolder.getView());


                    jaldaTiaBottomLinkHolder = new JaldaTiaBottomLinkHolder(this);
                    jaldaTiaBottomLinkHolder.setTopMargin(DensityUtil.dp2px(36));
                    jaldaTiaBottomLinkHolder.bindData(car);
                    ll_holder_container.addView(jaldaTiaBottomLinkHolder.getView());
                    // Blank 32dp spacer below the link holder, matching the container's width.
                    ll_holder_container.addView(new View(this), ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(32));
                    break;
                }
                case 1: {
                    tv_scan_vehicle_license.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.color99FFFFFF));
                    tv_confirmation.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    // Either extra is null when it is absent; casting null succeeds, so the holder
                    // receives the null.
                    CertificationInfoModel certificationInfoModel = (CertificationInfoModel) getIntent().getSerializableExtra("certificationInfo");
                    OCRFrontInfoData scanResult = (OCRFrontInfoData) getIntent().getSerializableExtra("scanResult");
                    confirmationHolder = new ConfirmationHolder(this, car, position, scanResult);
                    confirmationHolder.bindData(certificationInfoModel);
                    ll_holder_container.addView(confirmationHolder.getView());
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While hideKeyboard reports true, a back press only dismisses the keyboard and the
        // activity stays open.
        if (confirmationHolder != null && confirmationHolder.hideKeyboard()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_certification);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Any click handled here dismisses the confirmation keyboard first, so the back button
        // also clears it before leaving.
        if (confirmationHolder != null)
            confirmationHolder.hideKeyboard();
        if (v.getId() == cn.dortemex.kf.R.id.btn_top_left) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The scan result goes to both holders when present, but setData creates only one of
            // them for a given mode.
            if (requestCode == 10006) {
                if (data != null) {
                    if (scanVehicleLicenseHolder != null) {
                        scanVehicleLicenseHolder.handleScanResult(data);
                    }
                    if (confirmationHolder != null) {
                        confirmationHolder.handleScanResult(data);
                    }
                } else {
                    // An OK result without data counts as a failed scan: it is tracked and the
                    // user is asked to scan again.
                    TrackForScanAddCarBean trackForScanAddCarBean = new TrackForScanAddCarBean("SDK扫描结果","车型认证行驶证扫描");
                    trackForScanAddCarBean.mResult = "SDK扫描失败";
                    trackForScanAddCarBean.mReason = "获取回调信息失败";
                    JaldaTiaUtil.trackScanAddCar(trackForScanAddCarBean);
                    NotifyMsgHelper.show(this, "未能识别，请重新扫描", false);
                }
            } else if (requestCode == 10004 || requestCode == 10003 || requestCode == 10005) {
                setResult(RESULT_OK, data);
                finish();
            } else if (data != null) {
                // The picked car replaces the current one, and the screen is built for it.
                if (requestCode == 10002) {
                    car = (PriviRaDetailModel) data.getSerializableExtra("car");
                    setData();
                }
            }
        } else {
            // A non-OK result for this request closes the activity.
            if (requestCode == 10002) {
                finish();
            }
            // Only result code 1111 on the scan request is tracked as a cancel; any other non-OK
            // scan result is ignored.
            if (requestCode == 10006 && resultCode == 1111) {
                TrackForScanAddCarBean trackForScanAddCarBean = new TrackForScanAddCarBean("SDK扫描结果","车型认证行驶证扫描");
                trackForScanAddCarBean.mResult = "取消";
                JaldaTiaUtil.trackScanAddCar(trackForScanAddCarBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each holder is released only if setData created it, so screens that never got a car skip
        // this.
        if (scanVehicleLicenseHolder != null) {
            scanVehicleLicenseHolder.release();
        }
        if (confirmationHolder != null) {
            confirmationHolder.release();
        }
        if (jaldaTiaBottomLinkHolder != null) {
            jaldaTiaBottomLinkHolder.release();
        }
    }

    /**
     * 开始扫描
     */
    void actshowCameraState() {
        // Scan mode takes precedence; if neither holder exists, the call does nothing.
        if (scanVehicleLicenseHolder != null) {
            scanVehicleLicenseHolder.startScan();
        } else if (confirmationHolder != null) {
            confirmationHolder.openCameraForScan();
        }
    }

    /**
     * 权限设置
     */
    void showCameraState() {
        // The rationale listener starts scanning as soon as the permissions are ready and does
        // nothing on cancel; a system grant instead arrives in onRequestPermissionsResult with
        // START_CAMERA.
        TuhuPermission.with(this).setRequestCode(START_CAMERA).setPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }).setRationale(new TuhuPermissionRationalListner() {
            @Override
            public void permissionReady(String[] permissions) {
                actshowCameraState();
            }

            @Override
            public void onCancel(String[] permissions) {

            }
        }, getString(cn.dortemex.kf.R.string.permissions_up_photo_type2_hint)).requestPermissions2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for START_CAMERA starts scanning, while any failure shows the rationale dialog
        // whatever its request code.
        TuhuPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == START_CAMERA) {
                    actshowCameraState();
                }
            }

            @Override
            public void onFailed(int requestCode) {
                TuhuPermission.showRationaleDialog(VehicleCertificationActivity.this, "当前操作", getString(cn.dortemex.kf.R.string.permissions_up_photo_type4_name));
            }
        });
    }

    @Override
    public void getOneInt(int position) {
        // The position argument is ignored; each call starts the camera permission flow again.
        showCameraState();

    }
}
