/*
 * Shows a live camera preview on a TextureView, takes a still photo, lets the user retake or
 * confirm it, and passes the confirmed photo to the MediaSelectProcessListener. Camera permission
 * decides the screen: onResume asks for it the first time and only re-checks it later, and setData
 * switches between the preview group and the permission-request group. The camera is opened by
 * posting a delayed message to the base-class handler. That happens from onSurfaceTextureAvailable
 * or from setData(true), and only while the fragment is resumed. A capture flows through
 * takePictureImageResult, onTakePictureImage and then confirmState or the retake button.
 */
package cn.DorteMex.mediaComponent.ui.fragment

import android.Manifest
import android.app.Activity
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

import app.image2.BitmapUtils
import app.camera2.CameraController
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.mediaComponent.util.NoPermissionReporter
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.TextUtil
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
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

import java.io.File
import java.io.FileNotFoundException

/**
 * 拍照的fragment
 */
class PhotoFragment : MediaSelectTakPhotoBaseFragment(), TextureView.SurfaceTextureListener,
	View.OnClickListener {

	companion object {
		/**
		 * The listener and tipLink are assigned directly to fields, not put into an arguments
		 * bundle.
		 */
		fun newInstance(
			listener: MediaSelectProcessListener?,
			tipLink: String?,
		): PhotoFragment {
			val fragment = PhotoFragment()
			fragment.mMediaSelectProcessListener = listener
			fragment.tipLink = tipLink
			return fragment
		}
	}

	/**
	 * The same code is given to PermissionHelper in requestPermission and matched in both result
	 * branches of onRequestPermissionsResult.
	 */
	private val PERMISSION_REQUEST_READ_CAMERA_CODE = 2002
	/**
	 * While true, onResume asks for the permission. After the first resume it only reads whether
	 * the permission is granted.
	 */
	private var firstInit = true
	/**
	 * When this is null or empty, ivTip stays hidden and clicks on it do nothing.
	 */
	private var tipLink: String? = ""
	private var phoneImage: ImageView? = null
	private var mediaTakePhotoGroup: ViewGroup? = null
	private var permissionRequestGroup: ConstraintLayout? = null
	private var mediaEmpty: THDesignIconFontTextView? = null
	private var mediaEmptyButton: THDesignButtonView? = null
	private var mediaEmptyPermissionTips: THDesignTextView? = null
	private var ivTip: ImageView? = null
	private var btnTakePhotoGroup: LinearLayout? = null
	private var btnPhotoActionGroup: LinearLayout? = null
	private var btnSwitchCamera: LinearLayout? = null
	private var btnTakePhoto: ImageButton? = null
	private var btnRetake: THDesignTextView? = null
	private var btnFinish: THDesignButtonView? = null

	override fun getLayoutResId() = cn.DorteMex.android.R.layout.media_fragment_photo

	override fun onAutoFocus() {}
	override fun onCameraError() {}
	override fun onSurfaceLayoutViewSize(width: Int, height: Int) {}
	override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
	override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
	override fun onCameraRecordTime(time: Double?, duration: Int) {}
	override fun errorCameraRecord(msg: String?) {}
	override fun setTakeVideoProcessButtonState(processType: VideoProcessType) {}

	/**
	 * Results are dispatched through PermissionHelper. On success the preview is shown. On failure
	 * the fallback screen appears only when the denial is permanent; otherwise nothing changes
	 * here.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		if (Util.isContextInvalid(activity)) return
		activity?.let {
			PermissionHelper.dispatchResult(it, requestCode, permissions, grantResults, object : PermissionResultListener {
				override fun onSuccess(requestCode: Int) {
					if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
						setData(true)
					}
				}

				override fun onFailed(requestCode: Int) {
					if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {  //权限申请,再次弹出提示
						// Example: on API 23 or higher, a denial with "don't ask again" gives no
						// rationale. The settings dialog is shown and the fallback screen replaces
						// the preview.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.CAMERA)) {
							PermissionHelper.showSettingsDialog(it, "当前操作", it.getString(R.string.permissions_up_photo))
							setData(false)
						}
					}
				}
			})
		}
	}

	/**
	 * 开启相机动态权限申请
	 */
	private fun requestPermission() {
		val reason = resources.getString(R.string.permissions_common_camera)
		val permission = arrayOf(Manifest.permission.CAMERA)
		val helper = PermissionHelper(this)
		helper.requestCode = PERMISSION_REQUEST_READ_CAMERA_CODE
		helper.permissions = permission
		helper.callback = object : PermissionCallback2 {
			override fun permissionReady(permissions: Array<out String>?) {
				setData(true)
			}

			override fun onCancel(permissions: Array<out String>?) {
				setData(false)
			}

		}
		helper.rationaleMessage = reason
		helper.request()
	}

	/**
	 * 配置权限获取或者未授权权限的界面
	 */
	private fun setData(capturePhoto: Boolean) {
		// The camera is opened here only if the surface already exists. Otherwise
		// onSurfaceTextureAvailable opens it once the TextureView is ready.
		if (capturePhoto) {
			mediaTakePhotoGroup?.visibility = View.VISIBLE
			permissionRequestGroup?.visibility = View.GONE
			if (mVideoView?.isAvailable == true) {
				onOpenCamera(100)
			}
		} else {
			// The denied branch fills in the tip texts and hides both the preview and the
			// retake/finish buttons. It passes true to onProcessSelectBottomTab and reports that
			// the screen was shown.
			mediaEmptyPermissionTips?.text = "开启相机权限才能拍摄图片"
			mediaEmpty?.text = resources.getString(R.string.icon_font_image3)
			mediaTakePhotoGroup?.visibility = View.GONE
			permissionRequestGroup?.visibility = View.VISIBLE
			btnPhotoActionGroup?.visibility = View.GONE
			mMediaSelectProcessListener?.onProcessSelectBottomTab(true)
			NoPermissionReporter.reportShow("2")
		}
	}

	/**
	 * The empty body means calls to set a target fragment have no effect.
	 */
	override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
	}

	override fun initView(view: View) {
		mVideoView = view.findViewById(cn.DorteMex.android.R.id.textureView)
		btnSwitchCamera = view.findViewById(cn.DorteMex.android.R.id.btnSwitchCamera)
		btnTakePhotoGroup = view.findViewById(cn.DorteMex.android.R.id.btnTakePhotoGroup)
		btnPhotoActionGroup = view.findViewById(cn.DorteMex.android.R.id.btnPhotoActionGroup)
		btnTakePhoto = view.findViewById(cn.DorteMex.android.R.id.btnTakePhoto)
		btnRetake = view.findViewById(cn.DorteMex.android.R.id.btnRetake)
		btnFinish = view.findViewById(cn.DorteMex.android.R.id.btnFinish)
		phoneImage = view.findViewById(R.id.phoneImage)
		mediaEmpty = view.findViewById(cn.DorteMex.android.R.id.mediaEmpty)
		mediaTakePhotoGroup = view.findViewById(cn.DorteMex.android.R.id.mediaTakePhotoGroup)
		mediaEmptyButton = view.findViewById(cn.DorteMex.android.R.id.mediaEmptyButton)
		permissionRequestGroup = view.findViewById(cn.DorteMex.android.R.id.permissionRequestGroup)
		mediaEmptyPermissionTips = view.findViewById(cn.DorteMex.android.R.id.mediaEmptyPermissionTips)
		ivTip = view.findViewById(cn.DorteMex.android.R.id.iv_tip)

		btnSwitchCamera?.setOnClickListener(this)
		btnTakePhoto?.setOnClickListener(this)
		btnRetake?.setOnClickListener(this)
		btnFinish?.setOnClickListener(this)
		mediaEmptyButton?.setOnClickListener(this)
		ivTip?.setOnClickListener(this)
		GlideImageLoader
			.withActivity(activity)
			.loadSimple("https://img1.tuhu.org/orgrimmar/2307/cIXBvstxHThY3oNw5sb63g_w1077_h414.png", ivTip)
		// The tip image height is derived from the screen width using integer arithmetic. Example:
		// width 1080 px and 16 dp = 48 px give (1032 * 138) / 359 = 396 px.
		val lp = ivTip?.layoutParams
		lp?.height = ((DisplayUtil.getActivityWidth(activity) - DisplayUtil.dpToPx(activity, 16f)) * 138) / 359
		// The tip is shown only when a link was supplied.
		if (!TextUtils.isEmpty(tipLink)) {
			ivTip?.visibility = View.VISIBLE
		}
	}

	/**
	 * Registering the listener is what later triggers onSurfaceTextureAvailable. Clearing
	 * cachedBitmap drops any photo cached by an earlier confirmState.
	 */
	override fun initData() {
		btnTakePhotoGroup?.visibility = View.VISIBLE
		btnPhotoActionGroup?.visibility = View.GONE
		mVideoView?.surfaceTextureListener = this
		cameraContract = CameraController(activity)
		BitmapUtils.cachedBitmap = null
	}

	/**
	 * Called once the camera is running. It hides any earlier photo, restores the tip, and sets up
	 * tap-to-focus and sensors. cameraContract!! relies on initData having created the controller.
	 */
	override fun onStartCamera() {
		phoneImage?.visibility = View.GONE
		if (!TextUtils.isEmpty(tipLink)) {
			ivTip?.visibility = View.VISIBLE
		}
		onCameraAutoFocus()
		onCameraRegionFocus()
		cameraContract!!.registerSensors()
		setVideoViewParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
	}

	override fun onCameraAutoFocus() {
		cameraContract?.triggerAutoFocus()
	}

	/**
	 * Forwards each custom touch event on the preview to the controller as a focus point. it!!
	 * throws if the event is null.
	 */
	fun onCameraRegionFocus() {
		mVideoView?.setCustomEvent {
			cameraContract?.focusAtTouch(true, it!!.x, it.y)
		}
	}

	override fun onResume() {
		super.onResume()
		if (firstInit) {
			requestPermission()
		} else {
			// Later resumes re-apply the screen from the current grant state. This also picks up a
			// permission the user granted in system settings. It assumes the context is an
			// Activity.
			setData(PermissionHelper(context as Activity).isGranted(arrayOf(Manifest.permission.CAMERA)))
		}
		firstInit = false
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			cn.DorteMex.android.R.id.btnTakePhoto -> {
				cameraContract?.takePhotoDebounced()
			}
			// The old camera is released before the facing flag flips. The camera is then reopened
			// after 100 ms through the handler.
			cn.DorteMex.android.R.id.btnSwitchCamera -> {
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
			cn.DorteMex.android.R.id.mediaEmptyButton -> {  //去打开权限
				NoPermissionReporter.reportClick()
				PermissionChecker.openAppPermissionSettings()
			}
			cn.DorteMex.android.R.id.iv_tip -> {
				// Fast repeated taps and an empty link are ignored.
				if (!ClickUtil.isFastClick() && !TextUtils.isEmpty(tipLink)) {
					AppRouter.openUrl(activity, tipLink)
				}
			}
		}
	}

	/**
	 * A landscape bitmap (width > height, e.g. 4000x3000) uses FIT_CENTER. Portrait, square or
	 * null bitmaps use CENTER_CROP. The preview is loaded from captureUrl, not from the bitmap.
	 * Failures are reported, but the buttons still switch to retake/finish.
	 */
	override fun onTakePictureImage() {
		try {
			val bitmap = captureBitmap
			if (bitmap != null && bitmap.width > bitmap.height) {
				phoneImage?.scaleType = ImageView.ScaleType.FIT_CENTER
			} else {
				phoneImage?.scaleType = ImageView.ScaleType.CENTER_CROP
			}
			GlideImageLoader
				.withActivity(activity)
				.loadWithPlaceholderRes(cn.DorteMex.android.R.drawable.default_small, captureUrl, phoneImage)
			phoneImage?.visibility = View.VISIBLE
			ivTip?.visibility = View.GONE
		} catch (e: Exception) {
			DTReportAPI.reportException(e, null)
			e.printStackTrace()
		}
		setRetakePhotoButtonStatus(false)
	}

	override fun onTakePictureVideo() {}

	/**
	 * false shows the retake/finish group and true shows the shutter group. The state is also
	 * forwarded to the listener.
	 */
	override fun setRetakePhotoButtonStatus(isSuccess: Boolean) {
		mMediaSelectProcessListener?.onProcessTakeMediaButtonState(isSuccess, true)
		if (isSuccess) {
			btnTakePhotoGroup?.visibility = View.VISIBLE
			btnPhotoActionGroup?.visibility = View.GONE
		} else {
			btnTakePhotoGroup?.visibility = View.GONE
			btnPhotoActionGroup?.visibility = View.VISIBLE
		}
	}

	/**
	 * Both the bitmap and the drawable are cleared so the old capture no longer shows.
	 */
	override fun resetCapture() {
		super.resetCapture()
		phoneImage?.setImageBitmap(null)
		phoneImage?.setImageDrawable(null)
	}

	/**
	 * 确认拍摄结果
	 */
	fun confirmState(forceConfirm: Int) {
		if (forceConfirm == 1 && !TextUtil.isBlankText(captureUrl)) {
			val width = captureBitmap?.width ?: 0
			val height = captureBitmap?.height ?: 0
			BitmapUtils.cachedBitmap = captureBitmap
			mMediaSelectProcessListener?.onProcessTakeImageResult("imgUrl", captureUrl, captureBitmap, width, height)
		}
		cameraRecycle()
	}

	/**
	 * Centers the preview in its FrameLayout parent with the given size.
	 */
	private fun setVideoViewParam(width: Int, height: Int) {
		val lp = FrameLayout.LayoutParams(width, height)
		lp.gravity = Gravity.CENTER
		mVideoView?.layoutParams = lp
	}

	private fun startCamera() {

	}

	private fun takePhoto() {

	}

	/**
	 * The path and bitmap are stored before the follow-up message is posted. The file, if it
	 * exists, is then added to MediaStore and a scan broadcast is sent. Only FileNotFoundException
	 * is caught here.
	 */
	override fun takePictureImageResult(bitmap: Bitmap?, path: String?, bitmapWidth: Int, bitmapHeight: Int) {
		captureUrl = path
		captureBitmap = bitmap
		takePictureResult(257)
		path?.let {
			val file = File(it)
			if (file.exists()) {
				try {
					activity?.let { ctx ->
						MediaStore.Images.Media.insertImage(
							ctx.contentResolver,
							file.absolutePath,
							file.name,
							null
						)
						val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
						val uri: Uri = Uri.fromFile(file)
						intent.data = uri
						ctx.sendBroadcast(intent)
					}
				} catch (e: FileNotFoundException) {
					DTReportAPI.reportException(e, null)
				}

			}
		}
	}

	override fun takePictureVideoResult(bitmap: Bitmap?, path: String?, bitmapWidth: Int, bitmapHeight: Int) {

	}

	/**
	 * Requests are dropped while not resumed. onResume later reopens the camera through
	 * setData(true).
	 */
	override fun onOpenCamera(delay: Int) {
		if (!this.isResumed) {
			return
		} else {
			handler?.sendEmptyMessageDelayed(257, delay.toLong())
		}
	}

	/**
	 * The surface and its size are kept for the base class before the camera is opened after 10
	 * ms.
	 */
	override fun onSurfaceTextureAvailable(single: SurfaceTexture, width: Int, height: Int) {
		surfaceTexture = single
		surface = Surface(single)
		surfaceWidth = width
		surfaceHeight = height
		onOpenCamera(10)
	}

	/**
	 * Returning true lets the TextureView release the SurfaceTexture itself.
	 */
	override fun onSurfaceTextureDestroyed(single: SurfaceTexture): Boolean {
		return true
	}

	override fun recordEventCancel() {

	}

	override fun recordStart() {

	}

	/**
	 * 摄像结果
	 */
	private fun takePictureResult(connected: Int) {
		// Only 257 leads to a further message, 259, posted after 100 ms. Any other value is
		// ignored.
		when (connected) {
			257 -> {
				handler?.sendEmptyMessageDelayed(259, 100L)
			}
			else -> {
			}
		}
	}

}
