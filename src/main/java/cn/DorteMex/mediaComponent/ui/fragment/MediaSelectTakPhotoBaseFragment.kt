/*
 * Provides a base fragment for a camera screen that takes pictures and records video. Subclasses
 * supply the layout, view binding, button states and the capture actions. After the view is
 * created, initView runs and then initData. Camera work is driven by integer message codes, which
 * the lazily built handler dispatches to openCamera, onCameraDestroy and the abstract hooks.
 * Shared fields hold the controller, the preview texture and its size, the facing choice and the
 * capture paths. Release happens in layers: onPause and onStop free the recorder and camera, while
 * onDestroy also tears down the preview, playback, dialog and handler.
 */
package cn.DorteMex.mediaComponent.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.camera.surfaceView.CameraTextureView
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.util.Util
import java.io.File
import cn.DorteMex.util.weakHandler.WeakHandler as CustomerServiceHandler
import app.camera2.CameraController
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener
import camera.callback.CameraCallback

/**
 * Implements CameraCallback so that openCamera can register the fragment itself as the
 * controller's listener.
 */
abstract class MediaSelectTakPhotoBaseFragment : BaseRxFragment(), CameraCallback {

    companion object {
        const val TYPE_UNKNOWN = 3

        const val TYPE_VIDEO = 2

        const val TYPE_PICTURE = 1
    }

    var mMediaSelectProcessListener: MediaSelectProcessListener? = null
    private var dialog: CommonAlertDialog? = null
    var cameraPhoneHandler: CustomerServiceHandler? = null

    var cameraContract: CameraController? = null

