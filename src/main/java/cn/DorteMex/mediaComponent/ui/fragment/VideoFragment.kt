/*
 * Records a short video from the camera into a TextureView, then loops it back for review before
 * handing it to the listener. On resume it asks for camera permission and then microphone
 * permission. setData switches between the capture layout and the permission prompt, and opens the
 * camera once the texture exists. Camera and recording steps are mostly posted as numbered
 * messages on the inherited handler. The CircleProgressView counts down maxDuration seconds and
 * finishes recording when it ends. One Surface built from the texture is shared by the recording
 * call and by the MediaPlayer that replays the result.
 */
package cn.DorteMex.mediaComponent.ui.fragment

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import app.camera2.CameraController
import app.image2.BitmapUtils
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.ui.view.CircleProgressView
import cn.DorteMex.mediaComponent.util.NoPermissionReporter
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

class VideoFragment : MediaSelectTakPhotoBaseFragment(), TextureView.SurfaceTextureListener, View.OnClickListener {
    /**
     * Request codes that onRequestPermissionsResult uses to tell the camera step (2003) from the
     * microphone step (2004); granting the camera step leads to the microphone request.
     */
    private val PERMISSION_REQUEST_READ_CAMERA_CODE: Int = 2003
    private val PERMISSION_REQUEST_RECORD_AUDIO_CODE = 2004

    private var btnFinish: THDesignButtonView? = null
    private var btnPhotoActionGroup: LinearLayout? = null
    private var btnRetake: THDesignTextView? = null
    private var btnSwitchCamera: LinearLayout? = null
    private var btnTakePhotoGroup: LinearLayout? = null
    private var btnTakePhotoRecordGroup: RelativeLayout? = null
    private var btnTakePhotoUnRecordGroup: RelativeLayout? = null
    private var circleProgress: CircleProgressView? = null
    /**
     * Stays true until the first onResume ends, so only that resume runs the request chain; later
     * resumes re-check both permissions.
     */
    private var firstInit: Boolean = true
    /**
     * Passed unchanged into cameraContract.recordVideo by recordStart; nothing in this class
     * changes it.
     */
    private var isCameraRecordError: Boolean = false
    private var isRecordEnd: Boolean = false
    private var isRecording: Boolean = false
    private var llVideoTimeGroup: LinearLayout? = null
    private var mStartTime: Long = 0
    private var mediaEmpty: THDesignIconFontTextView? = null
    private var mediaEmptyButton: THDesignButtonView? = null
    private var mediaEmptyPermissionTips: THDesignTextView? = null
    private var mediaTakePhotoGroup: RelativeLayout? = null
    /**
     * Limit in seconds; createFragment overwrites the default 30 and also stores the limit in
     * milliseconds in durationMax.
     */
    private var maxDuration: Int = 30
    private var permissionRequestGroup: ConstraintLayout? = null
    private var recorded_time: Int = 0
    /**
     * True while the user has a recording running; the record buttons toggle it and the progress
     * ring's finish callback clears it.
     */
    private var startVideo: Boolean = false
    private var timer: RecordTimer? = null
    private var tvMaxDuration: THDesignTextView? = null
    private var videoTime: THDesignTextView? = null

    override fun getLayoutResId(): Int {
        return R.layout.media_fragment_video
    }

