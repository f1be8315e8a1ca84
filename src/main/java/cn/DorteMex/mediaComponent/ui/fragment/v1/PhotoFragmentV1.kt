/*
 * Runs a still-photo capture screen: it shows a camera preview on a TextureView, asks for the
 * camera permission, takes a photo, shows it for retake or confirm, and hands a confirmed photo to
 * the MediaSelectProcessListener. On the first resume it requests the permission; on later resumes
 * it only re-reads the grant. setData then switches between the preview group and the permission
 * panel. The camera is opened through delayed handler messages, posted either by setData or by the
 * surface-available callback, and onStartCamera sets up focus and layout once it starts. A capture
 * arrives in takePictureImageResult, which stores captureUrl and captureBitmap for
 * onTakePictureImage and confirmState and saves the file to the gallery. The torch label is kept
 * in step with lightStatus, which is reset whenever the camera is closed, switched, errors or the
 * fragment pauses.
 */
package cn.DorteMex.mediaComponent.ui.fragment.v1

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import cn.DorteMex.mediaComponent.ui.fragment.MediaSelectTakPhotoBaseFragment
import cn.DorteMex.mediaComponent.ui.fragment.VideoProcessType
import cn.DorteMex.mediaComponent.util.NoPermissionReporter
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TorchController
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util

import app.image2.BitmapUtils
import app.camera2.CameraController
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

import java.io.File
import java.io.FileNotFoundException

class PhotoFragmentV1 : MediaSelectTakPhotoBaseFragment(), TextureView.SurfaceTextureListener, View.OnClickListener {
    /**
     * Request code set on the PermissionHelper and matched again in onRequestPermissionsResult;
     * results carrying any other code are ignored there.
     */
    private val PERMISSION_REQUEST_READ_CAMERA_CODE = 2002

    /**
     * True until the first onResume finishes, so the permission dialog is requested at most once
     * per instance; later resumes, for example after returning from the settings screen, only
     * check the current grant.
     */
    private var firstInit = true
    override fun getLayoutResId(): Int {
        return cn.DorteMex.android.R.layout.media_fragment_photo_v1
    }

    /**
     * 照片Layout
     */
    private var btnSwitchCamera: LinearLayout? = null
    private var flashlightView: LinearLayout? = null
    private var btnTakePhotoGroup: LinearLayout? = null
    private var btnPhotoActionGroup: LinearLayout? = null
    private var btnTakePhoto: ImageButton? = null
    private var btnRetake: THDesignTextView? = null
    private var btnFinish: THDesignButtonView? = null

    /**
     * Turns the torch off and resets its label so the UI does not claim the light is on for a
     * camera that failed.
     */
    override fun onCameraError() {
        closeFlashlight()
    }

    /**
     * App-side torch flag; updateFlashlightText reads only this value, so it must be changed
     * together with every TorchController call.
     */
    private var lightStatus: Boolean = false
    private val flashUtils: TorchController = TorchController()
    private var phoneImage: ImageView? = null
    private var mediaEmpty: THDesignIconFontTextView? = null
    private var mediaTakePhotoGroup: ViewGroup? = null
    private var mediaEmptyButton: THDesignButtonView? = null
    private var permissionRequestGroup: ConstraintLayout? = null
    private var mediaEmptyPermissionTips: THDesignTextView? = null
    private var ivTip: ImageView? = null
    /**
     * Empty by default and set only by create; a non-empty value both shows the tip banner and
     * enables its click.
     */
    private var tipLink: String? = ""

    companion object {
        /**
         * Builds the fragment through the no-argument constructor and assigns the listener and tip
         * link directly on the new instance.
         */
        fun create(mediaSelectProcessListener: MediaSelectProcessListener?, tipLink: String?): PhotoFragmentV1 {
            val instance = PhotoFragmentV1()
            instance.mMediaSelectProcessListener = mediaSelectProcessListener
            instance.tipLink = tipLink
            return instance
        }
    }

