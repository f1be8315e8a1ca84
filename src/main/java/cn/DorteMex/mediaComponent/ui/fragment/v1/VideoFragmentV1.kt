/*
 * Runs a video capture screen: it shows a camera preview on a TextureView, records a clip against
 * a countdown ring, plays the clip back on a loop, and passes the file and its first frame to a
 * MediaSelectProcessListener. On resume it asks for camera and then audio permission in sequence,
 * and setData switches between the capture layout and a permission prompt. The camera opens
 * through delayed handler messages, either when the texture becomes available or when permission
 * is granted. The record buttons toggle onTakeVideoAction, the ring's progress and finish
 * callbacks drive the time labels, and Retake or Finish end the flow.
 */
package cn.DorteMex.mediaComponent.ui.fragment.v1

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
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import cn.DorteMex.android.R
import cn.DorteMex.camera.surfaceView.CameraTextureView
import cn.DorteMex.mediaComponent.ui.fragment.MediaSelectTakPhotoBaseFragment
import cn.DorteMex.mediaComponent.ui.fragment.VideoProcessType
import cn.DorteMex.mediaComponent.ui.view.CircleProgressView
import cn.DorteMex.mediaComponent.util.NoPermissionReporter
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.Util
import cn.dortemex.util.DisplayUtil

import app.camera2.CameraController
import app.image2.BitmapUtils
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * 视频录制
 */
