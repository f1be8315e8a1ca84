/*
 * Captures mono 16-bit PCM from the microphone, encodes it to AAC LC with MediaCodec, puts a
 * 7-byte ADTS header in front of each encoded frame, and passes the packet to a LogFile and to
 * JAYNet.b().a on a worker thread. start() builds and starts the recorder and encoder before it
 * launches that thread. The thread then owns the encoder and stops and releases it once the
 * volatile run flag drops. stop() clears the flag and joins the thread before it releases the
 * recorder and closes the log file.
 */
package com.dramerio.mobile.live.api;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Environment;

import com.example.mediacodecencode.JAYNet;
import com.dramerio.play.support.L;
import com.dramerio.play.support.LogFile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Audio {
	
	private static final String TAG = "__Audio";
	private AudioRecord mAudioRecord = null;
	private MediaCodec mMediaCodec;
	private int bufferSize = 0;
	private int mSamplingRate;
	private int mBitRate;
	/**
	 * Position of mSamplingRate in AUDIO_SAMPLING_RATES; addADTStoPacket writes it into the
	 * header's frequency field.
	 */
	private int mSamplingRateIndex = 0;
	private String mLogFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"audio_encoded.aac";
	private LogFile mLogFile;
	public static boolean mDumpFile;
	
	public Audio(int samplingrate, int bitrate) {
		mSamplingRate = samplingrate;
		checkSamplingRate();
		mBitRate = bitrate;
		// Computed after checkSamplingRate, so it uses the corrected rate rather than the rate
		// that was passed in.
		bufferSize = AudioRecord.getMinBufferSize(mSamplingRate, 
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT
				);
		
	}
	
	private volatile boolean mVideoIsRunning = false;
	private Thread mVideoThread;
	private Runnable mVideoRunnable = new Runnable() {
		@Override
		public void run() {
			// 2048 bytes hold 1024 mono 16-bit samples, which is one AAC frame; this also matches
			// KEY_MAX_INPUT_SIZE.
			byte [] dat = new byte[ SAMPLES_PER_FRAME_SIZE ];
			while(mVideoIsRunning) {
				L.d("_fanlin", ">>>>>audiocode>>start>>Live.DefaultUploadRate=" + Live.DefaultUploadRate);
				int ret = mAudioRecord.read(dat, 0, dat.length);
 
				// A failed or empty read, or any read while Live.DefaultUploadRate is 0, is
				// dropped without being encoded.
				if (ret > 0 && Live.DefaultUploadRate!=0) {
					L.d("_fanlin", ">>>>>audiocode>>inter>>>>Live.DefaultUploadRate=" + Live.DefaultUploadRate);
					ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
					ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
					// A timeout of -1 blocks until the encoder frees an input buffer.
					int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
					if (inputBufferIndex >= 0) {
						ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
						inputBuffer.clear();
						inputBuffer.put(dat);
						mMediaCodec.queueInputBuffer(inputBufferIndex, 0, dat.length, 0, 0);
					}
					MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
					// A timeout of 0 only polls, so the inner loop drains whatever output is ready
					// now, which may be nothing.
					int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
					
					while (outputBufferIndex >= 0 ) {
						int outBitsSize   = bufferInfo.size;
						int outPacketSize = outBitsSize + 7;	// 7 is ADTS size
						ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
						
						outputBuffer.position(bufferInfo.offset);
						outputBuffer.limit(bufferInfo.offset + outBitsSize);
						
						// Seven header bytes come first and the encoded payload is copied in at
						// offset 7.
						byte[] data = new byte[outPacketSize];	// space for ADTS header included
						addADTStoPacket(data,outPacketSize);
						outputBuffer.get(data, 7, outBitsSize);
						outputBuffer.position(bufferInfo.offset);
						mLogFile.write(data, data.length);
						L.d(TAG, "Audio:" + Live.mChannel + "," + Live.DefaultUploadRate +" " + data.length + " bytes written", Live.mLogIsOpen_Audio);
						JAYNet.b().a(Live.mChannel, Live.DefaultUploadRate, 2, System.currentTimeMillis(), data.length, data);

						// Each buffer must be handed back, or the encoder runs out of output
						// buffers.
						mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
						outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo,0);
					}
				}
			}
			// The encoder is released here on the worker thread, after the last loop pass has
			// finished using it.
			if (mMediaCodec != null) {
				mMediaCodec.stop();
				mMediaCodec.release();
				mMediaCodec = null;
			}
		}
	};
 
	/**
	 * Example: 22050 is found at index 8 and the loop breaks. An unknown rate such as 20000 ends
	 * the loop with i at 16, so the rate falls back to 16000 and the recursive call sets index 8.
	 */
	private void checkSamplingRate() {
		int i;
		for (i = 0; i<AUDIO_SAMPLING_RATES.length; i++) {
			if (AUDIO_SAMPLING_RATES[i] == mSamplingRate ) {
				mSamplingRateIndex = i;
				break;
			}
		}
		// beyond index 12 there is no valid sampling rate
		if (i>12) {
			mSamplingRate = 16000;
			checkSamplingRate();
		}
	}

	/**
	 * Header fields per the ADTS format: 12-bit sync word, object type stored as profile minus 1,
	 * frequency index, channel configuration, and a 13-bit frame length that counts the header.
	 */
	private void addADTStoPacket(byte[] packet, int packetLen) {
		int profile = 2; 		// AAC LC
		int freqIdx = mSamplingRateIndex;
		int chanCfg = 1;  		// mono
		
		packet[0] = (byte) 0xFF;
		packet[1] = (byte) 0xF9;
		packet[2] = (byte) (((profile-1)<<6) + (freqIdx<<2) + (chanCfg>>2));
		packet[3] = (byte) (((chanCfg&3)<<6) + (packetLen>>11));
		// Example: for packetLen 300, byte 3 gets 300>>11 = 0, this byte gets 300>>3 = 37, and
		// byte 5 gets (300&7)<<5 = 128 plus 0x1F.
		packet[4] = (byte) ((packetLen&0x7FF) >> 3);
		packet[5] = (byte) (((packetLen&7)<<5) + 0x1F );
		packet[6] = (byte) 0xFC;
	}
 
	public boolean getRunState() {
		return mVideoIsRunning;
	}

	public void start() {
		// A second call while the thread runs does nothing.
		if (mVideoIsRunning)	return;
		L.d("_fanlin", "声音开始采集");
		mAudioRecord = new AudioRecord(
				MediaRecorder.AudioSource.MIC,
				mSamplingRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, 
				bufferSize
				);
		
		try {
			mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
		} catch (IOException e) {
			e.printStackTrace();
			L.d("_fanlin", MediaFormat.MIMETYPE_AUDIO_AAC + " create faild");
			// On failure this returns before the run flag is set, so no worker thread is started.
			return;
		}
		MediaFormat mediaFormat = new MediaFormat();
		mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
		mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE,mSamplingRate);
		mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE,mBitRate);
		mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLES_PER_FRAME_SIZE);
		
		// The encoder has to be configured before start() is called on it.
		mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE); 
		
		mAudioRecord.startRecording();
		mMediaCodec.start();

		mLogFile = new LogFile(mLogFilePath, mDumpFile, true);
		// The flag is set before the thread starts, so the loop's first check passes.
		mVideoIsRunning = true;
		mVideoThread = new Thread(mVideoRunnable);
		mVideoThread.start();
	}
	
	public void stop() {
		// Clearing the flag only ends the loop after its current read or wait returns; the
		// recorder is stopped here only after the thread has ended.
		Thread thread = mVideoThread;
		mVideoIsRunning = false;
		mVideoThread = null;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		if (mAudioRecord!=null) {
			mAudioRecord.stop();
			mAudioRecord.release();
			mAudioRecord = null;
		}
		
		if (mLogFile!=null) {
			mLogFile.close();
		}
	}
 
	public static final int FRAMES_PER_BUFFER = 5;		// every 5 frames fill a buffer
	public static final int SAMPLING_RATES_44100 = 44100;
	public static final int SAMPLING_RATES_8000  = 8000;
	
	public static final int SAMPLES_PER_FRAME_SIZE = 1024*2; // AAC Aduio SAMPLING FRAME SAMPLES
	
	/**
	 * The array index is the ADTS sampling-frequency index. Entries 13 to 15 hold -1, so they
	 * never match a real rate.
	 */
	public static final int[] AUDIO_SAMPLING_RATES = { 
		96000,	// 0
		88200,	// 1
		64000,	// 2
		48000,	// 3
		44100,	// 4
		32000,	// 5
		24000,	// 6
		22050,	// 7
		16000,	// 8
		12000,	// 9
		11025,	// 10
		8000,	// 11
		7350,	// 12
		-1,		// 13
		-1,		// 14
		-1,		// 15
	};
}