    override fun initView(view: View) {
        mVideoView = view.findViewById(R.id.textureView)
        btnSwitchCamera = view.findViewById(R.id.btnSwitchCamera)
        btnTakePhotoGroup = view.findViewById(R.id.btnTakePhotoGroup)
        btnPhotoActionGroup = view.findViewById(R.id.btnPhotoActionGroup)
        btnTakePhotoUnRecordGroup = view.findViewById(R.id.btnTakePhotoUnRecordGroup)
        btnTakePhotoRecordGroup = view.findViewById(R.id.btnTakePhotoRecordGroup)
        btnRetake = view.findViewById(R.id.btnRetake)
        btnFinish = view.findViewById(R.id.btnFinish)
        circleProgress = view.findViewById(R.id.circleProgress)
        mediaEmpty = view.findViewById(R.id.mediaEmpty)
        mediaTakePhotoGroup = view.findViewById(R.id.mediaTakePhotoGroup)
        mediaEmptyButton = view.findViewById(R.id.mediaEmptyButton)
        permissionRequestGroup = view.findViewById(R.id.permissionRequestGroup)
        mediaEmptyPermissionTips = view.findViewById(R.id.mediaEmptyPermissionTips)

        llVideoTimeGroup = view.findViewById(R.id.llVideoTimeGroup)
        videoTime = view.findViewById(R.id.videoTime)
        tvMaxDuration = view.findViewById(R.id.tvMaxDuration)
        // Both record groups share one branch in onClick, so only their visibility decides which
        // one acts as start and which as stop.
        btnTakePhotoUnRecordGroup?.setOnClickListener(this)
        btnTakePhotoRecordGroup?.setOnClickListener(this)
        btnSwitchCamera?.setOnClickListener(this)
        mediaEmptyButton?.setOnClickListener(this)
        btnRetake?.setOnClickListener(this)
        btnFinish?.setOnClickListener(this)
    }


    /**
     * Removes any pending autofocus message (263) first so refocusing does not fire mid-recording,
     * then shows the recording layout and records onto the shared preview surface.
     */
    override fun recordStart() {
        onCameraAutoFocusCancel()
        setTakeVideoProcessButtonState(VideoProcessType.Start)
        cameraContract?.recordVideo(surface, isCameraRecordError, true)
    }

    /**
     * Only resets the progress ring; the private overload that takes a delay posts message 261
     * instead.
     */
    override fun recordEventCancel() {
        release()
    }

    override fun takePictureImageResult(bitmap: Bitmap?, path: String?, width: Int, height: Int) {
    }

    /**
     * Stores the path and first frame for onTakePictureVideo and confirmState, then has
     * takePictureResult post message 260 100 ms later.
     */
    override fun takePictureVideoResult(bitmap: Bitmap?, videoUrl: String?, width: Int, height: Int) {
        this@VideoFragment.videoUrl = videoUrl
        firstFrame = bitmap
        takePictureResult(258)
    }

    override fun setRetakePhotoButtonStatus(b: Boolean) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The Surface built here is the one recordStart records onto and onVideoPay later gives to
        // the MediaPlayer.
        surfaceTexture = surface
        this@VideoFragment.surface = Surface(surface)
        surfaceWidth = width
        surfaceHeight = height
        // The open is delayed 10 ms and is dropped if the fragment is not resumed; setData(true)
        // reopens it when the texture already exists.
        onOpenCamera(10)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {}
    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this callback.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    override fun setTakeVideoProcessButtonState(processType: VideoProcessType) {
        // The listener is told whether the screen is back in the waiting state; the second
        // argument is always false here.
        mMediaSelectProcessListener?.onProcessTakeMediaButtonState(processType == VideoProcessType.Wait, false)

        when (processType) {
            // Start and Process share the recording layout: stop button and timer visible, camera
            // switch and review actions hidden.
            VideoProcessType.Start, VideoProcessType.Process -> {
                //录制中布局
                btnTakePhotoGroup?.visibility = View.VISIBLE
                btnTakePhotoUnRecordGroup?.visibility = View.GONE
                btnSwitchCamera?.visibility = View.GONE
                btnTakePhotoRecordGroup?.visibility = View.VISIBLE

                llVideoTimeGroup?.visibility = View.VISIBLE
                btnPhotoActionGroup?.visibility = View.GONE
            }
            // Stop hides the capture controls and timer and shows the retake/finish group for
            // review.
            VideoProcessType.Stop -> {
                //录制结束
                btnTakePhotoGroup?.visibility = View.GONE
                llVideoTimeGroup?.visibility = View.GONE

                llVideoTimeGroup?.visibility = View.GONE
                btnPhotoActionGroup?.visibility = View.VISIBLE
            }
            else -> {
                //初始
                btnTakePhotoGroup?.visibility = View.VISIBLE
                // Wait and any other type restore the idle layout: start button and camera switch
                // visible, timer and review actions hidden.
                btnTakePhotoUnRecordGroup?.visibility = View.VISIBLE
                btnSwitchCamera?.visibility = View.VISIBLE
                btnTakePhotoRecordGroup?.visibility = View.GONE

                llVideoTimeGroup?.visibility = View.GONE
                btnPhotoActionGroup?.visibility = View.GONE
            }
        }
    }

