/*
 * Camera view for taking a single photo. It inflates xhs_camera_phone_view, listens to its
 * CameraTextureView surface, and drives a lazily created CameraContract for preview, focus,
 * capture and release. The surface callbacks store the SurfaceTexture and its size, which
 * openCamera later passes to the contract. Capture results come back through
 * takePictureImageResult, which stores a bitmap and a capture URL; onTakePictureImage shows them
 * and confirmState hands them to the PhoneCameraListener. Most outward events are forwarded to
 * that listener only when one has been set.
 */
package cn.DorteMex.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.PhotoCamera.util.CapturedBitmapHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.contract.CameraContract;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import app.base.model.CameraSizes;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.camera.listener.CameraInterfaceListener;
import cn.DorteMex.camera.listener.PhoneCameraListener;

/** 发社区帖子相机 */
public class CameraBBSPlantGrassView extends FrameLayout
    implements View.OnClickListener,
        TextureView.SurfaceTextureListener,
        CameraInterfaceListener {
  public static final int TYPE_PICTURE = 1;
  private Context mContext;
  private CameraTextureView mPreview;
  private ConstraintLayout cl_preview_camera;
  private FrameLayout mPreviewLayout;
  private ImageView mPhoneImage;
  private TextView v_take_photo;
  private CameraContract cameraContract;
  private Bitmap captureBitmap;
  private PhoneCameraListener phonecameraListener;
  private SurfaceTexture surfaceTexture;
  /**
   * Aspect value passed to CameraSizes.getRatioKey when choosing the preview layout in
   * onSurfaceParam.
   */
  private float screenProp = 1.33F;
  private int surfaceWidth = 0;
  private int surfaceHeight = 0;
  /**
   * Set by takePictureImageResult and cleared to an empty string by resetCapture; confirmState
   * passes it to the listener.
   */
  private String captureUrl;
  /** 摄像头预览宽高 */
  private int previewWidthSize;

  /**
   * Stored with previewWidthSize by onSurfaceLayoutViewSize; only positive pairs are ever stored.
   */
  private int previewHeightSize;

  public CameraBBSPlantGrassView(@NonNull Context context) {
    super(context);
    this.mContext = context;
    iniView();
  }

  private void iniView() {
    if (mContext == null) {
      return;
    }
    // Clears the shared static bitmap so nothing from an earlier capture is visible to this view.
    CapturedBitmapHolder.bitmap = null;
    LayoutInflater.from(mContext).inflate(R.layout.xhs_camera_phone_view, this);
    cl_preview_camera = findViewById(R.id.cl_preview_camera);
    mPreviewLayout = findViewById(R.id.fl_preview);
    mPreview = findViewById(R.id.video_preview);
    mPhoneImage = findViewById(R.id.phone_image);
    v_take_photo = findViewById(R.id.v_take_photo);
    // Only the take-photo view gets a click listener; onClick checks for this ID before taking a
    // picture.
    v_take_photo.setOnClickListener(this);
    /** 监听预览回调 */
    mPreview.setSurfaceTextureListener(this);
  }

  /** 恢复拍摄之后初始状态 */
  private void resetCapture() {
    if (captureBitmap != null) {
      captureBitmap = null;
    }
    if (mPhoneImage != null) {
      mPhoneImage.setImageBitmap(null);
      mPhoneImage.setVisibility(GONE);
    }
    // Empty rather than null, so a reset followed by confirmState reports an empty URL.
    captureUrl = "";
  }

  /** 设置VideoView宽高 */
  private void setVideoViewParam(int width, int height) {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
    mPreview.setLayoutParams(layoutParams);
  }

  /** 拍摄完毕回调图片结果 */
  public void confirmState(int CapureType) {
    if (CapureType == TYPE_PICTURE) {
      if (phonecameraListener != null) {
        int height = 0;
        // When no bitmap was captured the listener still gets called, with width and height of 0.
        int width = 0;
        if (captureBitmap != null) {
          width = captureBitmap.getWidth();
          height = captureBitmap.getHeight();
        }
        phonecameraListener.imageSuccess(captureUrl, captureBitmap, width, height);
      }
    }
  }

  /** 拍摄错误回调 */
  @Override
  public void errorCameraRecord(String errorMessage) {
    if (phonecameraListener != null) {
      phonecameraListener.errorCameraRecord(errorMessage);
    }
  }
  /** 初始化 CameraContract */
  public CameraContract getCameraContract() {
    // Created on first use, so every camera call below goes through the same CameraContract
    // instance.
    if (cameraContract == null) {
      cameraContract = new CameraContract(mContext);
    }
    return cameraContract;
  }
  /** 点击拍照 */
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Rapid repeat clicks are still recorded by the analytics helper but do not trigger a capture.
    if (StringUtils.isFastClick()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    if (v.getId() == R.id.v_take_photo) {
      getCameraContract().takePicture();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /** 自动聚焦 */
  public void onCameraAutoFocus() {
    getCameraContract().autoFocus();
  }

  /** 释放相机 */
  public void onCameraDestroy() {
    getCameraContract().release();
  }

  /** 相机加载错误 */
  @Override
  public void onCameraError() {
    if (phonecameraListener != null) {
      phonecameraListener.onCameraError();
    }
  }
  /** 暂停，释放相机 */
  public void onCameraPause() {
    getCameraContract().releaseAll();
  }
  /** 区域对焦 */
  public void onCameraRegionFocus() {
    // Each touch on the preview asks the contract to focus at the touch's x and y coordinates.
    mPreview.setTouchListener(
        event -> getCameraContract().onFocusTouch(true, event.getX(), event.getY()));
  }

  public void onCameraResume(int resultPosition) {
    if (phonecameraListener != null) {
      phonecameraListener.onOpenCamera(resultPosition);
    }
  }
  /** 停止预览关闭相机 */
  public void onCameraStop() {
    getCameraContract().releaseAll();
  }

  /** 开启相机 */
  @Override
  public void onStartCamera() {

    // Runs autofocus, installs touch-to-focus, and only then starts preview on the contract's
    // camera.
    onCameraAutoFocus();

    onCameraRegionFocus();

    getCameraContract().getCamera().startPreview();
  }

  @Override
  public void onSurfaceLayoutViewSize(int width, int height) {
    if (mPreview == null) {
      return;
    }
    // Non-positive sizes are ignored, so the last valid preview size is kept.
    if (width <= 0 || height <= 0) {
      return;
    }
    previewWidthSize = width;
    previewHeightSize = height;
    if (phonecameraListener != null) {
      phonecameraListener.onSurfaceLayoutViewSize();
    }
  }

  /** 手动设置预览摄像头 大小 */
  public void onSurfaceParam() {
    // Uses the size stored by onSurfaceLayoutViewSize, so it is meaningful only after that
    // callback. For "4:3" the height is set from the screen width: a 1080 px wide screen gives
    // 1080 * 4 / 3 = 1440. Any other ratio fills the full screen.
    String ratio =
        CameraSizes.getInstance()
            .getRatioKey(previewWidthSize, previewHeightSize, screenProp);
    ViewGroup.LayoutParams layoutParams = mPreview.getLayoutParams();
    if (ratio.equals("4:3")) {
      layoutParams.height = DensityUtil.getScreenWidth(mContext) * 4 / 3;
      mPreview.setLayoutParams(layoutParams);
    } else {
      setVideoViewParam(
          ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext));
    }
  }

  /** 预览Surface可用回调 */
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    surfaceTexture = surface;
    surfaceWidth = width;
    surfaceHeight = height;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    // A size change drops any captured photo and releases the camera through resetState, which
    // then asks the listener to open the camera again.
    surfaceTexture = surface;
    surfaceWidth = width;
    surfaceHeight = height;
    resetState(TYPE_PICTURE);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Releases the preview's texture and detaches this listener before the camera is released.
    // Returning true tells TextureView that no further rendering goes into this surface.
    if (mPreview != null && mPreview.getSurfaceTexture() != null) {
      mPreview.getSurfaceTexture().release();
      mPreview.setSurfaceTextureListener(null);
    }
    onCameraDestroy();
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

  /** 加载照片 */
  public void onTakePictureImage() {
    try {
      // Loading failures are reported and swallowed, so confirmState still runs and the listener
      // is told the result even when the image could not be shown.
      ImageLoader.with(mContext).load(com.dortemex.ab.R.drawable.default_small, captureUrl, mPhoneImage);
      mPhoneImage.setVisibility(VISIBLE);
    } catch (Exception e) {
      DTReportAPI.reportException(e, null);
      e.getMessage();
    }
    confirmState(TYPE_PICTURE);
  }

  @Override
  public void onAutoFocus() {}

  @Override
  public void takePictureImageResult(
      Bitmap bitmap, String path, int width, int height) {
    if (bitmap == null) {
      return;
    }
    // Without a path, the bitmap is saved to a file and decoded back. If that works and the
    // preview layout has a height, it is scaled to that height, and saved again when the saved
    // path parses as a media URI. The capture URL is then built from the final path, the camera
    // rotation, the current bitmap's size and its key.
    if (StringUtils.isEmptyUrl(path)) {
      // 没有图片路径时，先保存位图再生成拍照地址
      captureBitmap = bitmap;
      int orientationImage = getCameraContract().getRotation();
      int replayHeight = mPreviewLayout.getHeight();
      path = CapturedBitmapHolder.saveBitmap(mContext, bitmap, "", "/acmeapp/AcmeVideo");
      Bitmap decodedBitmap = BitmapFactory.decodeFile(path);
      if (decodedBitmap != null && replayHeight > 0) {
        bitmap = CapturedBitmapHolder.scaleBitmap(decodedBitmap, replayHeight, false);
        if (CapturedBitmapHolder.isMediaUri(mContext, Uri.parse(path))) {
          path = CapturedBitmapHolder.saveBitmap(mContext, bitmap, "", "/acmeapp/AcmeVideo");
        }
      }
      captureUrl = CapturedBitmapHolder.buildCaptureUrl(path, orientationImage, bitmap.getWidth(), bitmap.getHeight(), CapturedBitmapHolder.getBitmapKey(bitmap));
    } else {
      captureBitmap = bitmap;
      captureUrl = path;
    }
    // Both branches end by notifying the listener with this code. Unlike most callbacks here, the
    // listener is not null-checked.
    phonecameraListener.takePictureResult(257);
  }
  /** 开启相机预览 */
  public void openCamera() {
    // Relies on onSurfaceTextureAvailable having stored the surface and its size; before that, a
    // null texture and zero size are passed.
    getCameraContract()
        .setCameraListener(this)
        .setSurfaceSize(this.surfaceTexture, surfaceWidth, surfaceHeight)
        .startPreview();
  }
  /** 停止预览 */
  public void recycle() {
    getCameraContract().releaseAll();
  }
  /** 重置页面初始状态 */
  public void resetState(int cameraResetType) {
    // The captured state is always cleared. The camera is released only for TYPE_PICTURE, and the
    // listener is asked to open the camera either way.
    resetCapture();
    if (cameraResetType == TYPE_PICTURE) {
      recycle();
    }
    if (phonecameraListener != null) {
      phonecameraListener.onOpenCamera(200);
    }
  }

  public void setPhoneCameraListener(PhoneCameraListener phonecameraListener) {
    this.phonecameraListener = phonecameraListener;
  }

  @Override
  public void takePictureVideoResult(
      Bitmap image, String path, int width, int height) {
    phonecameraListener.takePictureResult(258);
  }
}
