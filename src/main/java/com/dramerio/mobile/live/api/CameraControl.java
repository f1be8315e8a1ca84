/*
 * Runs the device camera through the legacy android.hardware.Camera API for a live stream, and
 * feeds each NV21 preview frame into YUVQueue. start() goes through createCamera (checks the
 * surface, opens the camera, sets the error callback, flash and display), then updateCamera (frame
 * callback, focus, format and size, preview start), then asks Live to start video. stop() clears
 * mCameraOpenedManually so stopPreview tears everything down through destroyCamera; with that flag
 * set, stopPreview restarts the preview instead. Most public and state-changing methods
 * synchronize on the instance, and mCameraId is static, so it is shared by every instance.
 */
package com.dramerio.mobile.live.api;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Looper;
import android.view.SurfaceView;

import cn.DorteMex.util.StringUtils;

import com.dramerio.mobile.library.exceptions.CameraInUseException;
import com.dramerio.mobile.library.exceptions.InvalidSurfaceException;
import com.dramerio.play.support.L;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Receives preview frames through onPreviewFrame once updateCamera registers this object as the
 * preview callback.
 */
public class CameraControl implements Camera.PreviewCallback {

	protected static final String TAG = "__CameraControl";


	/**
	 * Looper of the thread that opened the camera; the Camera delivers its callbacks on this
	 * looper, and destroyCamera quits it so that thread ends.
	 */
	protected Looper mCameraLooper;
	protected Thread mCameraThread;
	protected boolean mPreviewStarted = false; // 指示预览视频是否已开始
	/**
	 * Read by stopPreview: true means restart the preview, false means release the camera.
	 */
	protected boolean mCameraOpenedManually = true;// 手动打开摄像头
	/**
	 * Tracks whether unlockCamera has run; lockCamera and unlockCamera update it even when the
	 * underlying call fails.
	 */
	protected boolean mUnlocked = false;
	/**
	 * Applied as the display orientation in both createCamera and updateCamera;
	 * setDisplayOrientation does not change it.
	 */
	protected int mOrientation = 90;
	protected boolean mFlashEnabled = false;// 闪光灯
	protected int mMixFPSRange = 10 * 1000;
	protected int mMaxFPSRange = 15 * 1000;
	/**
	 * Set only by checkCameraSupport when FOCUS_MODE_AUTO is supported; only switchCamera clears
	 * it.
	 */
	protected boolean mSupportAutoFocus = false;
	/**
	 * Index passed to Camera.open and Camera.getCameraInfo; switchCamera flips it between 0 and 1.
	 */
	public static int mCameraId = 0;
	private Camera mCamera;

	/**
	 * Supplies the surface view and ready flag, and is told to start and stop video.
	 */
	private Live mLive;

	public CameraControl( Live live ) {
		mLive = live;
	}



