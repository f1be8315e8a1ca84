/*
 * Runs a card where the user picks an identity card or business licence photo and submits a car
 * certification appeal with it. Tapping the image opens a dialog that starts the camera or the
 * gallery picker for a result, and the host passes that result to handlePhotoResult.
 * handlePhotoResult compresses the first picked image, shows it, clears any uploaded URL and
 * enables submit. The first submit uploads the local file, stores the returned URL and clicks
 * submit again, which posts the appeal. bindData must supply the model before a photo result or a
 * submit, since both read and write it.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;

import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.tireinfo.holder.BaseCarHolder;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.domain.BOOLDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.widget.CommonSelectImageDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import upload.UploadCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadIdCardHolder extends BaseCarHolder<CertificationInfoModel> {
    @BindView(R.id.iv_id_card)
    ImageView iv_id_card;
    @BindView(cn.DorteMex.android.R.id.tv_submit_audit)
    TextView tv_submit_audit;
    @BindView(cn.DorteMex.android.R.id.tv_upload_id_card)
    TextView tv_upload_id_card;
    /**
     * Local path of the picked image, replaced by the compressed file's path; empty until a photo
     * result arrives, and it decides the submit button's state.
     */
    private String imagePath;
    /**
     * Set only by bindData; its ID card URL is the marker for whether the current image is already
     * uploaded, since it is cleared to an empty string whenever a new photo is compressed.
     */
    private CertificationInfoModel certificationInfo;
    /**
     * True from the start of an upload until its cancel, success or failure callback, so a second
     * submit cannot start a parallel upload.
     */
    private boolean uploading;
    /**
     * Passed on to the result screen; its certification status 1 is rewritten to -1 after a
     * successful appeal.
     */
    private PriviRaDetailModel priviRa;
    private int position;
    private IgetOneInt photoListener;
    /**
     * Chooses between finishing the host with a result and opening the result screen after
     * success; left false by the three-argument constructor.
     */
    private boolean finishOnSuccess;

    public UploadIdCardHolder(AppCompatActivity context,
                              PriviRaDetailModel priviRa,
                              int position) {
        super(context);
        this.priviRa = priviRa;
        this.position = position;
        // Permission requests are delegated to the host only if it implements IgetOneInt;
        // otherwise a missing permission makes the picker options do nothing.
        if (context instanceof IgetOneInt) {
            this.photoListener = (IgetOneInt) context;
        }
    }

    /**
     * Same as the other constructor, plus the choice of finishing the host activity when the
     * appeal succeeds.
     */
    public UploadIdCardHolder(AppCompatActivity context,
                              PriviRaDetailModel priviRa,
                              int position,
                              boolean finishOnSuccess) {
        super(context);
        this.priviRa = priviRa;
        this.position = position;
        this.finishOnSuccess = finishOnSuccess;
        if (context instanceof IgetOneInt) {
            this.photoListener = (IgetOneInt) context;
        }
    }

    /**
     * Submit is enabled only once a local image exists, and the upload label then offers a
     * re-upload instead of a first upload.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(imagePath)) {
            tv_upload_id_card.setText("重新上传身份证或营业执照");
            tv_submit_audit.setBackgroundResource(R.drawable.bg_shape_red_radius_20);
            tv_submit_audit.setEnabled(true);
        } else {
            tv_upload_id_card.setText("点击上传身份证或营业执照");
            tv_submit_audit.setBackgroundResource(R.drawable.bg_shape_d9d9d9_solid_radius_20);
            tv_submit_audit.setEnabled(false);
        }
    }

    /**
     * Builds a JSON body from the model's fields, including the already uploaded ID card image
     * URL, and posts it. Submit stays disabled while the request runs, which blocks duplicate
     * appeals.
     */
    private void submitAppeal(CertificationInfoModel info) {
        tv_submit_audit.setEnabled(false);
        Map<String, Object> param = new HashMap<>();
        param.put("carId", info.getCarId());
        param.put("channel", info.getChannel());
        param.put("userIdentityCardImg", info.getIDCardImgUrl());
        param.put("reason", info.getReason());
        param.put("drivingLicenseImg", info.getVehicleLicenseImgUrl());
        param.put("engineNo", info.getEngineNo());
        param.put("vinCode", info.getVinCode());
        param.put("registerDate", info.getRegistrationTime());
        param.put("useCharacter", info.getUseCharacter());
        param.put("ownerName", info.getOwnerName());
        param.put("plateNo", info.getCarNo());
        param.put("status", info.getStatus());
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(param));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .submitUserCarAuthAppeal(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<BOOLDataBean>>() {
                    @Override
                    protected void onResponse(boolean isCache, Response<BOOLDataBean> response) {
                        // Returns before touching any view if the activity is gone, and in that
                        // case the button is not re-enabled.
                        if (Util.isDestroyed(activity)) {
                            return;
                        }
                        tv_submit_audit.setEnabled(true);
                        // A null response re-enables the button but shows nothing, so the user can
                        // simply tap again.
                        if (response == null) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            NotifyMsgHelper.showMessage(activity, "申诉成功", false);
                            // Only status 1 is changed; any other status is left as it is.
                            if (priviRa.getCertificationStatus() == 1) {
                                priviRa.setCertificationStatus(-1);
                            }
                            if (finishOnSuccess) {
                                // The caller can detect a successful appeal through the boolean
                                // extra successAppeal.
                                Intent intent = new Intent();
                                intent.putExtra("successAppeal", true);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            } else {
                                JaldaTiaJumpUtil.getInstance().openCertificationResult(activity, priviRa, position, true);
                            }
                        } else if (response.getCode() == -1) {
                            Dialog dialog = new IOSAlertDialog.Builder(activity)
                                    .setMessage("您的车型不存在，请返回重试。")
                                    .create();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    @Override
    public void bindData(CertificationInfoModel data) {
        // A null model is ignored, so an earlier bound model stays in use.
        if (data == null) {
            return;
        }
        this.certificationInfo = data;
    }

    @Override
    protected View createView() {
        return View.inflate(activity, cn.DorteMex.android.R.layout.layout_upload_id_card, null);
    }

    @Override
    public void release() {

    }

    /**
     * Routes taps on both bound views. The tracking call runs on every path, which is why the
     * fast-click branch calls it itself before returning early.
     */
    @OnClick({R.id.iv_id_card, cn.DorteMex.android.R.id.tv_submit_audit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card:
                // Rapid repeated taps on the image are dropped so that only one source dialog
                // opens.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                showImageSourceDialog();
                break;
            case cn.DorteMex.android.R.id.tv_submit_audit:
                onSubmitClicked();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showImageSourceDialog() {
        new CommonSelectImageDialog.Builder(activity)
                .setTakePhotoListener(new CommonSelectImageDialog.TakePhotoListener() {
                    @Override
                    public void onTakePhoto() {
                        takePhoto();
                    }
                })
                .setSelectPhotoListener(new CommonSelectImageDialog.SelectPhotoListener() {
                    @Override
                    public void onSelectPhoto() {
                        pickPhotoWithPermission();
                    }
                })
                .create()
                .show();
    }

    /**
     * With the camera permission granted, starts the photo screen with SAF 0 under request code
     * 10008, whose result the host must hand to handlePhotoResult.
     */
    public void takePhoto() {
        // without camera permission the host activity handles the request
        if (PermissionUtil.lacksPermission(activity, "android.permission.CAMERA")) {
            if (this.photoListener != null) {
                this.photoListener.getOneInt(0);
            }
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("SAF", 0);
            activity.startActivityForResult(intent, 10008);
        }
    }

    /**
     * The gallery option is also gated on the camera permission and reports to the host with the
     * same argument 0 as the camera option.
     */
    private void pickPhotoWithPermission() {
        if (PermissionUtil.lacksPermission(activity, "android.permission.CAMERA")) {
            if (this.photoListener != null) {
                this.photoListener.getOneInt(0);
            }
        } else {
            openPhotoPicker();
        }
    }

    /**
     * Checks run in order: an uploaded URL wins, then a missing image, then a running upload, and
     * only then a new upload. For example, after a fresh photo the URL is empty and imagePath is
     * set, so the first tap uploads, and the upload's performClick re-enters here and takes the
     * first branch.
     */
    private void onSubmitClicked() {
        CertificationInfoModel info = certificationInfo;
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getIDCardImgUrl())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("elementId", "carcertify_submit");
                // The car id falls back to an empty string when no detail model was given.
                jsonObject.put("carID", priviRa != null ? priviRa.getPKID() : "");
                EventTracker.getInstance().trackEvent("clickElement", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
            }
            submitAppeal(certificationInfo);
        } else if (TextUtils.isEmpty(imagePath)) {
            NotifyMsgHelper.showMessage(activity, "请重新选择照片", false);
        } else if (this.uploading) {
            NotifyMsgHelper.showMessage(activity, "请重新选择照片", false);
        } else {
            // the image is uploaded first; on success the submit button is clicked again
            uploadIdImage(imagePath);
        }
    }

    /**
     * Uploads a single-path list under field id vehicle with the loading UI off. The start and
     * progress callbacks are ignored, and each of cancel, success and failure resets the uploading
     * flag.
     */
    private void uploadIdImage(String imagePath) {
        this.uploading = true;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(imagePath);
        UploadParameters parameters = new UploadParameters();
        parameters.setFieldId("vehicle");
        ImageUploader uploader = new ImageUploader();
        uploader.setShowLoading(false);
        uploader.upload(activity, paths, parameters, true, new UploadCallback() {
            @Override
            public void onCancel() {
                uploading = false;
            }

            @Override
            public void onSuccess(ArrayList<AuthorPathLinks> authorPathLinks) {
                uploading = false;
                if (Util.isDestroyed(activity)) {
                    return;
                }
                // Only the first returned link is used; if it has no URL, nothing changes and the
                // user can tap submit again to retry.
                if (authorPathLinks == null
                        || authorPathLinks.isEmpty()
                        || TextUtils.isEmpty(authorPathLinks.get(0).getImgVideoUrl())) {
                    return;
                }
                if (certificationInfo == null) {
                    return;
                }
                certificationInfo.setIDCardImgUrl(authorPathLinks.get(0).getImgVideoUrl());
                // Goes through the bound click listener into onClick and onSubmitClicked, which
                // now finds the URL set and posts the appeal.
                tv_submit_audit.performClick();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUploadProcess(int process) {

            }

            @Override
            public void onFailure(String e) {
                uploading = false;
            }
        }).start();
    }

    /**
     * Starts the photo screen with SAF 1 under request code 10007, the gallery counterpart of
     * takePhoto.
     */
    public void openPhotoPicker() {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("SAF", 1);
        activity.startActivityForResult(intent, 10007);
    }

    /**
     * For request codes 10007 and 10008 the first Uri in pathList becomes the image path, and an
     * empty list keeps the old one. Any other code skips this read but still compresses the
     * current imagePath again if it is set.
     */
    public void handlePhotoResult(Intent data, int requestCode) {
        if (requestCode == 10007 || requestCode == 10008) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            List<Uri> list = data.getExtras().getParcelableArrayList("pathList");
            if (list != null && !list.isEmpty()) {
                imagePath = list.get(0).getPath();
            }
        }

        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        ImageCompressor.with(activity)
                .load(file)
                .setLevel(3)
                .setCallback(new CompressCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file replaces the picked path, and clearing the URL makes
                        // the next submit upload this image instead of resending an older upload.
                        imagePath = file.getAbsolutePath();
                        certificationInfo.setIDCardImgUrl("");
                        iv_id_card.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iv_id_card.setMaxHeight(DensityUtil.dpToPx(204F));
                        ImageLoader.with(activity).load(imagePath, iv_id_card);

                        updateSubmitButton();
                    }

                    // On a compression error the preview and button stay as they were, although
                    // imagePath already holds the new uncompressed path.
                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .launch();
    }
}
