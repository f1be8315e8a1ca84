/*
 * Encodes camera frames to H.264 with the platform MediaCodec encoder and sends each encoded frame
 * over JAYNet. start() picks an AVC encoder and its YUV input format, publishes that format in
 * Live.mVideoColorFormat, configures the codec and launches a worker thread running
 * mVideoRunnable. The worker takes NV21 frames from YUVQueue, rotates them a quarter turn and
 * converts them to the chosen layout, feeds the codec, and drains its output. stop() clears the
 * running flag, joins the worker and only then releases the codec, so the codec is never touched
 * after release.
 */
package com.dramerio.mobile.live.api;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Environment;

import com.example.mediacodecencode.JAYNet;
import com.dramerio.play.support.L;
import com.dramerio.play.support.LogFile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

//视频编码类


public class Video {
	private static final String TAG = "__Video";

	protected int mWidth;
	protected int mHeight;

	protected int mFramerate;
	protected int mBitrate;
	private int mSeedBitrate;
	private MediaCodec mediaCodec;
	private MediaCodecInfo vmci;
	public static final String VCODEC = "video/avc";

	private int mVideoEnable = -1;
	/**
	 * Wait passed to each dequeue call, in microseconds: 12000 µs is 12 ms.
	 */
	private int TIMEOUT_USEC = 12000;
	/**
	 * Volatile because the worker thread reads it in its loop while start() and stop() write it
	 * from the caller's thread.
	 */
	private volatile boolean mVideoIsRunning = false;
	private Thread mVideoThread;
	/**
	 * Holds the latest codec-config output, which is placed in front of every key frame before
	 * sending.
	 */
	private byte[] configbyte;
	public static boolean mDumpFile = false;
	private String mLogFilePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "video_encoded.h264";
	private LogFile mLogFile;
	public int mDegrees = 0;

	/**
	 * Bitrate is one bit per pixel per second: for example, 640x480 gives 307200 bits/s.
	 */
	public Video(int width, int height, int fps, int ouputColorFormat) {
		mWidth = width;
		mHeight = height;
		mFramerate = fps;
		mBitrate = width * height * 1;
	}

	// 选择视频的类型
	private int chooseVideoEncoder() {
		// choose the first encoder that supports "video/avc".
		vmci = chooseVideoEncoder(null);

		// Stays 0 if no listed format falls in the planar to semi-planar range.
		int matchedColorFormat = 0;
		MediaCodecInfo.CodecCapabilities cc = vmci
				.getCapabilitiesForType(VCODEC);
		for (int i = 0; i < cc.colorFormats.length; i++) {
			int cf = cc.colorFormats[i];
			String.format("vencoder %s supports color fomart 0x%x(%d)",
					vmci.getName(), cf, cf);

			// choose YUV for h.264, prefer the bigger one.
			if (cf >= cc.COLOR_FormatYUV420Planar
					&& cf <= cc.COLOR_FormatYUV420SemiPlanar) {
				// Keeps the largest value in range, so semi-planar wins over planar when both are
				// listed.
				if (cf > matchedColorFormat) {
					matchedColorFormat = cf;
				}
			}
		}

		for (int i = 0; i < cc.profileLevels.length; i++) {
			MediaCodecInfo.CodecProfileLevel pl = cc.profileLevels[i];
			String.format(
					"vencoder %s support profile %d, level %d",
					vmci.getName(), pl.profile, pl.level);
		}

		String.format("vencoder %s choose color format 0x%x(%d)",
				vmci.getName(), matchedColorFormat, matchedColorFormat);
		return matchedColorFormat;
	}

	// presentation time in microseconds for the given frame index
	private long computePresentationTime(long frameIndex) {
		// Example: at 25 fps, frame 3 gives 3 * 1000000 / 25 = 120000 µs. mFramerate must be
		// non-zero or this divides by zero.
		return frameIndex * 1000000 / mFramerate;
	}