    override fun onTakePictureVideo() {
        circleProgress?.let {
            it.finish()
        }
        // Playback starts only when takePictureVideoResult stored a non-empty path and that file
        // exists; otherwise nothing more happens.
        if (!TextUtils.isEmpty(videoUrl)) {
            val file = File(videoUrl)
            if (file.exists()) {
                onVideoPay(firstFrame, file)
            }
        }
    }

    override fun onTakePictureImage() {
    }

    override fun errorCameraRecord(msg: String?) {
    }

    override fun onStartCamera() {

        view!!.findViewById<ImageView>(R.id.phoneImage)?.let {
            it.visibility = View.GONE
        }
        // Once the camera runs: waiting layout, focus, tap-to-focus, sensors, and a preview
        // stretched to fill its parent again (-1 is MATCH_PARENT), since playback may have resized
        // the view.
        setTakeVideoProcessButtonState(VideoProcessType.Wait)
        onCameraAutoFocus()
        onCameraRegionFocus()
        cameraContract?.registerSensors()
        setVideoViewParam(-1, -1)
    }

    override fun onCameraAutoFocus() {
        cameraContract?.triggerAutoFocus()
    }

    fun onCameraRegionFocus() {
        // Each touch on the preview asks the camera to focus at that point; a null event focuses
        // at (0, 0).
        mVideoView?.setCustomEvent { event ->
            cameraContract?.focusAtTouch(true, event?.x ?: 0f, event?.y ?: 0f)
        }
    }

    override fun onOpenCamera(delay: Int) {
        // Skipped when not resumed, so no camera open is queued in the background; message 257
        // goes to the inherited handler after delay ms.
        if (!isResumed()) {
            return
        }
        handler?.sendEmptyMessageDelayed(257, delay.toLong())
    }

    private fun onCaptureLayoutListener() {
        // This local durationMax is in seconds and shadows the inherited millisecond field; it is
        // captured here once, so the finish callback keeps the value maxDuration had at initData.
        val durationMax = maxDuration
        // When the countdown completes, recording is finished, the toggle is cleared and the timer
        // shows the full length.
        circleProgress?.setOnFinish {
            cameraContract?.finishVideoRecording()
            startVideo = false
            setTakeVideoProcessButtonState(VideoProcessType.Stop)
            setVideoTime(durationMax)
        }
        circleProgress?.setOnProgressUpdate(object : CircleProgressView.OnProgressListener {
            override fun onProgress(time: Long) {
                // The ring reports milliseconds, cut to whole seconds; 12,800 ms shows 00:12.
                setVideoTime((time / 1000).toInt())
            }
        })
    }

    private fun onCameraAutoFocusCancel() {
        handler?.removeMessages(263)
    }

    override fun initData() {
        setTakeVideoProcessButtonState(VideoProcessType.Wait)
        mVideoView?.setSurfaceTextureListener(this)
        // The controller must exist before setSaveVideoPath, which goes through cameraContract?.
        // and does nothing while it is null.
        cameraContract = CameraController(activity)
        setSaveVideoPath("")
        // Clears the shared cached bitmap so an earlier capture is not picked up.
        BitmapUtils.cachedBitmap = null
        onCaptureLayoutListener()
    }

    private fun onCameraRecordStart(delay: Int) {
        // Removing a pending 265 first keeps repeated taps from queueing more than one recording
        // start.
        handler?.removeMessages(265)
        handler?.sendEmptyMessageDelayed(265, delay.toLong())
    }

    override fun onCameraError() {
    }