    /**
     * 手电筒
     */
    private var tvFlashlight: THDesignTextView? = null

    /**
     * Starts in capture mode with the review buttons hidden and registers this fragment for
     * surface callbacks so onSurfaceTextureAvailable can open the camera; cachedBitmap is cleared
     * so a photo from an earlier session is not read as the current one, and confirmState refills
     * it.
     */
    override fun initData() {
        btnTakePhotoGroup?.visibility = View.VISIBLE
        btnPhotoActionGroup?.visibility = View.GONE
        mVideoView?.surfaceTextureListener = this
        cameraContract = CameraController(activity)
        //清空缓存的图片
        BitmapUtils.cachedBitmap = null
    }

    /**
     * Every tappable view, including the back area, is routed to this fragment's onClick.
     */
    override fun initView(view: View) {
        mVideoView = view.findViewById(cn.DorteMex.android.R.id.textureView)
        btnSwitchCamera = view.findViewById(cn.DorteMex.android.R.id.btnSwitchCamera)
        flashlightView = view.findViewById(cn.DorteMex.android.R.id.flashlightView)
        btnTakePhotoGroup = view.findViewById(cn.DorteMex.android.R.id.btnTakePhotoGroup)
        btnPhotoActionGroup = view.findViewById(cn.DorteMex.android.R.id.btnPhotoActionGroup)
        btnTakePhoto = view.findViewById(cn.DorteMex.android.R.id.btnTakePhoto)
        btnRetake = view.findViewById(cn.DorteMex.android.R.id.btnRetake)
        btnFinish = view.findViewById(cn.DorteMex.android.R.id.btnFinish)
        phoneImage = view.findViewById(R.id.media_take_photo_iv)
        mediaEmpty = view.findViewById(cn.DorteMex.android.R.id.mediaEmpty)
        mediaTakePhotoGroup = view.findViewById(cn.DorteMex.android.R.id.mediaTakePhotoGroup)
        mediaEmptyButton = view.findViewById(cn.DorteMex.android.R.id.mediaEmptyButton)
        permissionRequestGroup = view.findViewById(cn.DorteMex.android.R.id.permissionRequestGroup)
        mediaEmptyPermissionTips = view.findViewById(cn.DorteMex.android.R.id.mediaEmptyPermissionTips)
        ivTip = view.findViewById(cn.DorteMex.android.R.id.iv_tip)
        tvFlashlight = view.findViewById(cn.DorteMex.android.R.id.tvFlashlight)

        btnSwitchCamera?.setOnClickListener(this)
        flashlightView?.setOnClickListener(this)
        btnTakePhoto?.setOnClickListener(this)
        btnRetake?.setOnClickListener(this)
        btnFinish?.setOnClickListener(this)
        mediaEmptyButton?.setOnClickListener(this)
        ivTip?.setOnClickListener(this)
        view.findViewById<View>(cn.DorteMex.android.R.id.rl_activity_back)?.setOnClickListener(this)
        GlideImageLoader.withActivity(activity).loadSimple("https://img1.cdn.example/orgrimmar/2307/cIXBvstxHThY3oNw5sb63g_w1077_h414.png",ivTip)
        // Banner height keeps a 359:138 width-to-height ratio over the activity width minus the 16
        // dp margin; for 1032 px of usable width, 1032*138 = 142416, and integer division by 359
        // gives 396 px.
        ivTip?.layoutParams?.height = (DisplayUtil.getActivityWidth(activity) - DisplayUtil.dpToPx(activity,16f))*138/359
        updateFlashlightText()
        if(!TextUtils.isEmpty(tipLink)){
            ivTip?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstInit) {
            requestPermission()
        } else {
            // Requires the fragment's context to be an Activity, because PermissionHelper is built
            // from it here.
            setData(PermissionHelper(context as Activity).isGranted(arrayOf(Manifest.permission.CAMERA)))
        }
        firstInit = false
    }

