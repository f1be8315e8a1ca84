/*
 * Runs a three-step vehicle certification appeal screen: scan the vehicle license, confirm the
 * recognized details, then upload ID card photos. The car comes from the launching intent, is
 * fetched by carId, or falls back to the current car. setData then builds one step's view holders
 * into a container, chosen by showViewType, and highlights that step's label. Holders ask for the
 * camera through getOneInt, and once permission is granted showCameraState passes control back to
 * whichever holder exists. onActivityResult routes returned results to the holders by request code
 * or closes the screen, and onDestroy releases each holder that was created.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.base.RequestCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.JaldaTia.viewholder.ConfirmationHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.JaldaTiaBottomLinkHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.ScanVehicleLicenseHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.UploadIdCardHolder;
import cn.DorteMex.Activity.JaldaTia.viewholder.VehicleCertificationQAHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.ResponseBean;

import cn.DorteMex.domain.OCRFrontInfoData;
import com.dortemex.android.models.ModelsManager;

/**
 * The listed string parameters arrive as intent extras; getCarInfo reads seven of them and, when
 * all are present, jumps straight to the upload step.
 */
@Router(value = {"/carCertify/appeal", "/carCertifyConfirm", "/carCertify/appeal/uploadIDCard"}, stringParams = {"carId", "failRule", "sourceChannel", "plateNo", "vin", "imgUrl", "engineNo", "registrationTime"})
public class VehicleCertificationAppealActivity extends BaseRxActivity implements View.OnClickListener, IgetOneInt {

    // The three step labels: setData paints the active step white and the other two with
    // color99FFFFFF.
    private TextView tv_scan_vehicle_license;
    private TextView tv_confirmation;
    private TextView tv_upload;
    // Holder views are appended here by setData, in the order each case adds them.
    private LinearLayout ll_holder_container;

    // Set from the "car" extra, the fetch response, the current car, or the car returned with
    // request code 10002.
    private PriviRaDetailModel car;
    // 0 shows the scan step, 1 the confirmation step and 2 the upload step; any other value shows
    // only the title. It defaults to 0 when the extra is absent, and getCarInfo can override it to
    // 2.
    private int showViewType;
    // Request code passed to the permission request so that onRequestPermissionsResult can tell
    // this request apart.
    static final int START_CAMERA = 0;
    private ScanVehicleLicenseHolder scanVehicleLicenseHolder;
    private VehicleCertificationQAHolder vehicleCertificationQAHolder;
    private JaldaTiaBottomLinkHolder jaldaTiaBottomLinkHolder;
    private ConfirmationHolder confirmationHolder;
    private UploadIdCardHolder uploadIdCardHolder;

    // Read from the "position" extra, defaulting to 0, and passed unchanged into the holders.
    private int position;