class VideoFragmentV1 : MediaSelectTakPhotoBaseFragment(), TextureView.SurfaceTextureListener,
    View.OnClickListener {

    /**
     * Request codes that onRequestPermissionsResult uses to route each result: a camera grant
     * chains on to the audio request, and an audio grant shows the capture UI.
     */
    private val PERMISSION_REQUEST_READ_CAMERA_CODE = 2003
    private val PERMISSION_REQUEST_RECORD_AUDIO_CODE = 2004

    private var timer: RecordProgressTimer? = null

    //是否是第一次初始化页面,调用权限需判断
    private var firstInit = true

    /**
     * Limit in seconds, replaced by the value newInstance receives; the time labels and the
     * countdown ring both use it.
     */
    private var maxDuration = 30 // 最大录制时间(second)
    /**
     * Written by updateProgress as the duration minus the remaining time that the countdown timer
     * reports.
     */
    private var recorded_time: Int = 0 // 已录制视频时长
    private var isRecording = false
    /**
     * Once true, updateProgress ignores further ticks.
     */
    private var isRecordEnd = false
    /**
     * Passed unchanged to cameraContract.recordVideo as its second argument.
     */
    private var isCameraRecordError = false
    /**
     * Decides whether a tap on either record button starts or stops recording; onClick passes its
     * negation to onTakeVideoAction.
     */
    private var startVideo = false
    private var mStartTime: Long = 0

    private var btnSwitchCamera: LinearLayout? = null
    private var llVideoTimeGroup: LinearLayout? = null
    private var btnTakePhotoGroup: LinearLayout? = null
    private var btnPhotoActionGroup: LinearLayout? = null
    private var btnTakePhotoUnRecordGroup: RelativeLayout? = null
    private var btnTakePhotoRecordGroup: RelativeLayout? = null
    private var btnRetake: THDesignTextView? = null
    private var btnFinish: THDesignButtonView? = null
    private var videoTime: THDesignTextView? = null

    private var tvMaxDuration: THDesignTextView? = null
    private var circleProgress: CircleProgressView? = null
    private var mediaEmptyPermissionTips: THDesignTextView? = null
    private var mediaEmpty: THDesignIconFontTextView? = null
    private var mediaTakePhotoGroup: RelativeLayout? = null
    private var permissionRequestGroup: ConstraintLayout? = null
    private var mediaEmptyButton: THDesignButtonView? = null

    override fun getLayoutResId(): Int {
        return R.layout.media_fragment_video_v1
    }

    /**
     * Looks up every view and routes all button clicks to onClick here; ids with no matching view
     * are skipped by the safe calls.
     */
    override fun initView(view: View) {
        mVideoView = view.findViewById<CameraTextureView>(R.id.textureView)
        btnSwitchCamera = view.findViewById<LinearLayout>(R.id.btnSwitchCamera)
        btnTakePhotoGroup = view.findViewById<LinearLayout>(R.id.btnTakePhotoGroup)
        btnPhotoActionGroup = view.findViewById<LinearLayout>(R.id.btnPhotoActionGroup)
        btnTakePhotoUnRecordGroup = view.findViewById<RelativeLayout>(R.id.btnTakePhotoUnRecordGroup)
        btnTakePhotoRecordGroup = view.findViewById<RelativeLayout>(R.id.btnTakePhotoRecordGroup)
        btnRetake = view.findViewById<THDesignTextView>(R.id.btnRetake)
        btnFinish = view.findViewById<THDesignButtonView>(R.id.btnFinish)
        circleProgress = view.findViewById<CircleProgressView>(R.id.circleProgress)
        mediaEmpty = view.findViewById<THDesignIconFontTextView>(R.id.mediaEmpty)
        mediaTakePhotoGroup = view.findViewById<RelativeLayout>(R.id.mediaTakePhotoGroup)
        mediaEmptyButton = view.findViewById<THDesignButtonView>(R.id.mediaEmptyButton)
        permissionRequestGroup = view.findViewById<ConstraintLayout>(R.id.permissionRequestGroup)
        mediaEmptyPermissionTips = view.findViewById<THDesignTextView>(R.id.mediaEmptyPermissionTips)
        llVideoTimeGroup = view.findViewById<LinearLayout>(R.id.llVideoTimeGroup)
        videoTime = view.findViewById<THDesignTextView>(R.id.videoTime)
        tvMaxDuration = view.findViewById<THDesignTextView>(R.id.tvMaxDuration)
        btnTakePhotoUnRecordGroup?.setOnClickListener(this)
        btnTakePhotoRecordGroup?.setOnClickListener(this)
        btnSwitchCamera?.setOnClickListener(this)
        mediaEmptyButton?.setOnClickListener(this)
        btnRetake?.setOnClickListener(this)
        btnFinish?.setOnClickListener(this)
        view.findViewById<View>(R.id.rl_activity_back)?.setOnClickListener(this)
    }

    /**
     * surface 创建
     */
    override fun onSurfaceTextureAvailable(
        surfaces: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Stores the texture and a Surface wrapped around it so that both recording and playback
        // can draw on it, then asks for the camera after 10 ms. onOpenCamera does nothing unless
        // the fragment is resumed, so on a first start the camera may instead be opened by
        // setData.
        surfaceTexture = surfaces
        surface = Surface(surfaces)
        surfaceWidth = width
        surfaceHeight = height
        onOpenCamera(10)

    }

    override fun initData() {
        // Puts the buttons in the idle state, listens for the texture, and creates the camera
        // controller before any handler message can need it. It also clears the cached bitmap and
        // wires the progress ring.
        setTakeVideoProcessButtonState(VideoProcessType.Wait)
        mVideoView?.surfaceTextureListener = this
        cameraContract = CameraController(activity)
        setSaveVideoPath("")
        BitmapUtils.cachedBitmap = null
        onCaptureLayoutListener()
    }

    /**
     * 设置视频拍摄保存路径
     */
    fun setSaveVideoPath(path: String?) {
        // With a null controller nothing is stored; initData passes an empty string.
        cameraContract?.setSaveDirectory(path)
    }

    private fun onCaptureLayoutListener() {
        // Copied into a local, so both callbacks use the limit that was in effect when this ran.
        val maxDuration = maxDuration
        // When the ring reaches its end, recording is finished, the toggle is reset and the Stop
        // layout is shown, with the label pinned at the limit, for example 00:30 of 00:30.
        circleProgress?.setOnFinish {
            cameraContract?.finishVideoRecording()
            startVideo = false
            setTakeVideoProcessButtonState(VideoProcessType.Stop)
            setVideoTime(maxDuration)
        }
        // 根据进度刷新已录制时间
        circleProgress?.setOnProgressUpdate { progress ->
            setVideoTime((progress * maxDuration).toInt())
        }
    }

    override fun onTakePictureVideo() {
        // Stops the ring first. Playback starts only when a path was stored by
        // takePictureVideoResult and that file still exists on disk.
        circleProgress?.finish()
        if (!TextUtils.isEmpty(videoUrl)) {
            val videofile = File(videoUrl)
            if (videofile.exists()) {
                onVideoPay(firstFrame, videofile)
            }
        }
    }

    override fun onTakePictureImage() {}

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // A true return tells TextureView to release the SurfaceTexture itself once it is
        // destroyed.
        return true
    }

    override fun takePictureImageResult(
        bitmap: Bitmap?,
        saveFilePath: String?,
        cameraType: Int,
        MIME_TYPE: Int
    ) {
    }

    override fun takePictureVideoResult(
        bitmap: Bitmap?,
        saveFilePath: String?,
        cameraType: Int,
        MIME_TYPE: Int
    ) {
        // Keeps the saved path and first frame for playback and for confirmState, then schedules
        // follow-up handling through takePictureResult.
        videoUrl = saveFilePath
        firstFrame = bitmap
        takePictureResult(258)
    }

    /**
     * 拍照返回原图
     *
     * @param flag
     */
    private fun takePictureResult(flag: Int) {
        // Only flag 258 has an effect: it posts handler message 260 after 100 ms.
        if (flag == 258) {
            handler?.sendEmptyMessageDelayed(260, 100L)
        }
    }

    override fun onAutoFocus() {
        // The delay is 500 ms, sent through the debounced overload below.
        onCameraAutoFocus(500)
    }

    override fun onCameraAutoFocus() {
        cameraContract?.triggerAutoFocus()
    }

    fun onCameraAutoFocus(duration: Int) {
        // Any pending message 263 is dropped first, so repeated calls leave at most one queued. A
        // new one is posted only when TextUtil.isDoubleClick() returns false.
        handler?.removeMessages(263)
        if (!TextUtil.isDoubleClick()) {
            handler?.sendEmptyMessageDelayed(263, duration.toLong())
        }
    }

    private fun onCameraAutoFocusCancel() {
        handler?.removeMessages(263)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    /**
     * 相机点击
     */
    fun onCameraRegionFocus() {

        // Each touch on the preview focuses at the touch point; a null event falls back to
        // coordinates 0,0.
        mVideoView?.setCustomEvent { motion ->
            cameraContract?.focusAtTouch(true, motion?.x ?: 0f, motion?.y ?: 0f)
        }
    }

    // 延迟发送开始录制的消息
    private fun onCameraRecordStart(duration: Int) {
        // Removes a pending start message before posting a new one, so quick repeated starts queue
        // only one message 265.
        handler?.removeMessages(265)
        handler?.sendEmptyMessageDelayed(265, duration.toLong())
    }

    override fun onCameraRecordTime(time: Double?, duration: Int) {

    }

    override fun onCameraError() {

    }

    override fun onOpenCamera(duration: Int) {
        // Returns without posting message 257 while the fragment is not resumed; setData reopens
        // the camera later, once it is.
        if (!isResumed) return
        handler?.sendEmptyMessageDelayed(257, duration.toLong())
    }

    override fun onStartCamera() {
        // Resets the UI to idle and sets up auto focus, tap-to-focus and sensors. It also restores
        // a full-size centred preview, which undoes the layout that playback may have set in
        // onVideoPay.
        setTakeVideoProcessButtonState(VideoProcessType.Wait)
        onCameraAutoFocus()
        onCameraRegionFocus()
        cameraContract?.registerSensors()
        setVideoViewParam(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun onSurfaceLayoutViewSize(width: Int, height: Int) {

    }

    /**
     * 录制短视频按钮
     */
    override fun setTakeVideoProcessButtonState(processType: VideoProcessType) {
        // The first argument tells the listener whether the screen is in the idle Wait state.
        // Every other state sends false, and the second argument is always false.
        mMediaSelectProcessListener?.onProcessTakeMediaButtonState(
            processType == VideoProcessType.Wait,
            false
        );
        when (processType) {
            // After recording, the capture controls and timer are hidden and the retake/finish
            // group is shown.
            VideoProcessType.Stop -> {
                btnTakePhotoGroup?.visibility = View.GONE
                llVideoTimeGroup?.visibility = View.GONE
                llVideoTimeGroup?.visibility = View.GONE
                btnPhotoActionGroup?.visibility = View.VISIBLE
            }

            // While recording, the stop button and timer are shown and camera switching is hidden.
            VideoProcessType.Start, VideoProcessType.Process -> {
                btnTakePhotoGroup?.visibility = View.VISIBLE
                btnTakePhotoUnRecordGroup?.visibility = View.GONE
                btnSwitchCamera?.visibility = View.GONE
                btnTakePhotoRecordGroup?.visibility = View.VISIBLE
                llVideoTimeGroup?.visibility = View.VISIBLE
                btnPhotoActionGroup?.visibility = View.GONE
            }

            else -> {
                // Any other state, including Wait, shows the idle record button and the camera
                // switch.
                btnTakePhotoGroup?.visibility = View.VISIBLE
                btnTakePhotoUnRecordGroup?.visibility = View.VISIBLE
                btnSwitchCamera?.visibility = View.VISIBLE
                btnTakePhotoRecordGroup?.visibility = View.GONE
                llVideoTimeGroup?.visibility = View.GONE
                btnPhotoActionGroup?.visibility = View.GONE
            }
        }
    }

    override fun setRetakePhotoButtonStatus(status: Boolean) {

    }

    /**
     * 点击录制
     */
    override fun recordStart() {
        // Pending auto focus is cancelled before recording, so message 263 cannot arrive during
        // it.
        onCameraAutoFocusCancel()
        setTakeVideoProcessButtonState(VideoProcessType.Start)
        cameraContract?.recordVideo(surface, isCameraRecordError, true)
    }

    override fun recordEventCancel() {
        release()
    }

    private fun recordEventCancel(duration: Int) {
        // Posts message 261 after the given delay, without removing an earlier one.
        handler?.sendEmptyMessageDelayed(261, duration.toLong())
    }

    private fun recordEnd() {
        durationMin
    }

    fun setVideoTime(time: Int) {
        // Clamps to the limit, so 31 with a 30-second limit shows 00:30. The limit label is
        // refreshed on every call.
        val time = if (time > maxDuration) {
            maxDuration
        } else {
            time
        }
        videoTime?.text = formatSecondsToMinSec(time)
        tvMaxDuration?.text = formatSecondsToMinSec(maxDuration)
    }

    // 秒数格式化为 mm:ss
    private fun formatSecondsToMinSec(totalSeconds: Int): String {
        // Integer division and remainder split the seconds, for example 75 becomes "01:15". Values
        // of 100 minutes or more widen beyond two digits.
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Reports the remaining milliseconds on each tick and reports 0 on finish, which makes
     * updateProgress record the full duration.
     */
    inner class RecordProgressTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(time: Long) {
            updateProgress(time)
        }

        override fun onFinish() {
            updateProgress(0)
            recordEnd()
        }
    }

    override fun errorCameraRecord(error: String?) {

    }

    private fun release() {
        // Resetting the ring is all the cleanup done here, both on cancel and when the view is
        // destroyed.
        circleProgress?.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    private fun setVideoViewParam(width: Int, height: Int) {
        // Centred parameters replace the view's current layout, including any size that playback
        // set.
        val params = FrameLayout.LayoutParams(width, height)
        params.gravity = Gravity.CENTER
        mVideoView?.layoutParams = params
    }

    private fun setTimer() {
        // The tick interval is one 360th of duration, for example 30000 gives 83 ms through
        // integer division.
        timer = RecordProgressTimer(duration.toLong(), (duration / 360).toLong())
    }

    private fun onTakeVideoAction(startVideo: Boolean) {
        // The parameter shadows the field, so it is written back explicitly. This keeps the next
        // tap's toggle in step.
        this.startVideo = startVideo
        if (startVideo) {
            // Starting shows the recording layout and runs the ring for the limit in seconds.
            // Recording itself is requested 300 ms later through message 265.
            setTakeVideoProcessButtonState(VideoProcessType.Start)
            circleProgress?.startCountdown(maxDuration)
            onCameraRecordStart(300)
        } else {
            // Stopping shows the Stop layout, clears the ring and the timer, and posts message 261
            // after 50 ms.
            setTakeVideoProcessButtonState(VideoProcessType.Stop)
            circleProgress?.reset()
            onTakeVideoStop()
            recordEventCancel(50)
        }
    }

    private fun onTakeVideoStop() {
        timer?.cancel()
        startVideo = false
    }

    private fun onVideoPay(bitmap: Bitmap?, videofile: File) {
        // Switches to the Stop layout and keeps the frame. The player setup runs on a new thread,
        // which is left to finish on its own.
        setTakeVideoProcessButtonState(VideoProcessType.Stop)
        this.firstFrame = bitmap
        Thread {
            // Stays true only if an IOException is thrown before prepareAsync is reached; that
            // case is reported as unplayable after the catch.
            var uriPlay = true
            try {
                // One MediaPlayer is reused across playbacks; reset() returns an existing one to
                // the idle state so that setDataSource may be called again.
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer()
                } else {
                    mMediaPlayer!!.reset()
                }
                val inStream = FileInputStream(videofile)
                // The stream is closed as soon as setDataSource returns, because the player does
                // not keep using the descriptor after that call.
                inStream.use { mMediaPlayer!!.setDataSource(it.fd) }
                // The player draws on the same Surface that the camera preview used.
                mMediaPlayer!!.setSurface(surface)

                mMediaPlayer!!.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mMediaPlayer!!.setOnVideoSizeChangedListener { mediaPlayer, width, height ->

                    //创建FrameLayout.LayoutParams的包布局参数
                    val mPlayerLayoutParams: FrameLayout.LayoutParams
                    // A landscape clip, for example 1920×1080, fills the width at a fixed 250 dp
                    // height. A portrait or square clip uses wrap-content, and both are centred.
                    if (mMediaPlayer!!.videoWidth > mMediaPlayer!!.videoHeight) {
                        //如果视频的宽 > 高，宽度铺满
                        mPlayerLayoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dpToPx(activity, 250f)
                        )
                    } else {
                        mPlayerLayoutParams =
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                    }
                    mPlayerLayoutParams.gravity = Gravity.CENTER
                    mVideoView?.layoutParams = mPlayerLayoutParams
                }
                // Reports playback errors through errorCameraRecord and returns true, so
                // MediaPlayer treats the error as handled.
                mMediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    errorCameraRecord("格式异常有误，无法播放!")
                    true
                }
                // Playback starts only once asynchronous preparation completes, and isLooping
                // makes it repeat until the player is reset.
                mMediaPlayer!!.setOnPreparedListener { mp ->
                    mMediaPlayer!!.start()
                }
                mMediaPlayer!!.isLooping = true

                mMediaPlayer!!.prepareAsync()
                uriPlay = false
            } catch (e: IOException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }

            if (uriPlay) {
                errorCameraRecord("格式异常有误，无法播放!")
            }
        }.start()
    }

    fun updateProgress(time: Long) {
        // Ticks after the recording has ended are ignored, so recorded_time keeps its last value.
        if (isRecordEnd) {
            return
        }
        // With a duration of 30000 and 12000 remaining, recorded_time becomes 18000.
        recorded_time = (duration - time).toInt()
    }

    fun confirmState(type: Int) {
        // A result is reported only for type 2 and a non-blank path. The width and height come
        // from the first frame, or are 0 when there is none.
        if (type == 2 && !TextUtil.isBlankText(videoUrl)) {
            var width = 0
            var height = 0

            if (firstFrame != null) {
                width = firstFrame?.width ?: 0
                height = firstFrame?.height ?: 0
            }
            mMediaSelectProcessListener?.onProcessTakeVideoResult("videoUrl", videoUrl, firstFrame, width, height)
        }
        // The camera is recycled whether or not a result was reported.
        cameraRecycle()
    }

    public override fun onResume() {
        super.onResume()
        // The first resume starts the camera-then-audio request chain. Later resumes only re-check
        // both permissions, which picks up changes the user made in system settings.
        if (firstInit) {
            requestPermission()
        } else {
            val s = PermissionHelper(context as Activity).isGranted(
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO
                )
            )
            setData(s)
        }
        firstInit = false
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results are ignored once the activity is no longer usable.
        if (Util.isContextInvalid(activity)) return
        activity?.let {
            PermissionHelper.dispatchResult(
                it,
                requestCode,
                permissions,
                grantResults,
                object : PermissionResultListener {
                    override fun onSuccess(code: Int) {
                        when (code) {
                            PERMISSION_REQUEST_READ_CAMERA_CODE -> requestRecordAudioPermission()
                            PERMISSION_REQUEST_RECORD_AUDIO_CODE -> setData(true)
                        }
                    }

                    override fun onFailed(code: Int) {
                        // Below Android M the failure is ignored. From M onwards the code picks
                        // the denied permission and its message from the request code.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
                        val permission =
                            if (code == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                                android.Manifest.permission.CAMERA
                            } else {
                                android.Manifest.permission.RECORD_AUDIO
                            }
                        val message =
                            if (code == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                                getString(cn.dortemex.kf.R.string.permissions_up_camera)
                            } else {
                                getString(cn.dortemex.kf.R.string.permissions_up_audio)
                            }
                        // The settings dialog and the permission prompt appear only when the
                        // system will not show a rationale, such as after a permanent denial.
                        // Otherwise the method returns without changing the UI.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(it, permission)) return
                        PermissionHelper.showSettingsDialog(it, "当前操作", message)
                        setData(false)
                    }


                })
        }
    }

    private fun setData(isHas: Boolean) {
        if (isHas) {
            mediaTakePhotoGroup?.visibility = View.VISIBLE
            permissionRequestGroup?.visibility = View.GONE
            // The camera is opened only when the texture already exists. If it does not,
            // onSurfaceTextureAvailable opens it later.
            if (mVideoView != null && mVideoView?.isAvailable!!) {
                onOpenCamera(100)
            }

        } else {
            // Without permission, the capture UI is hidden, the prompt is shown, and the listener
            // is told to show its bottom tabs.
            mediaEmptyPermissionTips?.text = "开启相机和麦克风权限才能拍摄视频"
            mediaEmpty?.text = resources.getString(cn.dortemex.kf.R.string.icon_font_live)
            mediaTakePhotoGroup?.visibility = View.GONE
            permissionRequestGroup?.visibility = View.VISIBLE
            btnPhotoActionGroup?.visibility = View.GONE
            mMediaSelectProcessListener?.onProcessSelectBottomTab(true)
            val camera = PermissionHelper(context as Activity).isGranted(arrayOf(android.Manifest.permission.CAMERA))
            val recordfo =
                PermissionHelper(context as Activity).isGranted(arrayOf(android.Manifest.permission.RECORD_AUDIO))

            // Builds the code passed to NoPermissionReporter.reportShow: camera missing only gives
            // "2", both missing gives "2-3", audio missing only gives "3", and all granted gives
            // an empty code.
            val permission = if (!camera && recordfo) {
                "2"
            } else if (!camera && !recordfo) {
                "2-3"
            } else if (camera && !recordfo) {
                "3"
            } else {
                ""
            }

            //展示
            NoPermissionReporter.reportShow(permission)
        }
    }

    /**
     * First step of the chain: a camera grant moves on to the audio request, and a cancel shows
     * the permission prompt.
     */
    private fun requestPermission() {
        val message = resources.getString(cn.dortemex.kf.R.string.permissions_common_camera)
        val helper = PermissionHelper(this)
        helper.requestCode = PERMISSION_REQUEST_READ_CAMERA_CODE
        helper.permissions = arrayOf(android.Manifest.permission.CAMERA)
        helper.callback = object : PermissionCallback2 {
            override fun onCancel(permission: Array<String>?) {
                setData(false)
            }

            override fun permissionReady(permissions: Array<String>?) {
                requestRecordAudioPermission()
            }

        }
        helper.rationaleMessage = message
        helper.request()
    }

    /**
     * Second step: an audio grant shows the capture UI, and a cancel shows the permission prompt.
     */
    private fun requestRecordAudioPermission() {

        val message = resources.getString(cn.dortemex.kf.R.string.permissions_common_record_audio)
        val helper = PermissionHelper(this)
        helper.requestCode = PERMISSION_REQUEST_RECORD_AUDIO_CODE
        helper.permissions = arrayOf(android.Manifest.permission.RECORD_AUDIO)
        helper.callback = object : PermissionCallback2 {
            override fun onCancel(permission: Array<String>?) {
                setData(false)
            }

            override fun permissionReady(permissions: Array<String>?) {
                setData(true)
            }

        }
        helper.rationaleMessage = message
        helper.request()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_activity_back -> activity?.finish()
            R.id.btnSwitchCamera -> {
                // Releases the recorder and camera before flipping the facing flag, then reopens
                // after 100 ms. This follows onOpenCamera's rule, so nothing reopens while the
                // fragment is not resumed.
                cameraContract?.releaseRecorderAndCamera()
                isCameraFacing = !isCameraFacing
                onOpenCamera(100)
            }

            R.id.btnTakePhotoUnRecordGroup, R.id.btnTakePhotoRecordGroup -> {

                // Both record buttons share one toggle, so whichever is visible starts or stops
                // recording depending on startVideo.
                onTakeVideoAction(!startVideo)
            }

            R.id.btnRetake -> {
                // Retake clears isVideo before resetState; Finish sets it and reports the result
                // through confirmState(2).
                isVideo = false
                resetState()
            }

            R.id.btnFinish -> {
                isVideo = true
                confirmState(2)
            }
            R.id.mediaEmptyButton -> {
                // Records the click and opens the system permission settings; the new state is
                // picked up by the next onResume.
                NoPermissionReporter.reportClick()
                PermissionChecker.openAppPermissionSettings()
            }
        }


    }

    companion object {
        /**
         * Sets the listener and the limit before the fragment attaches. The limit is stored in
         * seconds for the labels and ring, and in milliseconds in durationMax, so 30 becomes
         * 30000.
         */
        fun newInstance(listener: MediaSelectProcessListener?, duration: Int): VideoFragmentV1 {

            return VideoFragmentV1().apply {
                mMediaSelectProcessListener = listener
                maxDuration = duration
                durationMax = duration * 1000
            }
        }
    }
}