    override fun onPause() {
        super.onPause()
        // Turns the torch off whenever the fragment leaves the foreground, so the light does not
        // stay on in the background.
        closeFlashlight()
    }

    /**
     * Asks for CAMERA with a rationale string; a cancel leads to setData(false), and a ready
     * permission leads to setData(true).
     */
    private fun requestPermission() {
        val prompt: String = resources.getString(R.string.permissions_common_camera)
        val permissionHelper = PermissionHelper(this)
        permissionHelper.requestCode = PERMISSION_REQUEST_READ_CAMERA_CODE
        permissionHelper.permissions = arrayOf(Manifest.permission.CAMERA)
        permissionHelper.callback = object : PermissionCallback2 {
            override fun onCancel(permission: Array<String>?) {
                setData(false)
            }

            override fun permissionReady(permission: Array<String>?) {
                setData(true)
            }
        }
        permissionHelper.rationaleMessage = prompt
        permissionHelper.request()
    }

    /**
     * 保存图片到相册
     */
    private fun saveMedia(path: String) {
        // Only an existing file is published: insertImage adds it to the MediaStore images
        // collection, and the scanner broadcast is sent for the original path; nothing happens if
        // the fragment has no activity.
        val file = File(path)
        if (file.exists()) {
            try {
                val context: Context? = getActivity()
                if (context != null) {
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver, file
                            .absolutePath, file.name, null
                    )
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri: Uri = Uri.fromFile(file)
                    intent.data = uri
                    context.sendBroadcast(intent)
                }
            } catch (e: FileNotFoundException) {
                DTReportAPI.reportException(e, null)
            }
        }
    }


    override fun onCameraAutoFocus() {
        cameraContract?.triggerAutoFocus()
    }

    /**
     * Installs a touch handler on the preview that focuses at the touched point, using the event's
     * x and y in view pixels.
     */
    fun onCameraRegionFocus() {
        mVideoView?.setCustomEvent { event -> cameraContract?.focusAtTouch(true, event.x, event.y) }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            cn.DorteMex.android.R.id.rl_activity_back -> {
                activity?.finish()
            }
            cn.DorteMex.android.R.id.flashlightView -> {
                toggleFlashlight()
            }
            cn.DorteMex.android.R.id.btnTakePhoto -> {
                cameraContract?.takePhotoDebounced()
            }
            cn.DorteMex.android.R.id.btnSwitchCamera -> {
                // The torch is switched off first, while the current camera object still exists,
                // then the camera is released, the facing flag flipped and a reopen posted after
                // 100 ms.
                closeFlashlight()
                cameraContract?.releaseRecorderAndCamera()
                isCameraFacing = !isCameraFacing
                onOpenCamera(100)
            }

            cn.DorteMex.android.R.id.btnRetake -> {
                resetState()
            }
            cn.DorteMex.android.R.id.btnFinish -> {
                confirmState(1)
            }
            cn.DorteMex.android.R.id.mediaEmptyButton -> {
                NoPermissionReporter.reportClick()
                PermissionChecker.openAppPermissionSettings()
            }
            cn.DorteMex.android.R.id.iv_tip -> {
                // Fast repeated taps are dropped, and the link is opened only when one was
                // supplied.
                if (!ClickUtil.isFastClick() && !TextUtils.isEmpty(tipLink)){
                    AppRouter.openUrl(activity,tipLink)
                }
            }
        }

    }

    override fun onAutoFocus() {
    }

    override fun onSurfaceLayoutViewSize(width: Int, height: Int) {
    }

    override fun setTakeVideoProcessButtonState(videoProcessType: VideoProcessType) {}

    override fun onTakePictureImage() {
        try {
            // A landscape bitmap (width greater than height, e.g. 4000x3000) is fitted so the
            // whole frame shows; portrait, square or missing bitmaps are center-cropped to fill
            // the view.
            if (captureBitmap != null && captureBitmap!!.width > captureBitmap!!.height) {
                phoneImage?.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                phoneImage?.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // The preview is loaded from captureUrl rather than from captureBitmap, with a
            // placeholder while it loads.
            GlideImageLoader.withActivity(activity).loadWithPlaceholderRes(
                cn.DorteMex.android.R.drawable.default_small,
                captureUrl,
                phoneImage
            )
            phoneImage?.visibility = View.VISIBLE
            ivTip?.visibility = View.GONE
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
        // Runs even when showing the image threw, so the retake and finish buttons still replace
        // the shutter.
        setRetakePhotoButtonStatus(false)
    }

    override fun onTakePictureVideo() {
    }

    override fun recordStart() {
    }

    override fun recordEventCancel() {
    }

    override fun onCameraRecordTime(timeLength: Double?, cameraDegrees: Int) {}
    override fun errorCameraRecord(message: String?) {}
    override fun takePictureVideoResult(bitmap: Bitmap?, videoCoverUrl: String?, cameraDegrees: Int, timeLength: Int) {}
    /**
     * Stores the result for onTakePictureImage and confirmState, posts the follow-up handler
     * message, and saves the file to the gallery only when a path was returned.
     */
    override fun takePictureImageResult(bitmap: Bitmap?, imageUrl: String?, cameraDegrees: Int, imageFileSize: Int) {
        captureUrl = imageUrl
        captureBitmap = bitmap
        takePictureResult(257)
        if (imageUrl != null) {
            saveMedia(imageUrl)
        }
    }

    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {

    }


    private fun takePhoto() {

    }

    private fun startCamera() {
    }


    /**
     * 重置闪光灯的状态
     */
    private fun closeFlashlight() {
        // The flag is cleared even when no camera exists, so the label reads as off after any
        // close.
        lightStatus = false
        cameraContract?.camera?.let { flashUtils.turnOff(it) }
        updateFlashlightText()
    }

    /**
     * 根据相机权限切换拍照界面和权限提示
     */
    private fun setData(isGranted: Boolean) {
        if (isGranted) {
            mediaTakePhotoGroup?.visibility = View.VISIBLE
            permissionRequestGroup?.visibility = View.GONE
            // The camera is opened here only if the surface already exists; otherwise
            // onSurfaceTextureAvailable opens it later.
            if ((mVideoView != null) && mVideoView!!.isAvailable) {
                onOpenCamera(100)
            }
        } else {
            // The denied branch also hides the review buttons and tells the listener to show its
            // bottom tabs, so the user is left with only the settings button.
            mediaEmptyPermissionTips?.text = "开启相机权限才能拍摄图片"
            mediaEmpty?.text = resources.getString(R.string.icon_font_image3)
            mediaTakePhotoGroup?.visibility = View.GONE
            permissionRequestGroup?.visibility = View.VISIBLE
            btnPhotoActionGroup?.visibility = View.GONE
            mMediaSelectProcessListener?.onProcessSelectBottomTab(true)
            NoPermissionReporter.reportShow("2")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray
    ) {
        // Results are dropped once the activity is no longer usable, because the callbacks below
        // touch views and show a dialog.
        if (Util.isContextInvalid(getActivity())) {
            return
        }
        val context = getActivity() ?: return
        PermissionHelper.dispatchResult(
            context,
            requestCode,
            permissions,
            grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                        setData(true)
                    }
                }

                override fun onFailed(requestCode: Int) {
                    if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only when the system will no longer show a rationale does the user
                            // get the settings dialog and the permission panel; if a rationale can
                            // still be shown, or on API levels below 23, the screen is left
                            // unchanged.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                                PermissionHelper.showSettingsDialog(context, "当前操作", context.getString(R.string.permissions_up_photo))
                                setData(false)
                            }
                        }
                    }
                }

            })
    }

    /**
     * 切换手电筒开关
     */
    private fun toggleFlashlight() {
        // Without an open camera, the flag is left unchanged and only the label is refreshed.
        val camera = cameraContract?.camera ?: run {
            updateFlashlightText()
            return
        }
        lightStatus = !lightStatus
        if (lightStatus) {
            flashUtils.turnOn(camera)
        } else {
            flashUtils.turnOff(camera)
        }
        updateFlashlightText()
    }

    /**
     * 效果和开关一致
     */
    private fun updateFlashlightText() {
        tvFlashlight?.text = if (lightStatus) {
            "关闭手电筒"
        } else {
            "打开手电筒"
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The surface and its size are stored in base-class fields for the camera controller, and
        // the camera is opened 10 ms later.
        surfaceTexture = surface
        this.surface = Surface(surface)
        surfaceWidth = width
        surfaceHeight = height
        onOpenCamera(10)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true tells TextureView to release the SurfaceTexture itself once this callback
        // returns.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * true shows the shutter group and false shows the retake and finish group; the listener is
     * told about the new state first in both cases.
     */
    override fun setRetakePhotoButtonStatus(isTakePictureOrResult: Boolean) {
        mMediaSelectProcessListener?.onProcessTakeMediaButtonState(isTakePictureOrResult, true)
        if (isTakePictureOrResult) {
            btnTakePhotoGroup?.visibility = View.VISIBLE
            btnPhotoActionGroup?.visibility = View.GONE
        } else {
            btnTakePhotoGroup?.visibility = View.GONE
            btnPhotoActionGroup?.visibility = View.VISIBLE
        }
    }

    override fun onOpenCamera(delayed: Int) {
        // Requests made before the fragment is resumed are dropped; onResume then reaches setData,
        // which opens the camera if the surface is ready. The delay is in milliseconds, and
        // nothing is posted when the handler is null.
        if (!isResumed) {
            return
        }
        this.handler?.sendEmptyMessageDelayed(257, delayed.toLong());
    }

    /**
     * Hides the previous photo, restores the tip banner if a link exists, starts autofocus and
     * touch focus, registers the controller's sensors, and stretches the preview to fill its
     * parent.
     */
    override fun onStartCamera() {
        phoneImage?.visibility = View.GONE
        if(!TextUtils.isEmpty(tipLink)){
            ivTip?.visibility = View.VISIBLE
        }
        onCameraAutoFocus()
        this.onCameraRegionFocus()
        // Assumes initData has already created the controller; a null value throws here.
        this.cameraContract!!.registerSensors()
        setVideoViewParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //更新闪光灯的显示和隐藏
        updateFlashlightText()
    }

    /**
     * 设置预览视图的布局参数
     */
    private fun setVideoViewParam(width: Int, height: Int) {
        // Builds FrameLayout parameters, so the preview's parent is expected to be a FrameLayout.
        var params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        mVideoView?.layoutParams = params;
    }

    /**
     * 拍照完成后延迟发送处理消息
     */
    private fun takePictureResult(takeMedia: Int) {
        // Only the value 257 posts message 259, after 100 ms; any other value does nothing.
        if (takeMedia == 257) {
            this.handler?.sendEmptyMessageDelayed(259, 100)
        }
    }

    fun confirmState(btnType: Int) {
        // Only btnType 1 with a non-blank URL delivers a result; width and height fall back to 0
        // when no bitmap exists, and the bitmap is also published through
        // BitmapUtils.cachedBitmap. cameraRecycle runs in every case.
        if (btnType == 1 && (!TextUtil.isBlankText(captureUrl))) {
            val width: Int = if (captureBitmap == null) 0 else captureBitmap?.width ?: 0
            val height: Int = if (captureBitmap == null) 0 else captureBitmap?.height ?: 0
            BitmapUtils.cachedBitmap = captureBitmap
            mMediaSelectProcessListener?.onProcessTakeImageResult("imgUrl", captureUrl, captureBitmap, width, height)
        }
        cameraRecycle()
    }

    override fun resetCapture() {
        super.resetCapture()
        // Clears the review image both as a bitmap and as a drawable, so no previous capture
        // remains in the view.
        phoneImage?.setImageBitmap(null)
        phoneImage?.setImageDrawable(null)
    }


}