	// 检查摄像头支持的变量
	private void checkCameraSupport() {
		L.d("_fanlin", "摄像头参数获取开始");
		// Apart from setting mSupportAutoFocus, this method only logs the current and supported
		// parameters, and it needs mCamera to be open.
		Camera.Parameters param = mCamera.getParameters();

		int preFormat = param.getPreviewFormat();
		L.d("_fanlin", "Enter SurfaceChanged Function ");
		L.d("_fanlin", "PreviewFormat =" + preFormat);
		switch (preFormat) {
			case ImageFormat.JPEG:
				L.d("_fanlin", "Current Preview Format is JPEG");
				break;
			case ImageFormat.YV12:
				L.d("_fanlin", "Current Preview Format is YV12");
				break;
			case ImageFormat.NV21:
				L.d("_fanlin", "Current Preview Format is NV21");
				break;
			case ImageFormat.NV16:
				L.d("_fanlin", "Current Preview Format is NV16");
				break;
			case ImageFormat.RGB_565:
				L.d("_fanlin", "Current Preview Format is RGB_565");
				break;
			case ImageFormat.YUY2:
				L.d("_fanlin", "Current Preview Format is YUY2");
				break;
			case ImageFormat.UNKNOWN:
				L.d("_fanlin", "Current Preview Format is UNKNOWN");
				break;
			default:
				L.d("_fanlin", "Current Preview Format is default : UNKNOWN");
				break;
		}
		// 预览大小
		Size mSize = param.getPreviewSize();
		L.d("_fanlin", StringUtils.newBuilderString("current Preview Size :").append(mSize.width)
				.append(" x ").append(mSize.height).toString());

		mSize = param.getPictureSize();
		L.d("_fanlin", StringUtils.newBuilderString("current Picture Size :").append(mSize.width)
				.append(" x ").append(mSize.height).toString());
		preFormat = param.getPictureFormat();
		switch (preFormat) {
			case ImageFormat.JPEG:
				L.d("_fanlin", "Picture Format is JPEG");
				break;
			case ImageFormat.YV12:
				L.d("_fanlin", "Picture Format is YV12");
				break;
			case ImageFormat.NV21:
				L.d("_fanlin", "Picture Format is NV21");
				break;
			case ImageFormat.NV16:
				L.d("_fanlin", "Picture Format is NV16");
				break;
			case ImageFormat.RGB_565:
				L.d("_fanlin", "Picture Format is RGB_565");
				break;
			case ImageFormat.YUY2:
				L.d("_fanlin", "Picture Format is YUY2");
				break;
			case ImageFormat.UNKNOWN:
				L.d("_fanlin", "Picture Format is UNKNOWN");
				break;
			default:
				L.d("_fanlin", "Picture Format is default : UNKNOWN");
				break;
		}

		int[] prefps = new int[2]; // 获取当前预览帧率
		param.getPreviewFpsRange(prefps);
		L.d("_fanlin", "Current Preview MinFps = " + prefps[0] + "  MaxFps = " + prefps[1]);
		// 曝光补偿设置
		float curEv = param.getExposureCompensation();
		// Turns the compensation index into EV; for example, index 2 with a step of 0.5 logs 1.0.
		curEv = curEv * param.getExposureCompensationStep();
		L.d("_fanlin", "Current EV setting is " + curEv);
		int quality = param.getJpegQuality(); // 图片质量
		L.d("_fanlin", "Jpeg Quality = " + quality);
		L.d(
				"_fanlin",
				" Min Exposure Comp  = " + param.getMinExposureCompensation() + "  Max Exposure Com = "
						+ param.getMaxExposureCompensation());
		String fMode = param.getFocusMode();
		if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_AUTO))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_AUTO");
		else if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_CONTINUOUS_PICTURE");
		else if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_CONTINUOUS_VIDEO");
		else if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_INFINITY))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_INFINITY");
		else if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_MACRO))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_MACRO");
		else if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_FIXED))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_FIXED");
		else if (fMode.equalsIgnoreCase(Parameters.FOCUS_MODE_EDOF))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_EDOF");
		List<int[]> prefpsList = param.getSupportedPreviewFpsRange(); // 获取摄像头支持的帧率
		String pStr = "*** Supported Preview FPS Range List :";
		for (int i = 0; i < prefpsList.size(); i++) {
			int[] elements = prefpsList.get(i);
			pStr = StringUtils.appendIntStringToString(
					StringUtils.appendPair(pStr, " Min=").append(elements[0]).append(" Max="), elements[1], ", ");
		}
		L.d("_fanlin", pStr);
		if (param.isAutoExposureLockSupported()) {
			if (param.getAutoExposureLock()) 
				L.d("_fanlin", "Auto Exposure is Locked");
			else 
				L.d("_fanlin", "Auto Exposure is not Locked");
		}

		List<String> focusMode = param.getSupportedFocusModes();

		// Only the first matching branch runs, and only the AUTO branch changes state; a camera
		// without AUTO leaves the flag as it was.
		if (focusMode.contains(Parameters.FOCUS_MODE_AUTO)) {
			L.d("_fanlin", "Camera Support AUTO FOCUS MODE");
			mSupportAutoFocus = true;
		} else if (focusMode.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_CONTINUOUS_PICTURE");
		else if (focusMode.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_CONTINUOUS_VIDEO");
		else if (focusMode.contains(Parameters.FOCUS_MODE_INFINITY))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_INFINITY");
		else if (focusMode.contains(Parameters.FOCUS_MODE_MACRO))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_MACRO");
		else if (focusMode.contains(Parameters.FOCUS_MODE_FIXED))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_FIXED");
		else if (focusMode.contains(Parameters.FOCUS_MODE_EDOF))
			L.d("_fanlin", "Current Focus Mode is FOCUS_MODE_EDOF");

		List<Integer> suPreFormat = param.getSupportedPictureFormats(); // 获取支持的图片格式
		pStr = "Supported Picutre Format :";
		for (int i = 0; i < suPreFormat.size(); i++) {
			Integer format = suPreFormat.get(i);
			pStr = StringUtils.newBuilderString(pStr).append(format.intValue()).append(", ").toString();
		}
		L.d("_fanlin", pStr);

		suPreFormat = param.getSupportedPreviewFormats(); // 获取支持的预览格式
		pStr = "Supported Preview Format :";
		for (int i = 0; i < suPreFormat.size(); i++) {
			Integer format = suPreFormat.get(i);
			pStr = StringUtils.newBuilderString(pStr).append(format.intValue()).append(", ").toString();
		}
		L.d("_fanlin", pStr);

		List<Size> suPreSize = param.getSupportedPictureSizes(); // 获取支持的照片尺寸
		pStr = "Camera Supported Pic Size are :";
		for (int i = 0; i < suPreSize.size(); i++) {
			Size locSize = suPreSize.get(i);
			pStr = StringUtils.appendIntStringToString(
					StringUtils.newBuilderString(pStr).append(locSize.width).append("x"), locSize.height, ", ");
		}
		L.d("_fanlin", pStr);

		suPreSize = param.getSupportedPreviewSizes(); // 获取支持的预览尺寸
		pStr = "Camera Supported Preview Size are :";
		for (int i = 0; i < suPreSize.size(); i++) {
			Size locSize = suPreSize.get(i);
			pStr = StringUtils.appendIntStringToString(
					StringUtils.newBuilderString(pStr).append(locSize.width).append("x"), locSize.height, ", ");
		}
		L.d("_fanlin", pStr);
		L.d("_fanlin", "摄像头参数获取完成");
	}

	/**
	 * 创建摄像头
	 */
	private synchronized void createCamera() throws RuntimeException {
		// A null view, a null holder or a Live that is not ready throws before any camera is
		// opened.
		SurfaceView surfaceView = mLive.mSurfaceView;
		if (surfaceView == null)
			throw new InvalidSurfaceException("Invalid surface !");
		if (surfaceView.getHolder() == null || !mLive.mReady)
			throw new InvalidSurfaceException("Invalid surface !");
		// Only the first call opens and configures; later calls with a camera already open do
		// nothing.
		if (mCamera == null) {
			L.d("_fanlin", "创建摄像头");
			openCamera();
			checkCameraSupport();
			mUnlocked = false;
			mCamera.setErrorCallback(new Camera.ErrorCallback() {
				@Override
				public void onError(int error, Camera camera) {
					// Runs on the camera looper thread; clearing the manual flag makes stopPreview
					// release the camera rather than restart it.
					if (error == Camera.CAMERA_ERROR_SERVER_DIED)
					{
						// 媒体服务已终止：释放摄像头
						L.e(TAG, "Media server died !");
						mCameraOpenedManually = false;
						stopPreview();
					} else {
						L.e(TAG, "Error unknown with the camera: "+error);
					}
				}
			});
			try {
				final Parameters parameters = mCamera.getParameters();
				// A null flash mode means the device reports no flash, so the stored flash state
				// is only applied when one exists.
				if (parameters.getFlashMode()!=null) {
					parameters.setFlashMode(mFlashEnabled?Parameters.FLASH_MODE_TORCH:Parameters.FLASH_MODE_OFF);
				}
				parameters.setRecordingHint(true);
				mCamera.setParameters(parameters);
				mCamera.setDisplayOrientation(mOrientation);
				try {
					mCamera.setPreviewDisplay(mLive.mSurfaceView.getHolder());
				} catch (IOException e) {
					throw new InvalidSurfaceException("Invalid surface !");
				}
			} catch (RuntimeException e) {
				// Any configuration failure releases the half-set camera before rethrowing, so the
				// next createCamera starts from a fresh open.
				destroyCamera();
				throw e;
			}
		}
	}


	/**
	 * 释放摄像头
	 */
	private synchronized void destroyCamera() {
		if (mCamera != null) {
			L.d("_fanlin", "开始释放摄像头");
			// Video is stopped and the camera relocked before stopPreview and release, so no
			// consumer keeps using a camera that is going away.
			mLive.stopVideo();
			lockCamera();
			mCamera.stopPreview();
			try {
				// A release failure is only logged; the reference is still cleared and the looper
				// quit.
				mCamera.release();
		    } catch (Exception e) {
				L.e(TAG, e.getMessage()!=null?e.getMessage():"unknown error");
		    }
			mCamera = null;
			mCameraLooper.quit();
			mUnlocked = false;
			mPreviewStarted = false;
			// Drops frames queued from the released camera.
			YUVQueue.YUVQueue.clear();
		}
	}

	private void lockCamera() {
		if (mUnlocked) {
			L.d(TAG,"Locking camera");
			try {
				// reconnect takes the camera back after unlock; the flag is cleared even if this
				// fails.
				mCamera.reconnect();
			} catch (Exception e) {
				L.e(TAG,e.getMessage());
			}
			mUnlocked = false;
		}
	}

	// 打开摄像头
	private void openCamera() throws RuntimeException {
		// Zero permits: the caller blocks until the camera thread has tried Camera.open and
		// released the permit.
		final Semaphore lock = new Semaphore(0);
		// Carries an open failure from the camera thread back to the caller.
		final RuntimeException[] exception = new RuntimeException[1];
		mCameraThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				mCameraLooper = Looper.myLooper();
				try {
					L.d("_fanlin", "打开摄像头");
					mCamera = Camera.open(mCameraId);
				} catch (RuntimeException e) {
					exception[0] = e;
					// Quitting before Looper.loop() makes that call return at once, so a failed
					// open does not leave the thread running.
					mCameraLooper.quit();
				} finally {
					// Released in finally before loop(), because loop() blocks for the life of the
					// thread.
					lock.release();
					Looper.loop();
				}
			}
		});
		mCameraThread.start();
		lock.acquireUninterruptibly();
		if (exception[0] != null)
			throw new CameraInUseException(exception[0].getMessage());
	}

	private synchronized void setFlashState(boolean state) {
		if (mCamera != null) {
			// The lock state before the change is remembered and restored afterwards, so an
			// unlocked camera stays unlocked.
			boolean wasUnlocked = mUnlocked;
			lockCamera();
			Parameters parameters = mCamera.getParameters();
			if (parameters.getFlashMode()!=null) {
				parameters.setFlashMode(state?Parameters.FLASH_MODE_TORCH:Parameters.FLASH_MODE_OFF);
				try {
					mCamera.setParameters(parameters);
					mFlashEnabled = state;
				} catch (RuntimeException e) {
					mFlashEnabled = false;
					throw new RuntimeException("Can't turn the flash on !");
				}	
			}
			if (wasUnlocked) unlockCamera();
		} else {
			// With no camera open, the value is only stored, and createCamera applies it on the
			// next open.
			mFlashEnabled = state;	
		}
	}

	// 启动预览
	private synchronized void startPreview() throws RuntimeException {
		// Marks the camera as wanted; stopPreview relies on this flag to decide between restarting
		// and releasing.
		mCameraOpenedManually = true;
		if (!mPreviewStarted) {
			createCamera();
			updateCamera();
			try {
				mCamera.startPreview();
				mPreviewStarted = true;
			} catch (RuntimeException e) {
				destroyCamera();
				throw e;
			}
		}
	}

	/**
	 * Not synchronized itself; it is reached from stop() and from the camera error callback.
	 */
	private void stopPreview() {
		L.d("_fanlin", StringUtils.newBuilderString("摄像头状态：mCamera=").append(mCamera).toString());
		if (mCamera != null) {
			L.d("_fanlin",
					StringUtils.newBuilderString("准备停止video， mCameraOpenedManually=").append(mCameraOpenedManually)
							.toString());
			mLive.stopVideo();
			if (!mCameraOpenedManually) {
				// stop() reaches this branch because it clears mCameraOpenedManually first.
				destroyCamera();	// stop时会重走这里
			} else {
				try {
					// Failures while restarting are printed and swallowed, so a restart attempt
					// never throws out of here.
					startPreview();
				} catch (RuntimeException e) { 
					e.printStackTrace();
				}
			}
		}
	}

	private void unlockCamera() {
		if (!mUnlocked) {
			L.d(TAG,"Unlocking camera");
			try {
				mCamera.unlock();
			} catch (Exception e) {
				L.e(TAG,e.getMessage());
			}
			mUnlocked = true;
		}
	}

	// 更新摄像头
	private synchronized void updateCamera() throws RuntimeException {
		// A running preview is stopped and stale frames cleared before parameters change.
		if (mPreviewStarted) {
			mPreviewStarted = false;
			mCamera.stopPreview();
			YUVQueue.YUVQueue.clear();
		}
		checkCameraSupport();
		L.d("_fanlin", "更新摄像头");
		mCamera.setPreviewCallback(this);
		Camera.Parameters ps = mCamera.getParameters();

		// 设置自动聚焦模式，在摄像头方向改变之前设置自动聚焦模式
		if (mSupportAutoFocus) {
			// Focus mode is set before the display orientation is applied below.
			ps.setFocusMode(Parameters.FOCUS_MODE_AUTO);
		}

		ps.setPreviewFormat(ImageFormat.NV21); // 设置摄像头预览格式
		// The size comes from static Live fields; if the camera rejects it, setParameters throws
		// and the catch releases the camera.
		ps.setPreviewSize(Live.mVideoWidth, Live.mVideoHeight); // 设置预览尺寸
		try {
			mCamera.setParameters(ps);
			mCamera.setDisplayOrientation(mOrientation);
			mCamera.startPreview();
			mPreviewStarted = true;
			L.d("_fanlin", "启动播放");
		} catch (RuntimeException e) {
			destroyCamera();
			throw e;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// A zero upload rate drops each frame and empties the queue instead of buffering.
		if (Live.DefaultUploadRate != 0) {
			YUVQueue.putYUVData(data,data.length);
		} else {
			YUVQueue.YUVQueue.clear();
		}
	}

	// 设置摄像头显示方向
	public void setDisplayOrientation(int degrees) {
		if (mCamera != null) {
			boolean wasUnlocked = mUnlocked;
			lockCamera();
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(mCameraId, info);
			int result;
			// Front example: sensor 270 and degrees 90 give (270+90)%360=0, then (360-0)%360=0 to
			// undo the mirror; back example: sensor 90 and degrees 0 give (90-0+360)%360=90.
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				result = (info.orientation + degrees) % 360;
				result = (360 - result) % 360; // compensate the mirror
			} else { // back-facing
				result = (info.orientation - degrees + 360) % 360;
			}
			// This result is not saved to mOrientation, so a later updateCamera puts mOrientation
			// back.
			mCamera.setDisplayOrientation(result);
			if (wasUnlocked) unlockCamera();
		}
	}

	// 启动摄像头
	public void start() {
		// Throws InvalidSurfaceException if Live's surface is missing or not ready, before video
		// is started.
		createCamera();
		updateCamera();
		mLive.startVideo();
	}

	public synchronized void stop() {
		// Clearing the flag makes stopPreview release the camera instead of restarting it.
		mCameraOpenedManually = false;
		stopPreview();
	}

	public synchronized void switchCamera() {
		// Reset so the next camera's focus support is detected fresh, even on the early return
		// below.
		mSupportAutoFocus = false;
		if (Camera.getNumberOfCameras() == 1) // 只有一个摄像头时不切换
		{
			return;
		}
		stop();
		// Only ids 0 and 1 are ever used, so a third camera is never selected.
		mCameraId = mCameraId == 0 ? 1 : 0;
		// Flash is turned off so the newly opened camera starts with its torch off.
		mFlashEnabled = false;
		start();
	}

	public synchronized void toggleFlash() {
		// Inverts the stored state; with no camera open, only the field changes.
		setFlashState(!mFlashEnabled);
	}

}
