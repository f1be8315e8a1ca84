/*
 * Wraps the device capability probe, preview-surface tracking and the start/stop sequence of a
 * live stream behind one lazily created instance. The constructor probes the platform once and
 * records each missing feature as a bit in mSupport: an AVC codec, a usable encoder color format
 * and AAC ADTS output. Every parameterized init and start call first passes through checkSupport,
 * which throws if any bit is set. initLive must run first, because it attaches the surface
 * callback, creates the camera control and hands fixed device settings to JAYNet. start retries
 * every 100 ms through the handler until the surface exists, and stop tears down audio, video,
 * camera and JAYNet in that order.
 */
package com.dramerio.mobile.live.api;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.mediacodecencode.JAYNet;
import com.example.mediacodecencode.LiveListener;
import com.example.mediacodecencode.PositionInfo;
import com.example.mediacodecencode.VehicleInfo2;
import com.dramerio.play.support.L;

import java.util.Arrays;

public class Live {
	
	public static boolean mLogIsOpen = false;// 是否启动log
	public static boolean mLogIsOpen_Audio = false;
	public static boolean mLogIsOpen_Video = false;
	/**
	 * Written only by the JAYNet listener set in initLive: the reported rate while the callback
	 * flag is 1, otherwise 0.
	 */
	public static int DefaultUploadRate = 0;
	
	/**
	 * Created on the first getInstance call and never reset in this class.
	 */
	private static Live single;
	
	/**
	 * Bit mask of LiveException flags; it stays SUPPORT (0) only when supportLiveCodec found every
	 * feature.
	 */
	private long mSupport = LiveException.SUPPORT;
	
	protected static final String TAG = "__Live";
	private static final int START_DELAY = 0;
	
	private CameraControl mCameraControl;
	
	private Video mVideo;
	/**
	 * Static defaults that initVideo overwrites, so the no-argument overloads reuse the last
	 * values given.
	 */
	public static int mVideoWidth = 640;
	public static int mVideoHeight = 480;
	public static int mVideoFramerate = 10;
	public static int mVideoBitrate = 512000;
	/**
	 * checkColorFormatSupport overwrites this during the probe, trying semi-planar before planar.
	 */
	public static int mVideoColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
	
	private Audio mAudio;
	/**
	 * Static defaults that initAudio overwrites.
	 */
	public static int mAudioSamplingrate = 8000;
	public static int mAudioBitrate = 96000;
	public static int mChannel = 1; // 1:单声道
	
	
	private Live() {
		// Runs the probe once, so mSupport is fixed for the instance's lifetime.
		supportLiveCodec();
	}
	
	private VehicleInfo2 mOemSnInfo;
	private PositionInfo mDevAttri;
	