    /**
     * Derived in openCamera from isCameraFacing, with false giving 0 and true giving 1, and then
     * passed to setRequestedFacing.
     */
    var mCameraFacing = 0
    var isCameraFacing = false
    var isVideo = false
    var videoUrl: String? = null
    var captureUrl: String? = null
    var captureBitmap: Bitmap? = null
    var firstFrame: Bitmap? = null
    val durationMin = 3000
    var duration = 0
    var mVideoView: CameraTextureView? = null
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Passed to setMaxDuration on each openCamera call, so a change takes effect at the next open.
     */
    var durationMax = 30000
    var surface: Surface? = null
    /**
     * The texture, surfaceWidth and surfaceHeight must be set before openCamera, which hands all
     * three unchanged to setPreviewSurface.
     */
    var surfaceTexture: SurfaceTexture? = null
    var surfaceWidth = 0
    var surfaceHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutResId(), container, false)
        return view
    }

    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Views are bound before initData runs, so data setup can rely on them.
        initView(view)
        initData()
    }

    /**
     * 初始化View
     * @param view
     */
    abstract fun initView(view: View)

    /**
     * 获取数据
     */
    abstract fun initData()

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is closed first, then the camera and surfaces are released; pending messages
        // are removed last so none reaches the torn-down fragment.
        getDismiss()
        onCameraDestroy()
        val cameraPhoneHandler = cameraPhoneHandler
        if (cameraPhoneHandler != null) {
            cameraPhoneHandler.removeCallbacksAndMessages(null)
        }
        this.cameraPhoneHandler = null
    }

    /**
     * Clearing the field after dismissing makes a second call, from the confirm button and then
     * onDestroy, do nothing.
     */
    private fun getDismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    private fun setWeakReferenceHandler(context: Context?) {
        if (context != null) {
            cameraPhoneHandler =
                CustomerServiceHandler({ msg: Message ->
                    val cameraPhoneHandler = cameraPhoneHandler
                    // Both early exits return true, so the message counts as handled but is
                    // dropped once the handler or its activity reference is gone.
                    if (cameraPhoneHandler == null || cameraPhoneHandler.getActivityReference() == null) return@CustomerServiceHandler true
                    if (cameraPhoneHandler.getActivityReference().get() == null) return@CustomerServiceHandler true
                    // 相机消息码
                    when (msg.what) {
                        257 -> openCamera()
                        258 -> onCameraDestroy()
                        259 -> onTakePictureImage()
                        260 -> onTakePictureVideo()
                        261 -> recordEventCancel()
                        263 -> onCameraAutoFocus()
                        // For this code, obj carries a nullable Double progress and arg1 is passed
                        // on as millisUntilFinished.
                        264 -> onCameraRecordTime(msg.obj as Double?, msg.arg1)
                        265 -> recordStart()
                    }
                    true
                }, context as Activity)
        }
    }

    /**
     * 设置视频处理按钮状态
     * @param videoProcessType
     */
    abstract fun setTakeVideoProcessButtonState(videoProcessType: VideoProcessType)

    /**
     * 拍照
     */
    abstract fun onTakePictureImage()

    /**
     * 开启视频录制
     */
    abstract fun onTakePictureVideo()

    /**
     * 视频录制取消
     */
    abstract fun recordEventCancel()

    /**
     * 视频录制开始
     */
    abstract fun recordStart()

    /**
     * Releases the recorder and camera when cameraContract is set. A recorded video file is deleted only
     * when not in video mode, so a kept video is never removed here.
     */
    fun cameraRecycle() {
        cameraContract?.releaseRecorderAndCamera()
        if (!isVideo && !TextUtils.isEmpty(videoUrl)) {
            val oldFile = File(videoUrl!!)
            if (oldFile.exists()) {
                oldFile.delete()
            }
        }
        // Playback is stopped whatever the mode, so a preview of the recorded video ends with the
        // camera.
        stopMediaPlayer()
    }

    /**
     * Builds the handler on first access. It returns null while activity is null, so callers must
     * null-check. After onDestroy clears the field, the next access builds a new handler.
     */
    val handler: CustomerServiceHandler?
        get() {
            if (cameraPhoneHandler == null) {
                setWeakReferenceHandler(activity)
            }
            return cameraPhoneHandler
        }

    abstract fun setRetakePhotoButtonStatus(show: Boolean)

    /**
     * 相机释放
     */
    fun onCameraDestroy() {
        // Order: the controller is released first, then the preview texture, then cameraRecycle
        // frees the recorder, removes any unkept video and stops playback.
        if (cameraContract != null) {
            cameraContract!!.release()
        }
        resetSurfaceTexture()
        cameraRecycle()
    }

    override fun onPause() {
        super.onPause()
        if (cameraContract != null) {
            cameraContract!!.releaseRecorderAndCamera()
        }
    }

    override fun onStop() {
        super.onStop()
        // When Util.isContextInvalid reports the activity as unusable, the controller is left
        // untouched here.
        if (Util.isContextInvalid(activity)) {
            return
        }
        if (cameraContract != null) {
            cameraContract!!.releaseRecorderAndCamera()
        }
        if (cameraContract != null) {
            cameraContract!!.unregisterSensors()
        }
    }

    open fun openCamera() {
        if (!isCameraFacing) {
            mCameraFacing = 0
        } else {
            mCameraFacing = 1
        }
        // The buttons are reset to the retake-shown and Wait states before the controller is
        // configured.
        setRetakePhotoButtonStatus(true)
        setTakeVideoProcessButtonState(VideoProcessType.Wait)
        // Every step is a safe call, so a null controller, or any setter returning null, skips the
        // rest and no preview starts.
        cameraContract
            ?.setContext(activity)
            ?.setListener(this)
            ?.setPreviewSurface(surfaceTexture, surfaceWidth, surfaceHeight)
            ?.setMaxDuration(durationMax)
            ?.setSensorOptions(true, true)
            ?.setHighQuality(false)
            ?.setAutoFocusMacro(true)
            ?.setRequestedFacing(mCameraFacing)
            ?.startPreviewWithAutoFocus(true)
    }

    /**
     * 开启相机
     */
    abstract fun onOpenCamera(delayMillis: Int)


    /**
     * 相机自动对焦
     */
    abstract fun onCameraAutoFocus()

    /**
     * 视频录制时长
     */
    abstract fun onCameraRecordTime(progress: Double?, millisUntilFinished: Int)

    /**
     * 重置状态
     */
    open fun resetState() {
        setRetakePhotoButtonStatus(true)
        setTakeVideoProcessButtonState(VideoProcessType.Wait)
        // resetCapture runs before cameraRecycle, so videoUrl is already empty and no file is
        // deleted during a reset.
        resetCapture()
        cameraRecycle()
        // Reopens through the subclass hook with a delay argument of 10.
        onOpenCamera(10)
    }

    /**
     * 清空拍摄结果
     */
    open fun resetCapture() {
        if (captureBitmap != null) {
            captureBitmap = null
        }
        // The paths are set to empty strings rather than null; TextUtils.isEmpty treats both alike
        // in cameraRecycle.
        videoUrl = ""
        captureUrl = ""
    }

    fun resetSurfaceTexture() {
        if (mVideoView != null) {
            // Releases the texture the view currently holds, then detaches the listener so that
            // view callbacks stop reaching this fragment.
            val surfaceTexture = mVideoView!!.surfaceTexture
            surfaceTexture?.release()
        }
        if (mVideoView != null) mVideoView!!.surfaceTextureListener = null
    }

    /**
     * 警告弹框
     */
    fun showCameraDialog() {
        if (Util.isContextInvalid(activity)) {
            return
        }
        val builder: CommonAlertDialog.Builder? = CommonAlertDialog.Builder(activity!!)
        builder!!.style = 5
        builder.setTitle("温馨提示")
            .setContent("无法启动相机，请检查是否有第三方应用在后台运行（如手电筒），请关掉后再重试。")
            .setBoldText(false)
            .setConfirmText("确定")
            .setConfirmListener { getDismiss() }
        // The dialog is stored so that getDismiss can close it from the confirm button or from
        // onDestroy.
        dialog = builder.create()
        dialog!!.setCanceledOnTouchOutside(true)
        if (dialog != null) {
            dialog!!.show()
        }
    }

    fun stopMediaPlayer() {
        if (mMediaPlayer != null) {
            // stop comes before release, and the field is nulled so repeated calls skip the
            // player.
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }
}
