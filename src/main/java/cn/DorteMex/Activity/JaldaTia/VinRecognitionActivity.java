/*
 * Runs a camera screen that captures a vehicle VIN photo, or takes one picked from the album, and
 * returns the recognised VIN to the calling activity. Once permissions are granted, an OPEN_CAMERA
 * message opens the preview on the texture view, and waits for the surface if it is not ready yet.
 * A shutter tap or a picked image goes through the same chain: zipImage compresses the file,
 * getPrivateImageUrl uploads it for a private URL, and getOcrVin sends that URL for recognition.
 * Only the OCR response, or the license-scan choice, ends the screen through setResult. The
 * isTakePictureIng flag and the wait dialog are shared across these steps and reset on each
 * failure.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import camera.callback.CameraCallback;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForOCR;
import cn.DorteMex.Activity.JaldaTia.bean.VinBean;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import app.camera2.CameraController;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.domain.ImageUrlBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.DialogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;

import statusbar.StatusBarHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.UrlConstants;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

// VIN拍照
public class VinRecognitionActivity extends BaseRxActivity
        implements View.OnClickListener, TextureView.SurfaceTextureListener {

  /**
   * What code for the one message the handler acts on; any other message is reported as unhandled.
   */
  private final static int OPEN_CAMERA = 0x0101;
  private CameraController mCameraContract;
  private CameraTextureView mSurfaceView;
  /**
   * Set when OPEN_CAMERA arrives before the texture surface exists, so onSurfaceTextureAvailable
   * can post it again.
   */
  private boolean pendingOpenCamera;
  /**
   * Set once from the first available surface as an integer height/width quotient.
   */
  private int mScreenProp;//屏幕宽高比
  /**
   * Preview size, taken from the texture surface and passed to setPreviewSurface when the camera
   * opens.
   */
  private int mImageWidth;
  private int mImageHeight;
  /**
   * 是否正在拍照
   */
  boolean isTakePictureIng;
  private Dialog mDialog;
  /**
   * Lets onResume skip reopening the camera on the first resume, because the permission callbacks
   * post that first open.
   */
  private boolean isFirstResume=true;
  /**
   * Only ever cleared, in recyclePictureBitmap; no code shown assigns it.
   */
  private Bitmap bitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setNeedHead(Boolean.FALSE);
    super.onCreate(savedInstanceState);
    setContentView(cn.DorteMex.android.R.layout.activity_vin_recognition);
    StatusBarHelper.setLightMode(getWindow(), true);
    initView();
  }

  /**
   * Opens the camera and starts the preview; it runs on the handler's thread and is reached only
   * through OPEN_CAMERA messages.
   */
  private WeakHandler weakMessageHandler = new WeakHandler(msg -> {
    if (msg.what == OPEN_CAMERA) {
      // An open that comes before the surface waits for onSurfaceTextureAvailable.
      if (!mSurfaceView.isAvailable()) {
        pendingOpenCamera = true;
        return true;
      }
      // The controller is created lazily by getCameraContract, so this and every later call share
      // one instance.
      CameraController mCameraContract = getCameraContract();
      mCameraContract.setPreviewSurface(mSurfaceView.getSurfaceTexture(),
              mImageWidth, mImageHeight)
              .setAutoFocusMacro(true).setSensorOptions(true, true).setFocusMacro(true)
              .setHighQuality(false).setListener(new CameraCallback() {
        @Override
        public void onAutoFocus() {

        }

        @Override
        public void onCameraError() {
          // The screen cannot work without a camera, so an open failure ends the activity with no
          // result set.
          NotifyMsgHelper.showToast(VinRecognitionActivity.this, "打开相机失败");
          VinRecognitionActivity.this.finish();
        }

        @Override
        public void onSurfaceLayoutViewSize(int width, int height) {

        }

        @Override
        public void onStartCamera() {
          CameraController mCameraContract = getCameraContract();
          mCameraContract.triggerAutoFocus();
          // Tap-to-focus is attached only after the camera has started, so a touch never reaches
          // an unopened camera.
          mSurfaceView.setCustomEvent(event -> getCameraContract().focusAtTouch(true, event.getX(), event.getY()));
          getCameraContract().registerSensors();
        }

        @Override
        public void takePictureImageResult(Bitmap bitmap, String filePath, int videoWidth,
                                           int videoHeight) {
          // A capture that returns no file path does nothing, so the dialog and isTakePictureIng
          // stay as the shutter click set them.
          if (!TextUtils.isEmpty(filePath)) {
            VinRecognitionActivity.this.zipImage(filePath);
          }
        }

        @Override
        public void takePictureVideoResult(Bitmap bitmap, String videoUrl, int videoWidth,
                                           int videoHeight) {

        }

        @Override
        public void errorCameraRecord(String msg) {
          // Capture errors reset the dialog and the flag so the user can tap the shutter again.
          showDialog(false);
          isTakePictureIng = false;
          NotifyMsgHelper.showToast(VinRecognitionActivity.this, msg);
        }
      }).startPreviewNow();

      // Every open clears the flag, so a capture cut short by onPause can be retried after the
      // camera reopens.
      isTakePictureIng = false;
      return true;
    }
    return false;
  }, this);

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    // Rapid repeat clicks are dropped, but the click is still reported to the analytics helper, as
    // on every other exit path.
    if ( StringUtils.isFastClick()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    switch (v.getId()) {
      case cn.DorteMex.android.R.id.tv_scan_vehicle_license://识别行驶证
        // Returns RESULT_OK with resultType "scanVehicleLicense" and no VIN, so the caller can
        // tell this apart from a recognition result.
        Intent intent = new Intent();
        intent.putExtra("resultType", "scanVehicleLicense");
        setResult(RESULT_OK, intent);
        finish();
        break;
      case R.id.tv_hint://帮助中心
        Bundle mBundle = new Bundle();
        mBundle.putString("Url", UrlConstants.VIN_HELP_URL);
        RouterBuilder.create(cn.dortemex.router.api.FilterRouterAtivityEnums.webView.getFormat())
                .setExtras(mBundle)
                .open(VinRecognitionActivity.this);
        break;
      case R.id.tv_photo://相册
        takePhoto();
        break;
      case R.id.iv_taking_pictures://拍照
        // While a capture is in progress further shutter clicks are ignored; the flag is cleared
        // when a capture, compression or upload step fails, or by reopening the camera.
        if (isTakePictureIng) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // The dialog is shown before capture so it covers the whole capture, compress, upload and
        // recognise chain.
        showDialog(true);
        isTakePictureIng=true;
        getCameraContract().takePhotoDebounced();
        break;
      case R.id.rl_back://返回
        onBackPressed();
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }



  /**
   * Opens the album picker for a single image; 10008 is both the request code and the resultCode
   * extra, and onActivityResult matches it.
   */
  private void takePhoto() {
    Intent intent = new Intent();
    intent.setClass(this, PhotoActivity.class);
    intent.putExtra("SAF", 2);
    intent.putExtra("Camera", false);
    intent.putExtra("maxNum", 1);
    intent.putExtra("resultCode", 10008);
    startActivityForResult(intent, 10008);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A picker that returns no data or no extras, such as a cancelled one, is ignored.
    if (data == null || data.getExtras() == null) {
      return;
    }
    if (requestCode == 10008) {
      List<Uri> paths = data.getExtras().getParcelableArrayList("pathList");
      if (paths != null && !paths.isEmpty()) {
        // Only the first picked Uri is used, and an empty path stops the flow before compression.
        String imagePath = paths.get(0).getPath();
        if (TextUtils.isEmpty(imagePath)) {
          return;
        }
        zipImage(imagePath);
      }
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning true lets the view release the SurfaceTexture itself once it is destroyed.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    mImageWidth = width;
    mImageHeight = height;
    if (mScreenProp == 0) {
      // Integer division: a 1080x1920 surface gives 1920 / 1080 = 1. The value is set only while
      // it is still 0.
      mScreenProp = height / width;
    }
    // Replays an open that arrived too early; removing queued messages first keeps a single
    // pending open.
    if (pendingOpenCamera && weakMessageHandler != null) {
      pendingOpenCamera = false;
      weakMessageHandler.removeMessages(OPEN_CAMERA);
      weakMessageHandler.sendEmptyMessage(OPEN_CAMERA);
    }
  }

  /**
   * 初始化UI
   */
  private void initView() {
    findViewById(R.id.rl_back).setOnClickListener(this);
    findViewById(cn.DorteMex.android.R.id.tv_scan_vehicle_license).setOnClickListener(this);
    findViewById(R.id.tv_hint).setOnClickListener(this);
    findViewById(R.id.iv_taking_pictures).setOnClickListener(this);
    findViewById(R.id.tv_photo).setOnClickListener(this);
    mSurfaceView = findViewById(R.id.textureView);
    mSurfaceView.setSurfaceTextureListener(this);
    // Asks for camera and storage permissions under code 353; when they are already granted,
    // permissionReady posts the delayed open.
    TuhuPermission.with(this).setRequestCode(353)
            .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}).setRationale(new TuhuPermissionRationalListner() {
      @Override
      public void permissionReady(String[] permissions) {
        if (weakMessageHandler != null) {
          weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
        }
      }

      @Override
      public void onCancel(String[] permissions) {
        // Declining the rationale leaves the screen through the normal back path.
        VinRecognitionActivity.this.onBackPressed();
      }
    }, getResources().getString(R.string.permissions_up_photo_hint)).requestPermissions2();
  }

  /**
   * Lazily creates the one controller that every lifecycle method and camera callback uses.
   */
  CameraController getCameraContract() {
    if (mCameraContract == null) {
      mCameraContract = new CameraController(this);
    }
    return mCameraContract;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    TuhuPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
            new TuhuPermissionResultListerner() {
              @Override
              public void onSuccess(int requestCode) {
                // Only request 353 is handled; after a grant in the system dialog, the open is
                // delayed 500 ms, as in permissionReady.
                if (requestCode == 353) {
                  if (weakMessageHandler != null) {
                    weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
                  }
                }
              }

              @Override
              public void onFailed(int requestCode) {
                if (requestCode == 353) {
                  // A denied request shows the rationale and finishes the activity, so the screen
                  // never runs without a camera.
                  TuhuPermission.showRationaleAndFinish(VinRecognitionActivity.this,
                          "拍照操作",
                          "拍照",
                          VinRecognitionActivity.this);
                }
              }
            });
  }

  @Override
  protected void onResume() {
    super.onResume();

    getCameraContract().registerSensors();
    // Needs the camera permission and a resume that is not the first; clearing queued opens stops
    // repeated resumes from stacking them.
    if (TuhuPermission.hasPermissions(this, Manifest.permission.CAMERA) && !isFirstResume) {
      weakMessageHandler.removeMessages(OPEN_CAMERA);
      weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
    }
    if (isFirstResume){
      isFirstResume=false;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    //相机暂停
    getCameraContract().unregisterSensors();
    // The camera is released on every pause, which is why onResume has to post OPEN_CAMERA again.
    getCameraContract().releaseRecorderAndCamera();
  }

  @Override
  protected void onDestroy() {
    recyclePictureBitmap();
    getCameraContract().release();
    if (weakMessageHandler != null) {
      // Queued opens are dropped and the handler is nulled, so callers that check for null stop
      // posting after destruction.
      weakMessageHandler.removeCallbacksAndMessages(null);
      weakMessageHandler = null;
    }
    super.onDestroy();
  }



  /**
   * 显示 、关闭操作窗口
   */
  private void showDialog(boolean isShow) {
    // Created on first use; the finishing check stops a show or dismiss on a closing window, and
    // the isShowing checks make repeated calls harmless.
    if (mDialog == null) {
      mDialog = DialogUtil2.createDialog(this);
    }
    if (mDialog == null || Util.isActivityFinishing(this)) {
      return;
    }
    if (isShow) {
      if (!mDialog.isShowing()) {
        mDialog.show();
      }
    } else {
      if (mDialog.isShowing()) {
        mDialog.dismiss();
      }
    }
  }

  @SuppressLint("AutoDispose")
  private void getPrivateImageUrl(String imagePath) {

    // The wait dialog shown here stays up until the upload fails or the recognition response
    // arrives, just before the activity finishes.
    showDialog(true);
    File mFile = new File(imagePath);
    // Sends the compressed file as multipart form field "image", using the file's own name.
    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), mFile);
    MultipartBody body = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", mFile.getName(), requestFile)
            .build();
    RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
            .uploadAndGetImageUrl(body)
            .compose(BaseObserverSchedulers.applySchedulers(this))
            .subscribe(new BaseObserver<Response<ImageUrlBean>>() {
              @Override
              public void onError(@NotNull Throwable e) {
                super.onError(e);
                // On a transport error the user sees the exception message; the shutter is
                // re-enabled, and the preview restart is posted to the handler.
                NotifyMsgHelper.showMessage(VinRecognitionActivity.this.context, e.getMessage(), false);
                showDialog(false);
                isTakePictureIng = false;
                weakMessageHandler.post(this::b);

              }

              private void b() {
                getCameraContract().startPreviewNow();
              }
              @Override
              protected void onResponse(boolean isSuccess, Response<ImageUrlBean> response) {
                // Recognition goes ahead only with a successful response that holds a non-null
                // private URL; every other case falls through to reset the flag and the dialog.
                if (response != null && response.isSuccessful() && response.getData() != null) {
                  ImageUrlBean imageUrlBean = response.getData();
                  String mImageUrl = imageUrlBean.getPrivateImageUrl();
                  if (mImageUrl != null) {
                    getOcrVin(mImageUrl);
                    return;
                  }
                }
                // A failed call (isSuccess false) comes from onError, which restarts the preview.
                showDialog(false);
                isTakePictureIng = false;
                if (isSuccess) {
                  b();
                }
              }
            });

  }

  @SuppressLint("AutoDispose")
  private void getOcrVin(String imagePath) {

    // The body is a JSON object with one key, "imagePath", set to the uploaded image URL, not to a
    // local path.
    HashMap map = SingleEntryMapFactory.create("imagePath", imagePath);
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JsonUtil.toJson(map));
    RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
            .ocrVin(requestBody)
            .compose(BaseObserverSchedulers.applySchedulers(this))
            .subscribe(new BaseObserver<Response<VinBean>>() {
              @Override
              protected void onResponse(boolean isSuccess, Response<VinBean> response) {
                // Every OCR response closes the dialog and finishes the screen; a failure passes
                // "" so no vin extra is added.
                showDialog(false);
                TrackForOCR mTrackForOCR = new TrackForOCR("VIN码图片", imagePath);
                if (isSuccess && response != null && response.getData() != null) {
                  VinBean vinBean = response.getData();
                  String vin = vinBean.getVin();
                  setReconResult(vin);

                  // The tracking record holds the success flag and, on success only, the response
                  // data as JSON.
                  mTrackForOCR.mSuccess = true;
                  mTrackForOCR.mResult = JsonUtil.toJson(response.getData());


                } else {

                  setReconResult("");
                  mTrackForOCR.mSuccess = false;
                }
                JaldaTiaDataUtil.trackOcr(mTrackForOCR);
              }
            });
}

  /**
   * 返回识别结果
   *
   * @param reconResult 识别到的VIN
   */
  private void setReconResult(String reconResult) {
    // Always RESULT_OK with resultType "vinRecognition"; the caller can tell a failed recognition
    // only by the missing "vin" extra.
    Intent intent = new Intent();
    intent.putExtra("resultType", "vinRecognition");
    if (!TextUtils.isEmpty(reconResult)) {
      intent.putExtra("vin", reconResult);
    }
    setResult(RESULT_OK, intent);
    finish();
  }


  /**
   * 释放图片引用
   */
  private void recyclePictureBitmap() {
    // Only the field reference is cleared; no Bitmap.recycle call is made.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap = null;
    }
  }

  /**
   * Shared entry point for captured and picked images: compresses at level 3, then uploads the
   * compressed file, not the original.
   */
  public void zipImage(String imageFile) {
    File mFile = new File(imageFile);

    // 图片压缩
    ImageCompressor.with(this).load(mFile).setLevel(3)
            .setCallback(new CompressCallback() {
              @Override
              public void onError(Throwable e) {
                // A compression failure closes the dialog and resets isTakePictureIng.
                showDialog(false);
                isTakePictureIng = false;

              }

              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(File localMediaFile) {
                getPrivateImageUrl(localMediaFile.getAbsolutePath());

              }
            }).launch();
  }
}