	@SuppressLint("NewApi")
	private static boolean AACStreamingSupported() {
		// Looks up the AAC_ADTS field by reflection; any failure of the lookup counts as
		// unsupported.
		try {
			MediaRecorder.OutputFormat.class.getField("AAC_ADTS");
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	@SuppressLint("NewApi")
	private static boolean AVCStreamingSupported() {
		// Scans every codec, encoder or decoder alike, from the last index down, and returns true
		// at the first one listing video/avc, ignoring case.
		for (int i = MediaCodecList.getCodecCount() - 1; i >= 0; i--) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

			String[] types = codecInfo.getSupportedTypes();

			for (int j = 0; j < types.length; j++) {
				if (types[j].equalsIgnoreCase("video/avc")) {
					return true;
				}
			}
		}

		return false;
	}
	
	private static boolean ColorFormatSupported() {
		MediaCodecInfo codecInfo = null;
		int numCodecs = MediaCodecList.getCodecCount();
		// The codecInfo == null condition ends the scan at the first encoder listing exactly
		// video/avc.
		for (int i = 0; i < numCodecs && codecInfo == null; i++) {
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
			if (!info.isEncoder()) {
				continue;
			}
			boolean isFound = false;
			String[] types = info.getSupportedTypes();
			for (int j = 0; j < types.length && !isFound; j++) {
				if (!types[j].equals("video/avc")) {
					continue;
				}
				info.getName();
				isFound = true;
			}
			if (isFound) {
				codecInfo = info;
			}
		}
		// 没有AVC编码器
		if (codecInfo == null) {
			return false;
		}
		MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
		L.d("_fanlin", "color format supporting list" + Arrays.toString(capabilities.colorFormats));

		// Because && short-circuits, the planar check and its write to mVideoColorFormat run only
		// when semi-planar is absent.
		if (!checkColorFormatSupport(capabilities.colorFormats, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) && !checkColorFormatSupport(capabilities.colorFormats, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)) {
			L.e("_fanlin", "unsupport specified color format!!!");
			return false;
		}
		return true;
	}
	
	/**
	 * On a match, also stores specify in mVideoColorFormat as a side effect.
	 */
	private static boolean checkColorFormatSupport(int[] capabilities, int specify) {
		for (int capability : capabilities) {
			if (capability == specify) {
				mVideoColorFormat = specify;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Set by initLive, initAudio and initVideo and never cleared here; after stop, start
	 * re-creates audio and video from the stored static parameters.
	 */
	private boolean mInitLive = false;
	private boolean mInitAudio = false;
	private boolean mInitVideo = false;
	
	
	/**
	 * Throws LiveException with the mask in hex, e.g. 0x101 when both AVC and the color format are
	 * missing; it never returns false.
	 */
	private boolean checkSupport() {


		L.d(TAG, "support code :0x" + Long.toHexString(mSupport));
		if (mSupport != LiveException.SUPPORT) {
			throw new LiveException("Device Cannot support! E:0x" + Long.toHexString(mSupport));
		}
		return true;
	}
	
	public static Live getInstance() {
		if (single == null) {
			single = new Live();
		}
		return single;
	}
	
	
	public SurfaceView mSurfaceView;
	
	protected  SurfaceHolder.Callback mSurfaceHolderCallback = null; 
	
	/**
	 * @设置预览画面
	 * */
	public boolean mReady = false;
	/**
	 * Detaches the callback from the previous view before replacing it, so only the newest view
	 * can flip mReady or trigger stop on destruction.
	 */
	private void setSurfaceView(SurfaceView view) {
		if (mSurfaceHolderCallback != null && mSurfaceView != null && mSurfaceView.getHolder() != null) {
			mSurfaceView.getHolder().removeCallback(mSurfaceHolderCallback);
		}
		mSurfaceView = view;
		if (mSurfaceView.getHolder() != null) {
			mSurfaceHolderCallback = new SurfaceHolder.Callback() {
				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {	
					mReady = false;
					stop();
					L.d(TAG, "Surface Destroyed !");
				}
					
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					L.d(TAG, "Surface Created !");		
					mReady = true;
				}
					
				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
					L.d(TAG, "Surface Changed !");
				}
			};
			mSurfaceView.getHolder().addCallback(mSurfaceHolderCallback);
		}
	}
	
	
	private void startAudio() {
		// After stop, mAudio is null, so a new Audio is built from the stored settings.
		if (mAudio != null) {
			mAudio.start();
		} else {
			initAudio();
			mAudio.start();
		}
	}
	
	private void startCamera() {
		if (mCameraControl != null) {
			mCameraControl.start();
		}
	}
	
	private void stopAudio() {
		if (mAudio != null) {
			mAudio.stop();
			// Clearing the reference makes the next startAudio build a fresh encoder.
			mAudio = null;
		}
	}
	
	private void stopCamera() {
		if (mCameraControl != null) {
			mCameraControl.stop();
		}
	}
	
	/**
	 * @参数日志文件
	 * @param save_aac
	 * @param save_h264
	 * */
	public void writeLogFile(boolean save_aac, boolean save_h264) {
		// Sets static flags on the Audio and Video classes rather than on the current instances.
		Audio.mDumpFile = save_aac;
		Video.mDumpFile = save_h264;
	}

	/**
	 * @设置audio编码参数
	 * @param samplingrate 音频采样频率
	 * @param bitrate
	 * */
	public void initAudio(int samplingrate, int bitrate) {
		// Throws before any state changes if the device failed the probe.
		checkSupport();


		// The statics are updated first so that the no-argument overload later reuses these
		// values.
		mAudioSamplingrate = samplingrate;
		mAudioBitrate = bitrate;
		L.d("_fanlin", "初始化audio：" + mAudioSamplingrate + "," + mAudioBitrate);
		mAudio = new Audio(mAudioSamplingrate, mAudioBitrate);
		mInitAudio = true;
	}
	
	public void initAudio() {
		// Uses the stored values, 8000 Hz and 96000 bps unless changed earlier.
		initAudio(mAudioSamplingrate, mAudioBitrate);
	}
	
	
	/**
	 * @设置video编码参数
	 * @param width
	 * @param height
	 * @param framerate
	 * @param bitrate
	 * */
	public void initVideo(int width, int height, int framerate, int bitrate) {
		checkSupport();


		mVideoWidth = width;
		mVideoHeight = height;
		mVideoFramerate = framerate;
		mVideoBitrate = bitrate;
		L.d("_fanlin", "初始化video：" + mVideoWidth + "*" + mVideoHeight + "," + mVideoFramerate + "," + mVideoBitrate);
		mVideo = new Video(mVideoWidth, mVideoHeight, mVideoFramerate, mVideoBitrate);
		mInitVideo = true;
	}
	
	public void initVideo() {
		// Uses the stored values, 640x480 at 10 fps and 512000 bps unless changed earlier.
		initVideo(mVideoWidth, mVideoHeight, mVideoFramerate, mVideoBitrate);
	}
	
	
	/**
	 * @Live初始化
	 * */
	public void initLive(final String licencekey, final int channelSize,  final String devSerial, final String customNumber,  SurfaceView view) {
		// Passes 700 as encodechip.
		initLive(licencekey, channelSize, devSerial, customNumber, view, 700);
	}
	
	public void initLive(String licencekey, int channelSize, String devSerial, String customNumber, SurfaceView view, int encodechip) {
		L.d("_fanlin", licencekey + "," + channelSize + "," + devSerial + "," + customNumber);
		checkSupport();
		// Registers the surface callback before anything else so that mReady tracks this view.
		setSurfaceView(view);
		mCameraControl = new CameraControl(this);
		
		mOemSnInfo = new VehicleInfo2();
		mOemSnInfo.licenceKey = licencekey;
		mOemSnInfo.channelSize = channelSize;
		mOemSnInfo.devSerial = devSerial;
		mOemSnInfo.customNumber = customNumber;
		// Every attribute handed to JAYNet is a constant; the audio fields describe 8000 Hz,
		// 16-bit, one channel.
		mDevAttri = new PositionInfo();
		mDevAttri.deviceType = '\001';
		mDevAttri.minBitrate = 200;
		mDevAttri.maxBitrate = 1000;
		mDevAttri.encodeChip = 700;
		mDevAttri.videoEncodeType = '\000';
		mDevAttri.streamType = '\003';
		mDevAttri.audioEncodeType = '\000';
		mDevAttri.audioSampleRate = 8000;
		mDevAttri.audioBitsPerSample = 16;
		mDevAttri.audioChannels = '\001';
		mDevAttri.audioEnabled = '\001';		
		JAYNet.getInstance().init(mOemSnInfo, mDevAttri, null);
		JAYNet.getInstance().setLiveListener(new LiveListener() {
			
			@Override
			public void dealCBData(int code, int rate, int flag) {
				L.d("_fanlin", "LiveListener:code=" + code + " bitrate=" + rate + " upload=" + flag);
				// For example, dealCBData(0, 300, 1) stores 300, while a flag of 0 resets the rate
				// to 0.
				if(flag == 1){
					DefaultUploadRate = rate;
				}else{
					DefaultUploadRate = 0;
				}
			}
		});
		// Set last, so start refuses to run if any earlier step threw.
		mInitLive = true;
	}
	
	public void setDisplayOrientation(int DisplayOrientation) {
		// Needs initLive and a live Video; mVideo is null before initVideo and after stop.
		mCameraControl.setDisplayOrientation(DisplayOrientation);
		mVideo.setDisplayOrientation(DisplayOrientation);
	}
	
	public void toggleCameraFlash() {
		mCameraControl.toggleFlash();
	}
	
	public void switchCamera() {
		mCameraControl.switchCamera();
	}
	
	public void toggleAudio() {
	}
	
	public void start() {
		checkSupport();

		L.d(TAG, "mReady:" + mReady + ", mInitLive=" + mInitLive + ", mInitVideo=" + mInitVideo + ", mInitAudio=" + mInitAudio);
		// Once ready, video is lazily initialized from the stored settings and the camera started;
		// audio starts only if initAudio was called at some point.
		if (mReady) {
			if (!mInitLive) {
				L.e("_fanlin", "un init live");
				return;
			}

			if(!mInitVideo) {
				initVideo();
			}
			
			L.d("_fanlin", "start live");
			startCamera();
			
			if (mInitAudio) {
				startAudio();
			}
		} else {
			// Removing first keeps at most one pending retry, so repeated calls do not stack
			// timers.
			mHandler.removeMessages(START_DELAY);
			mHandler.sendEmptyMessageDelayed(START_DELAY, 100);
		}
	}
	
	public void stop() {
		// Cancels a pending delayed start so it cannot restart the stream after teardown.
		mHandler.removeMessages(START_DELAY);
		L.d("_fanlin", "开始停止, 音频");
		stopAudio();
		L.d("_fanlin", "开始停止，视频");
		stopVideo();
		L.d("_fanlin", "开始停止，摄像头");
		stopCamera();
		L.d("_fanlin", "开始停止，Live.so");
		JAYNet.getInstance().stop();
		L.d("_fanlin", "直播停止完成");
	}

	public void openLog(boolean openAudioLog, boolean openVideoLog){
		mLogIsOpen_Audio = openAudioLog;
		mLogIsOpen_Video = openVideoLog;
		// mLogIsOpen is only switched on here and is never turned back off.
		if(openAudioLog || openVideoLog){
			mLogIsOpen = true;
		}
	}
	
	public void startVideo() {		
		if (mVideo != null) {
			mVideo.start();
		} else {
			// Builds the encoder from the stored statics when none exists.
			initVideo(mVideoWidth, mVideoHeight, mVideoFramerate, mVideoBitrate);
			mVideo.start();			
		}
	}
	
	public void stopVideo() {
		if (mVideo != null) {
			mVideo.stop();
			mVideo = null;
		}
	}
		
	private void supportLiveCodec() {
		// ORs one distinct bit per missing feature; for example, no AVC and no AAC gives 0x1 |
		// 0x10 = 0x11.
		if (!AVCStreamingSupported()) {
			mSupport |= LiveException.UN_SUPPORT_AVC;
		}
		if (!ColorFormatSupported()) {
			mSupport |= LiveException.UN_SUPPORT_COLORFORMAT;
		}
		if (!AACStreamingSupported()) {
			mSupport |= LiveException.UN_SUPPORT_AAC;
		}
	}
	
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs Live,
	 * so retried starts run on that thread.
	 */
	private Handler mHandler = new Handler() {	
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case START_DELAY:
				start();
				break;
			}
		}
	};
	
}