    // Only read when the intent carries no serialized car.
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_vehicle_certification_appeal);
        initView();
    }

    private void initView() {
        // top_left_button comes from the base activity; its click reaches onClick, which calls
        // onBackPressed.
        top_left_button.setOnClickListener(this);
        tv_scan_vehicle_license = (TextView) findViewById(R.id.scan_vehicle_license);
        tv_confirmation = (TextView) findViewById(R.id.confirmation);
        tv_upload = (TextView) findViewById(R.id.upload);
        ll_holder_container = (LinearLayout) findViewById(R.id.ll_holder_container);
        // Runs last because setData writes into the views found above.
        getData();
    }

    // Three paths: a serialized car, or no car and no carId, goes straight to setData (the second
    // falls back inside setData). A carId without a car waits for an asynchronous fetch, which
    // calls setData when it finishes.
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

    // Fetches the car by carId. The upload step is preselected only if all seven router extras are
    // non-empty. For example, with engineNo missing, showViewType keeps its intent value (default
    // 0) and the scan step is shown instead.
    private void getCarInfo() {
        new PriviRaDao(this).fetchCarObjectByCarId(carId, new RequestCallback() {
            @Override
            public void getRes(ResponseBean responseBean) {
                if (responseBean != null && responseBean.isSuccessful()) {
                    car = responseBean.getObject("PriviRa", new PriviRaDetailModel());
                    if(car != null ){
                        String failRule = getIntent().getStringExtra("failRule");
                        String sourceChannel = getIntent().getStringExtra("sourceChannel");
                        String plateNo = getIntent().getStringExtra("plateNo");
                        String vin = getIntent().getStringExtra("vin");
                        String vehicleLicenseImgUrl = getIntent().getStringExtra("imgUrl");
                        String engineNo = getIntent().getStringExtra("engineNo");
                        String registrationTime = getIntent().getStringExtra("registrationTime");
                        // TextUtils.isEmpty treats both null and "" as missing, so an extra
                        // present but blank also blocks the jump.
                        if (!TextUtils.isEmpty(failRule) && !TextUtils.isEmpty(sourceChannel)
                                && !TextUtils.isEmpty(plateNo) && !TextUtils.isEmpty(vin)
                                && !TextUtils.isEmpty(vehicleLicenseImgUrl)
                                && !TextUtils.isEmpty(engineNo)
                                && !TextUtils.isEmpty(registrationTime)) {
                            showViewType = 2;
                            CertificationInfoModel certificationInfoModel = new CertificationInfoModel();
                            certificationInfoModel.setCarId(carId);
                            certificationInfoModel.setReason(failRule);
                            certificationInfoModel.setChannel(sourceChannel);
                            certificationInfoModel.setEngineNo(engineNo);
                            certificationInfoModel.setCarNo(plateNo);
                            certificationInfoModel.setVinCode(vin);
                            certificationInfoModel.setVehicleLicenseImgUrl(vehicleLicenseImgUrl);
                            certificationInfoModel.setRegistrationTime(registrationTime);
                            // Stored in the intent rather than a field because setData's upload
                            // case reads "certificationInfo" back from the intent.
                            getIntent().putExtra("certificationInfo",certificationInfoModel);
                        }
                    }
                }
                // setData runs on any response; without a car it falls back to the current car
                // or the picker.
                setData();
            }

            @Override
            public void error() {
                // A failed request still builds the screen, falling back to the current car or the
                // model picker.
                setData();
            }
        });
    }

    // Builds the title and the holders for the current step. It needs car to be resolved first; a
    // null car falls back to ModelsManager's current car.
    private void setData() {
        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
        }
        if (car == null) {
            // With no car at all, no holders are built here; a 10002 result carrying a car in
            // onActivityResult calls setData again.
            CarArchivesTracker.getInstance().openModelSelector(this, getPvUrl(), 2);
        } else {
            top_center_text.setVisibility(View.VISIBLE);
            // Uses the display name when present, otherwise the brand and model text from
            // CarTextUtils.
            if (TextUtils.isEmpty(car.getModelDisplayName())) {
                top_center_text.setText(CarTextUtils.getBrandAndModel(car));
            } else {
                top_center_text.setText(car.getModelDisplayName());
            }
            switch (showViewType) {
                case 0:
                    tv_scan_vehicle_license.setTextColor(getResources().getColor(R.color.white));
                    tv_confirmation.setTextColor(getResources().getColor(R.color.color99FFFFFF));
                    tv_upload.setTextColor(getResources().getColor(R.color.color99FFFFFF));
                    // The scan step takes its channel and failure reason from the router extras;
                    // either may be null if not supplied.
                    String sourceChannel = getIntent().getStringExtra("sourceChannel");
                    String failRule = getIntent().getStringExtra("failRule");
                    scanVehicleLicenseHolder = new ScanVehicleLicenseHolder(this,position,sourceChannel);
                    scanVehicleLicenseHolder.bindData(car);
                    scanVehicleLicenseHolder.setReason(failRule);
                    ll_holder_container.addView(scanVehicleLicenseHolder.getView());

                    jaldaTiaBottomLinkHolder = new JaldaTiaBottomLinkHolder(this);
                    jaldaTiaBottomLinkHolder.bindData(car);
                    ll_holder_container.addView(jaldaTiaBottomLinkHolder.getView());

                    vehicleCertificationQAHolder = new VehicleCertificationQAHolder(this);
                    vehicleCertificationQAHolder.bindData("");
                    ll_holder_container.addView(vehicleCertificationQAHolder.getView());
                    break;
                case 1:
                    tv_scan_vehicle_license.setTextColor(getResources().getColor(R.color.color99FFFFFF));
                    tv_confirmation.setTextColor(getResources().getColor(R.color.white));
                    tv_upload.setTextColor(getResources().getColor(R.color.color99FFFFFF));
                    // getSerializableExtra returns null for an absent extra, so the confirmation
                    // holder may receive a null model or a null scan result.
                    CertificationInfoModel certificationInfoModel = (CertificationInfoModel) getIntent().getSerializableExtra("certificationInfo");
                    OCRFrontInfoData result = (OCRFrontInfoData) getIntent().getSerializableExtra("scanResult");
                    confirmationHolder = new ConfirmationHolder(this,car,position,result);
                    confirmationHolder.bindData(certificationInfoModel);
                    ll_holder_container.addView(confirmationHolder.getView());
                    break;
                case 2:
                    tv_scan_vehicle_license.setTextColor(getResources().getColor(R.color.color99FFFFFF));
                    tv_confirmation.setTextColor(getResources().getColor(R.color.color99FFFFFF));
                    tv_upload.setTextColor(getResources().getColor(R.color.white));
                    // Either the caller's extra or the model that getCarInfo put into the intent.
                    CertificationInfoModel certificationInfoModel2 = (CertificationInfoModel) getIntent().getSerializableExtra("certificationInfo");
                    uploadIdCardHolder = new UploadIdCardHolder(this,car,position);
                    uploadIdCardHolder.bindData(certificationInfoModel2);
                    ll_holder_container.addView(uploadIdCardHolder.getView());
                    break;
            }
        }
    }

    // Asks for camera and storage permissions under START_CAMERA. If they are already ready, the
    // rationale listener's permissionReady opens the camera directly; otherwise the grant arrives
    // in onRequestPermissionsResult.
    @Override
    public void getOneInt(int position) {
        TuhuPermission.with(this).setRequestCode(START_CAMERA)
                .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setRationale(new TuhuPermissionRationalListner() {
                    @Override
                    public void permissionReady(String[] requestPermissions) {
                        showCameraState();
                    }

                    @Override
                    public void onCancel(String[] requestPermissions) {
                    }
                }, getString(R.string.permissions_up_photo_type2_hint)).requestPermissions2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a non-OK result, only request code 10002 closes the screen; every other cancelled
        // request is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (requestCode == 10002) {
                finish();
            }
            return;
        }
        // The scan result goes to whichever of the scan and confirmation holders exist. A missing
        // intent shows a toast asking the user to scan again.
        if (requestCode == 10006) {
            if (data != null) {
                if(scanVehicleLicenseHolder != null){
                    scanVehicleLicenseHolder.handleScanResult(data);
                }
                if(confirmationHolder != null){
                    confirmationHolder.handleScanResult(data);
                }

            } else {
                NotifyMsgHelper.showToastText(this, "未能识别，请重新扫描", false);
            }
            return;
        } else if (requestCode == 10004
                || requestCode == 10003
                || requestCode == 10005) {
            // For these three codes, the returned data becomes this activity's own result and the
            // screen closes.
            setResult(RESULT_OK, data);
            finish();
            return;
        } else if (requestCode == 10007
                || requestCode == 10008) {
            if(uploadIdCardHolder != null){
                // The request code is passed along so that the upload holder can tell which of its
                // two photo requests returned.
                uploadIdCardHolder.handlePhotoResult(data,requestCode);
            }
            return;
        } else if (data != null && requestCode == 10002) {
            // Replaces the car and rebuilds through setData; any views already in the container
            // stay there.
            car = (PriviRaDetailModel) data.getSerializableExtra("car");
            setData();
        } else if (data != null && requestCode == 1 && scanVehicleLicenseHolder != null) {
            // Used only while the scan step is active; an empty imagePath is dropped.
            String imagePath = data.getStringExtra("imagePath");
            if (!TextUtils.isEmpty(imagePath)) {
                scanVehicleLicenseHolder.handleImagePath(imagePath, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When hideKeyboard returns true, that back press only closes the keyboard and the screen
        // stays open.
        if (confirmationHolder != null && confirmationHolder.hideKeyboard()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each holder is released only if its step was built, since only the active step's holders
        // are created.
        super.onDestroy();
        if (scanVehicleLicenseHolder != null) {
            scanVehicleLicenseHolder.release();
        }
        if (jaldaTiaBottomLinkHolder != null) {
            jaldaTiaBottomLinkHolder.release();
        }
        if (vehicleCertificationQAHolder != null) {
            vehicleCertificationQAHolder.release();
        }
        if(confirmationHolder != null){
            confirmationHolder.release();
        }
        if(uploadIdCardHolder != null){
            uploadIdCardHolder.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Any click first closes the confirmation keyboard, if that step exists, before the
        // view-specific handling.
        if(confirmationHolder != null){
            confirmationHolder.hideKeyboard();
        }
        switch (v.getId()) {
            case R.id.btn_top_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to TuhuPermission. Success opens the camera only for
        // START_CAMERA, while a failure shows the rationale dialog whatever the request code.
        TuhuPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == START_CAMERA) {
                    showCameraState();
                }
            }

            @Override
            public void onFailed(int requestCode) {
                TuhuPermission.showRationaleDialog(VehicleCertificationAppealActivity.this, "当前操作", getString(R.string.permissions_up_photo_type4_name));
            }
        });
    }


    // Checks the holders in a fixed order (scan, then confirmation, then upload), so only the
    // first non-null holder opens the camera.
    void showCameraState() {
        if (scanVehicleLicenseHolder != null) {
            scanVehicleLicenseHolder.startScan();
        } else if(confirmationHolder != null){
            confirmationHolder.openCameraForScan();
        }else if (uploadIdCardHolder != null){
            uploadIdCardHolder.takePhoto();
        }

    }
}