    override fun onCameraRecordTime(time: Double?, duration: Int) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnTakePhotoUnRecordGroup, R.id.btnTakePhotoRecordGroup -> {
                onTakeVideoAction(!startVideo)
            }
            R.id.btnSwitchCamera -> {
                // The current camera and recorder are released before the facing flag flips, and
                // the other camera opens 100 ms later.
                cameraContract?.releaseRecorderAndCamera()
                isCameraFacing = !isCameraFacing
                onOpenCamera(100)
            }
            R.id.mediaEmptyButton -> {
                NoPermissionReporter.reportClick()
                // After the user returns from system settings, onResume re-checks both permissions
                // and updates the layout.
                PermissionChecker.openAppPermissionSettings()
            }
            R.id.btnRetake -> {
                // Clears isVideo before the inherited resetState returns to capture.
                isVideo = false
                resetState()
            }
            R.id.btnFinish -> {
                // Sets isVideo, and confirmState(2) delivers the recorded path and first frame to
                // the listener.
                isVideo = true
                confirmState(2)
            }

        }
    }

    override fun onSurfaceLayoutViewSize(rotation: Int, origin: Int) {
    }

    override fun onAutoFocus() {
        // Autofocus requests are posted again with a 500 ms delay.
        onCameraAutoFocus(500)
    }

    // Re-schedules the auto focus message unless auto focus is disabled
    fun onCameraAutoFocus(delay: Int) {
        handler?.removeMessages(263)
        // When TextUtil.isDoubleClick() returns true, the pending 263 has already been removed and
        // no new one is posted.
        if (!TextUtil.isDoubleClick()) {
            handler?.sendEmptyMessageDelayed(263, delay.toLong())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results that arrive after the activity is no longer valid are ignored.
        if (Util.isContextInvalid(activity)) return
        activity?.let {
            PermissionHelper.dispatchResult(it, requestCode, permissions, grantResults, object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    // Camera granted moves on to the microphone request; microphone granted shows
                    // the capture layout.
                    if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                        requestRecordAudioPermission()
                    } else if (requestCode == PERMISSION_REQUEST_RECORD_AUDIO_CODE) {
                        setData(true)
                    }
                }

                override fun onFailed(requestCode: Int) {
                    // Denials are handled only on Android 6.0 and later, and any code other than
                    // 2003 is treated as the microphone step.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val permission: String
                        val text: String
                        if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                            permission = Manifest.permission.CAMERA
                            text = getString(cn.dortemex.kf.R.string.permissions_up_camera)
                        } else {
                            permission = Manifest.permission.RECORD_AUDIO
                            text = getString(cn.dortemex.kf.R.string.permissions_up_audio)
                        }
                        // When the system would show no rationale, as after "don't ask again", a
                        // settings dialog and the permission prompt appear; otherwise this
                        // callback leaves the screen as it is.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    it, permission)) {
                            PermissionHelper.showSettingsDialog(it, "当前操作", text)
                            setData(false)
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume runs the camera-then-microphone chain; later resumes check both
        // permissions together and pick the layout from the result.
        if (firstInit) {
            requestPermission()
        } else {
            val context = context as Activity
            setData(PermissionHelper(context).isGranted(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)))
        }
        firstInit = false
    }

    fun confirmState(state: Int) {
        // Only state 2 with a non-blank path reports a result; width and height fall back to 0
        // when firstFrame is null. cameraRecycle runs in every case.
        if (state == 2 && !TextUtil.isBlankText(videoUrl)) {
            mMediaSelectProcessListener?.onProcessTakeVideoResult("videoUrl", videoUrl, firstFrame, firstFrame?.width
                    ?: 0, firstFrame?.height ?: 0)
        }
        cameraRecycle()
    }

    /**
     * 初始化播放器
     */

    private fun onVideoPay(bitmap: Bitmap?, file: File) {
        // Shows the review layout first; the player setup then runs on a new thread, so opening
        // the file and setDataSource stay off the caller's thread.
        setTakeVideoProcessButtonState(VideoProcessType.Stop)


        firstFrame = bitmap
        Thread(Runnable {
            var error = false
            try {
                // One player is created and reset on later calls, so each recording replays
                // through the same instance.
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer()
                } else {
                    mMediaPlayer!!.reset()
                }
                // MediaPlayer allows the descriptor to be closed once setDataSource returns, so
                // the stream closes right away.
                FileInputStream(file).use { fis ->
                    mMediaPlayer!!.setDataSource(fis.fd)
                }
                // Plays onto the same Surface the camera recorded through.
                mMediaPlayer!!.setSurface(surface)
                mMediaPlayer!!.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mMediaPlayer!!.setOnVideoSizeChangedListener { mp, videoWidth, videoHeight ->
                    val params: FrameLayout.LayoutParams
                    // Landscape video (for example 1920x1080) gets full width and 250 dp height;
                    // portrait or square video wraps its content. Both are centered.
                    if (mMediaPlayer!!.videoWidth > mMediaPlayer!!.videoHeight) {
                        params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                DisplayUtil.dpToPx(activity, 250f))
                    } else {
                        params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT)
                    }

                    params.gravity = Gravity.CENTER
                    mVideoView?.setLayoutParams(params)
                }
                // Returning true marks the error as handled; errorCameraRecord has an empty body
                // in this class.
                mMediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    errorCameraRecord("格式异常有误，无法播放!")
                    true
                }

                // prepareAsync returns at once; playback begins here once the player is prepared
                // and then loops.
                mMediaPlayer!!.setOnPreparedListener { mp ->
                    mMediaPlayer!!.start()
                }
                mMediaPlayer!!.setLooping(true)
                mMediaPlayer!!.prepareAsync()
            } catch (e: IOException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
                error = true
            }
            if (error) {
                errorCameraRecord("格式异常有误，无法播放!")
            }
        }).start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the progress ring when the view is torn down.
        release()
    }

    private fun release() {
        circleProgress?.reset()
    }

    inner class RecordTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            updateProgress(millisUntilFinished)
        }

        override fun onFinish() {
            updateProgress(0)
            recordEnd()
        }
    }

    fun updateProgress(time: Long) {
        if (isRecordEnd) return
        // Elapsed time is duration minus remaining: with duration 30,000 and 12,000 left it is
        // 18,000. Nothing changes once isRecordEnd is set.
        recorded_time = (duration - time).toInt()
    }

    private fun recordEnd() {
        durationMin
    }


    private fun recordEventCancel(delay: Int) {
        handler?.sendEmptyMessageDelayed(261, delay.toLong())
    }

    private fun setVideoViewParam(width: Int, height: Int) {
        // Centered parameters of the given size; -1 for both sides means MATCH_PARENT.
        val params = FrameLayout.LayoutParams(width, height)
        params.gravity = Gravity.CENTER
        mVideoView?.setLayoutParams(params)
    }

    private fun takePictureResult(tag: Int) {
        // Only tag 258 is handled, by posting message 260 after 100 ms; any other tag is ignored.
        when (tag) {
            258 -> {
                handler?.sendEmptyMessageDelayed(260, 100)
            }

        }
    }

    private fun setTimer() {
        timer = RecordTimer(duration.toLong(), (duration / 360).toLong())
    }

    private fun onTakeVideoStop() {
        timer?.cancel()
        startVideo = false

    }

    private fun onTakeVideoAction(video: Boolean) {
        startVideo = video
        // Start: recording layout, then the ring counts down maxDuration seconds and the camera
        // start is posted as message 265 after 300 ms.
        if (startVideo) {
            setTakeVideoProcessButtonState(VideoProcessType.Start)
            //开始录制
            circleProgress?.startCountdown(maxDuration)
            onCameraRecordStart(300)
        } else {
            // Stop: review layout, ring reset, timer cancelled and toggle cleared, then message
            // 261 is posted after 50 ms.
            setTakeVideoProcessButtonState(VideoProcessType.Stop)
            circleProgress?.reset()
            onTakeVideoStop()
            recordEventCancel(50)
        }
    }

    private fun setVideoTime(duration: Int) {
        var duration = duration
        // Clamping keeps the shown time at or below the limit; both labels are rewritten on each
        // call.
        if (duration > maxDuration) {
            duration = maxDuration
        }
        videoTime?.text = formatSecondsToMinSec(duration)
        tvMaxDuration?.text = formatSecondsToMinSec(maxDuration)
    }

    /**
     * Integer division and remainder split the seconds: 75 gives "01:15", and 3600 gives "60:00"
     * because minutes are never wrapped into hours.
     */
    private fun formatSecondsToMinSec(totalSeconds: Int): String {
        val minutes = totalSeconds / 60 // 计算分钟数
        val seconds = totalSeconds % 60 // 计算剩余的秒数
        return String.format("%02d:%02d", minutes, seconds) // 格式化输出
    }

    fun setSaveVideoPath(path: String?) {
        // Has no effect until initData assigns cameraContract.
        cameraContract?.setSaveDirectory(path)
    }

    companion object {
        /**
         * Creates a fragment that records videos of at most [durationMax] seconds.
         */
        fun createFragment(listener: MediaSelectProcessListener?, durationMax: Int): VideoFragment {

            val fragment = VideoFragment()
            fragment.mMediaSelectProcessListener = listener
            fragment.maxDuration = durationMax
            // The inherited durationMax holds milliseconds, so 15 seconds becomes 15,000.
            fragment.durationMax = fragment.maxDuration * 1000
            return fragment
        }
    }

    private fun requestPermission() {
        // Camera is asked for first; granting chains to requestRecordAudioPermission and
        // cancelling shows the permission prompt.
        val validationDesc = resources.getString(cn.dortemex.kf.R.string.permissions_common_camera)
        val permissionHelper = PermissionHelper(this)
        permissionHelper.requestCode = PERMISSION_REQUEST_READ_CAMERA_CODE
        permissionHelper.permissions = arrayOf(
                Manifest.permission.CAMERA
        )
        permissionHelper.callback = object : PermissionCallback2 {

            override fun permissionReady(permission: Array<String>?) {
                requestRecordAudioPermission()
            }

            override fun onCancel(permission: Array<String>?) {

                setData(false)
            }
        }
        permissionHelper.rationaleMessage = validationDesc
        permissionHelper.request()
    }

    private fun requestRecordAudioPermission() {
        // Second step of the chain; granting opens the capture layout and cancelling shows the
        // prompt.
        val validationDesc = resources.getString(cn.dortemex.kf.R.string.permissions_common_record_audio)
        val permissionHelper = PermissionHelper(this)
        permissionHelper.requestCode = PERMISSION_REQUEST_RECORD_AUDIO_CODE
        permissionHelper.permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO
        )
        permissionHelper.callback = object : PermissionCallback2 {

            override fun permissionReady(permission: Array<String>?) {

                setData(true)
            }

            override fun onCancel(permission: Array<String>?) {

                setData(false)
            }
        }
        permissionHelper.rationaleMessage = validationDesc
        permissionHelper.request()
    }

    private fun setData(data: Boolean) {
        if (data) {
            mediaTakePhotoGroup?.visibility = View.VISIBLE
            permissionRequestGroup?.visibility = View.GONE
            // Opens the camera only if the texture already exists; otherwise
            // onSurfaceTextureAvailable opens it when it appears.
            if (mVideoView?.isAvailable == true) onOpenCamera(100)
        } else {
            mediaEmptyPermissionTips?.text = "开启相机和麦克风权限才能拍摄视频"
            mediaEmpty?.text = resources.getString(cn.dortemex.kf.R.string.icon_font_live)
            mediaTakePhotoGroup?.visibility = View.GONE
            permissionRequestGroup?.visibility = View.VISIBLE

            btnPhotoActionGroup?.visibility = View.GONE
            mMediaSelectProcessListener?.onProcessSelectBottomTab(true)

            var stringReport = ""
            // The report code follows what is missing: camera only gives "2", both give "2-3",
            // microphone only gives "3", and it stays as initialised when both are granted.
            var isCameraAccess = PermissionHelper(context as Activity).isGranted(arrayOf(Manifest.permission.CAMERA))
            var isAudioAccess = PermissionHelper(context as Activity).isGranted(arrayOf(Manifest.permission.RECORD_AUDIO))
            if (!isCameraAccess && isAudioAccess) {
                stringReport = "2"
            } else if (!isCameraAccess && !isAudioAccess) {
                stringReport = "2-3"
            } else if (isCameraAccess && !isAudioAccess) {
                stringReport = "3"
            }
            NoPermissionReporter.reportShow(stringReport)
        }
    }
}