	/**
	 * Runs on mVideoThread until mVideoIsRunning goes false. It reads CameraControl.mCameraId and
	 * Live.mVideoColorFormat, both of which must be set before start().
	 */
	private Runnable mVideoRunnable = new Runnable() {
		public void run() {
			ByteBuffer[] inputBuffers;
			ByteBuffer[] outputBuffers;
			long H264generatedFrames = 0;
			long inputFrames = 0;
			long presentationTime = 0;
			byte[] input = null;
			byte[] encoderinput = null;
			MediaCodec.BufferInfo bufferInfo;
			long timeStamp = System.currentTimeMillis();
			LogFile logFile = new LogFile(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "video_test.yuv", true, true);
			while (mVideoIsRunning) {
				// encoderinput is cleared once it has been queued to the encoder, so a frame is
				// never queued twice.
				if (YUVQueue.YUVQueue.size() > 0) {
					// Checking the size first means poll never returns null here.
					input = YUVQueue.YUVQueue.poll();
					L.d("input length" + input.length);

					byte[] yuv420sp = new byte[input.length];
					// The front camera gets 270° then 180°, a net quarter turn, so both branches
					// output frames that are height wide and width tall.
					if (CameraControl.mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						// 旋转270度再旋转180度
						switch (Live.mVideoColorFormat) {
						case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
							byte[] rotateddata270 = NV12Convertor
									.rotateYUV420Degree270(input, mWidth,
											mHeight);
							byte[] rotateddata180 = NV12Convertor
									.rotateYUV420Degree180(rotateddata270,
											mWidth, mHeight);
							encoderinput = NV12Convertor.nv21ToI420(
									rotateddata180, mWidth, mHeight);
							break;
						case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
							byte[] rotateddata_270 = NV12Convertor
									.rotateYUV420Degree270(input, mWidth,
											mHeight);
							byte[] rotateddata_180 = NV12Convertor
									.rotateYUV420Degree180(rotateddata_270,
											mWidth, mHeight);
							encoderinput = NV12Convertor.NV21ToNV12(
									rotateddata_180, mWidth, mHeight);
							break;
						// This throw is outside the try below, so it ends the worker thread rather
						// than being printed and skipped.
						default:
							throw new IllegalStateException(
									"Unsupported color format!");
						}
					} else {
						// 旋转90度
						switch (Live.mVideoColorFormat) {
						case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
							byte[] rotateddata90 = NV12Convertor
									.rotateYUV420Degree90(input, mWidth,
											mHeight);
							encoderinput = NV12Convertor.nv21ToI420(
									rotateddata90, mWidth, mHeight);
							break;
						case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
							byte[] rotateddata = NV12Convertor
									.rotateYUV420Degree90(input, mWidth,
											mHeight);
							encoderinput = NV12Convertor.NV21ToNV12(
									rotateddata, mWidth, mHeight);
							break;
						default:
							throw new IllegalStateException(
									"Unsupported color format!");
						}
					}
				}
				// Sleeps 500 ms while no frame has arrived and none has been queued yet, or while
				// Live.DefaultUploadRate is 0. After the first queued frame, empty passes go
				// straight to draining output.
				if ((encoderinput == null && inputFrames == 0) || Live.DefaultUploadRate == 0) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					try {
						inputBuffers = mediaCodec.getInputBuffers();
						outputBuffers = mediaCodec.getOutputBuffers();
						// With no new frame, no input buffer is taken and only output is drained.
						int inputBufferIndex = encoderinput == null ? -1 : mediaCodec
								.dequeueInputBuffer(TIMEOUT_USEC);
						// If no input buffer frees within 12 ms, encoderinput is kept and retried
						// on the next pass, unless a newer frame from the queue replaces it first.
						if (inputBufferIndex >= 0) {
							L.i("_encoder", "pts:" + presentationTime,
									Live.mLogIsOpen_Video);
							// Timestamps come from the count of input frames queued, not from the
							// clock.
							presentationTime = computePresentationTime(inputFrames++);
							ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
							inputBuffer.clear();
							inputBuffer.put(encoderinput);
							mediaCodec.queueInputBuffer(inputBufferIndex,
									0, encoderinput.length,
									presentationTime, 0);
							encoderinput = null;
						}
						bufferInfo = new MediaCodec.BufferInfo();
						int outputBufferIndex = mediaCodec.dequeueOutputBuffer(
								bufferInfo, TIMEOUT_USEC);
						// Drains every ready output buffer. A negative index, meaning try-again or
						// a format or buffer change, ends the pass.
						while (outputBufferIndex >= 0) {
							ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
							byte[] outData = new byte[bufferInfo.size];
							outputBuffer.get(outData);
							// The timestamp sent is wall-clock milliseconds, not the codec's
							// presentation time.
							long pts = System.currentTimeMillis();
							// Any buffer carrying the config flag is treated as config; otherwise
							// the whole flags value is compared, and other combinations fall
							// through to the P-frame branch.
							switch ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
									? MediaCodec.BUFFER_FLAG_CODEC_CONFIG : bufferInfo.flags) {
							case MediaCodec.BUFFER_FLAG_CODEC_CONFIG:
								// Config output is only stored, never sent by itself.
								configbyte = new byte[bufferInfo.size];
								configbyte = outData;
								break;
							case MediaCodec.BUFFER_FLAG_KEY_FRAME: // I帧
							case MediaCodec.BUFFER_FLAG_KEY_FRAME | MediaCodec.BUFFER_FLAG_PARTIAL_FRAME:
								// Example: 30 config bytes plus a 5000-byte key frame give a
								// 5030-byte buffer, sent with frame type 0.
								int newSize = bufferInfo.size;
								newSize += configbyte.length;
								byte[] newBuffer = new byte[newSize];
								System.arraycopy(configbyte, 0, newBuffer, 0,
										configbyte.length);
								System.arraycopy(outData, 0, newBuffer,
										configbyte.length, outData.length);
								L.d(TAG, pts + ", " + "Video I:" + Live.mChannel
										+ "," + Live.DefaultUploadRate + " "
										+ outData.length + " bytes written",
										Live.mLogIsOpen_Video);
								JAYNet.getInstance().sendVideoFrame(
										Live.mChannel,
										Live.DefaultUploadRate,
										0,
										pts, newSize, newBuffer);
								mLogFile.write(newBuffer, newSize);
								break;
							// Every remaining flags value is sent as frame type 1 without the
							// config prefix.
							default:// P帧
								L.d(TAG, pts + ", " + "Video P:" + Live.mChannel
										+ "," + Live.DefaultUploadRate + " "
										+ outData.length + " bytes written",
										Live.mLogIsOpen_Video);
								JAYNet.getInstance().sendVideoFrame(
										Live.mChannel,
										Live.DefaultUploadRate,
										1,
										pts, outData.length, outData);
								mLogFile.write(outData, outData.length);

								break;
							}

							// Returns the buffer to the codec after its bytes have been copied
							// into outData. Without this, the codec would run out of output
							// buffers.
							mediaCodec.releaseOutputBuffer(outputBufferIndex,
									false);
							H264generatedFrames++;
							outputBufferIndex = mediaCodec.dequeueOutputBuffer(
									bufferInfo, TIMEOUT_USEC);
						}
					} catch (Throwable t) {
						// Any codec or send error is printed and the loop carries on with the next
						// pass.
						t.printStackTrace();
					}
				}
			}
		}
	};

	public boolean getRunState() {
		return mVideoIsRunning;
	}

	public void setDisplayOrientation(int degrees) {
		mDegrees = degrees;
	}

	public void setSeedBitrate(int mExpectBitrate) {
		this.mSeedBitrate = mExpectBitrate;
	}

	public void setVideoEnable(int videoEnable) {
		this.mVideoEnable = videoEnable;
	}

	//开始
	public void start() {
		// A second start() while running does nothing, so only one worker and codec exist at a
		// time.
		if (mVideoIsRunning) return;
		L.d("_encoder", "视频开始采集");
		MediaFormat videoFormat = null;
		if (CameraControl.mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Width and height are swapped to match the quarter-turn rotation done in the worker.
			videoFormat = MediaFormat.createVideoFormat(VCODEC, mHeight, mWidth);
		} else {
			videoFormat = MediaFormat.createVideoFormat(VCODEC, mHeight, mWidth);
		}
		// setup the av frame/pixel format.
		int vfmt = chooseVideoEncoder();

		// Published before the worker starts, because the worker chooses its conversion from this
		// value.
		Live.mVideoColorFormat = vfmt;
		videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, vfmt);
		videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate);
		videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFramerate);
		// Requests a key frame every 2 seconds; each key frame is sent with the stored config
		// bytes in front.
		videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2); // seconds
		// create the codec!
		try {
			mediaCodec = MediaCodec.createEncoderByType(VCODEC);
		} catch (IOException e) {
			e.printStackTrace();
			L.d("_encoder", VCODEC + " create faild");
			// Returning here leaves mVideoIsRunning false, and no worker thread is started.
			return;
		}

		mediaCodec.configure(videoFormat, null, null,
				MediaCodec.CONFIGURE_FLAG_ENCODE);
		mediaCodec.start();

		// Writes the sent H.264 stream to mLogFilePath only when mDumpFile is set.
		mLogFile = new LogFile(mLogFilePath, mDumpFile, true);
		mVideoIsRunning = true;
		mVideoThread = new Thread(mVideoRunnable);
		mVideoThread.start();
	}

	public void stop() {
		// Clearing the flag lets the loop exit, and the thread is joined before the codec is
		// stopped and released.
		mVideoIsRunning = false;
		if (mVideoThread != null) {
			try {
				mVideoThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// The codec and log file are released only when start() created a codec. This runs after
		// the join, so the worker can no longer use them.
		if (mediaCodec != null) {
			mediaCodec.stop();
			mediaCodec.release();
			mVideoThread = null;
			mLogFile.close();
		}
	}

	/**
	 * Returns null when no AVC encoder matches. The first match in MediaCodecList order wins.
	 */
	private MediaCodecInfo chooseVideoEncoder(String name) {
		// choose the encoder "video/avc":
		// select the first one whose name contains the given name,
		// or the first matching one when no name is given.
		int nbCodecs = MediaCodecList.getCodecCount();
		for (int i = 0; i < nbCodecs; i++) {
			MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
			// Decoders are skipped, so only encoders can be returned.
			if (!mci.isEncoder()) {
				continue;
			}

			String[] types = mci.getSupportedTypes();
			for (int j = 0; j < types.length; j++) {
				if (types[j].equalsIgnoreCase(VCODEC)) {
					String.format("vencoder %s types: %s", mci.getName(),
							types[j]);
					if (name == null) {
						return mci;
					}

					if (mci.getName().contains(name)) {
						return mci;
					}
				}
			}
		}

		return null;
	}
}
