/*
 * Card that starts vehicle licence recognition for a car and turns the recognised fields into a
 * certification request. bindData stores the car, and startScan sends tracking events and opens
 * the scanner. handleScanResult reads OCR data from a returned Intent. handleImagePath uploads an
 * image and, if needed, has it recognised from its URL. Both paths end in submitScanResult, which
 * uses the stored car, channel, position and reason, so bindData and any setReason must come
 * first.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForVehicleCertification;
import cn.DorteMex.Activity.tireinfo.holder.BaseCarHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.domain.OCRIdentificationData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.vehicle.VehicleRepository;
import callback.ResultCallback2;
import upload.UploadCallback;

public class ScanVehicleLicenseHolder extends BaseCarHolder<PriviRaDetailModel> {
    public static final int SCAN_TYPE = 1;
    /**
     * Set by bindData. While it is null, submitScanResult does nothing and startScan tracks an
     * empty car id.
     */
    private PriviRaDetailModel carInfo;
    private String channel;
    private int trackValue;
    private int trackExtra;
    @BindView(R.id.iv_vehicle_certification)
    ImageView ivVehicleCertification;
    @BindView(cn.dortemex.kf.R.id.ll_scan)
    LinearLayout ll_scan;
    private IgetOneInt mCallback;
    private int position;
    /**
     * A non-empty reason turns the submission into an appeal; a null or empty reason means a
     * normal certification.
     */
    private String reason;
    /**
     * Counts failed scan results for this holder. It is passed to each certification tracking
     * event and is never reset here.
     */
    private int scanAttempts;
    @BindView(R.id.tv_scan)
    IconFontTextView tv_scan;

    /**
     * mCallback is set only when the activity implements IgetOneInt; otherwise taps on the scan
     * area do nothing beyond tracking.
     */
    public ScanVehicleLicenseHolder(AppCompatActivity activity, int position, String channel) {
        super(activity);
        this.position = position;
        if (activity instanceof IgetOneInt) {
            this.mCallback = (IgetOneInt) activity;
        }
        this.channel = channel;
        ImageLoader.withActivity(activity).loadImage("https://images.example/orgrimmar/2846/SzxbXp7hAzNlUzdieCHFgA_w720_h260.png", this.ivVehicleCertification);
    }

    /**
     * Copies the recognised plate, VIN, engine number, register date, owner and use character,
     * plus the image URL, into a CertificationInfoModel. The model goes to JaldaTiaJumpUtil with
     * the OCR data and list position. Example: reason "x" calls startAppealWithResult with the
     * reason set on the model, while a null reason calls startVehicleCertification.
     */
    private void submitScanResult(OCRFrontInfoData scanBean, String imgUrl) {
        PriviRaDetailModel car = this.carInfo;
        if (car != null) {
            CertificationInfoModel certificationInfoModel = new CertificationInfoModel();
            certificationInfoModel.setCarId(car.getPKID());
            certificationInfoModel.setCarNo(scanBean.getPlateNo());
            certificationInfoModel.setVinCode(scanBean.getVin());
            certificationInfoModel.setEngineNo(scanBean.getEngineNo());
            certificationInfoModel.setChannel(this.channel);
            certificationInfoModel.setVehicleLicenseImgUrl(imgUrl);
            certificationInfoModel.setRegistrationTime(scanBean.getRegisterDate());
            certificationInfoModel.setOwnerName(scanBean.getOwner());
            certificationInfoModel.setUseCharacter(scanBean.getUseCharacter());
            if (!TextUtils.isEmpty(this.reason)) {
                certificationInfoModel.setReason(this.reason);
                JaldaTiaJumpUtil.getInstance().startAppealWithResult(this.context, car, certificationInfoModel, scanBean, this.position);
            } else {
                JaldaTiaJumpUtil.getInstance().startVehicleCertification(this.context, car, certificationInfoModel, scanBean, this.position);
            }
        }
    }

    @Override
    protected View createView() {
        // The layout is inflated with no parent, so its root layout attributes are not applied
        // here.
        return View.inflate(this.context, R.layout.layout_scan_vehicle_license, null);
    }

    @Override
    public void bindData(PriviRaDetailModel carInfo) {
        this.carInfo = carInfo;
        // tv_scan must already be bound when bindData runs, since its paint is changed on every
        // call.
        this.tv_scan.getPaint().setFakeBoldText(true);
    }

    /**
     * All tracking runs before the scanner opens. A JSON error is reported and does not stop the
     * scan.
     */
    public void startScan() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", "carcertify_scan");
            PriviRaDetailModel priviRaDetailModel = this.carInfo;
            String pkid = priviRaDetailModel != null ? priviRaDetailModel.getPKID() : "";
            jsonObject.put("carID", pkid);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean("行驶证扫描", "车型认证行驶证扫描"));
        JaldaTiaDataUtil.trackVehicleCertification(new TrackForVehicleCertification("开始扫描", this.scanAttempts, this.trackValue, this.trackExtra));
        JaldaTiaJumpUtil.getInstance().startLicenseScan(this.context, 10006);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * A licence photo taken or picked instead of a scan: it is uploaded first, then recognised on
     * the server from its URL (unless scanBean already carries the fields), and the fields are
     * submitted like a scan result. Any failure asks for a rescan.
     */
    public void handleImagePath(String imagePath, final OCRFrontInfoData scanBean) {
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(imagePath);
        UploadParameters parameters = new UploadParameters();
        parameters.setFieldId("vehicle");
        new ImageUploader().upload(this.context, filePaths, parameters, false, new UploadCallback() {
            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onSuccess(ArrayList<AuthorPathLinks> links) {
                // Only the first link's URL is used. A null or empty list, or a first link without
                // a URL, counts as failure.
                if (links == null || links.isEmpty() || TextUtils.isEmpty(links.get(0).getImgVideoUrl())) {
                    showRescanHint();
                    return;
                }
                final String imgUrl = links.get(0).getImgVideoUrl();
                // Fields already recognised on the device skip server OCR; the uploaded URL is
                // still what gets submitted.
                if (scanBean != null) {
                    submitScanResult(scanBean, imgUrl);
                    return;
                }
                // Server recognition by URL. A null result or a missing front side counts as
                // failure, as does any error message.
                new VehicleRepository(context).ocrVehicleInfo(imgUrl, new ResultCallback2<OCRIdentificationData>() {
                    @Override
                    public void onSuccess(OCRIdentificationData data) {
                        if (data == null || data.getFrontInfo() == null) {
                            showRescanHint();
                            return;
                        }
                        submitScanResult(data.getFrontInfo(), imgUrl);
                    }

                    @Override
                    public void onFailure(String message) {
                        showRescanHint();
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure() {
                showRescanHint();
            }

            @Override
            public void onError(String message) {
                showRescanHint();
            }
        }).start();
    }

    private void showRescanHint() {
        NotifyMsgHelper.showToast(this.context, "未能识别，请重新扫描", false);
    }

    /**
     * Failure is decided by the image path alone, since a null scanBean also leaves path null. On
     * failure, three failure events are sent and nothing is submitted. On success, the recognised
     * fields go into the tracking bean, and the public image URL, not the local path, is
     * submitted.
     */
    public void handleScanResult(Intent data) {
        String failReason;
        OCRFrontInfoData scanBean = JaldaTiaUtil.getOcrFrontResult(data);
        String path = scanBean != null ? scanBean.getOriImagePath() : null;
        TrackForScanAddCarBean trackForScanAddCarBean = new TrackForScanAddCarBean("SDK扫描结果", "车型认证行驶证扫描");
        TrackForVehicleCertification trackForCarCertificationByScan = new TrackForVehicleCertification("SDK扫描完成", this.scanAttempts, this.trackValue, this.trackExtra);
        if (TextUtils.isEmpty(path) || scanBean == null) {
            // The beans above already captured the old count, so the first failure is tracked with
            // 0 and leaves the count at 1.
            this.scanAttempts++;
            if (TextUtils.isEmpty(path)) {
                failReason = "获取图片路径失败";
            } else {
                failReason = "回调信息不完整";
            }
            trackForScanAddCarBean.mResult = "SDK扫描失败";
            trackForScanAddCarBean.mReason = failReason;
            JaldaTiaDataUtil.trackScanAddCar(trackForScanAddCarBean);
            trackForCarCertificationByScan.mResult = "失败";
            trackForCarCertificationByScan.mReason = failReason;
            JaldaTiaDataUtil.trackVehicleCertification(trackForCarCertificationByScan);
            JaldaTiaJumpUtil.getInstance().trackCarEvent("issuccess", "失败", BaseActivity.PreviousClassName, "vehicle_license_scan_result", "VehicleCertificationActivity", this.context);
            return;
        }
        JaldaTiaJumpUtil.getInstance().trackCarEvent("issuccess", "成功", BaseActivity.PreviousClassName, "vehicle_license_scan_result", "VehicleCertificationActivity", this.context);
        trackForCarCertificationByScan.mResult = "成功";
        trackForCarCertificationByScan.mCarNumber = scanBean.getPlateNo();
        trackForCarCertificationByScan.mEngineNumber = scanBean.getEngineNo();
        trackForCarCertificationByScan.mRegisterDate = scanBean.getRegisterDate();
        trackForCarCertificationByScan.mVin = scanBean.getVin();
        trackForCarCertificationByScan.mOwner = scanBean.getOwner();
        trackForCarCertificationByScan.mUseCharacter = scanBean.getUseCharacter();
        JaldaTiaDataUtil.trackVehicleCertification(trackForCarCertificationByScan);
        submitScanResult(scanBean, scanBean.getPublicImageUrl());
    }

    @OnClick(2131365941)
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Other ids only get tracked. A fast repeat click is tracked but not forwarded. Otherwise
        // the activity, if it implements IgetOneInt, gets getOneInt(0). Every path calls
        // trackViewOnClick exactly once.
        if (v.getId() == cn.dortemex.kf.R.id.ll_scan) {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            IgetOneInt ocrCallback = this.mCallback;
            if (ocrCallback != null) {
                ocrCallback.getOneInt(0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void release() {
    }
}
