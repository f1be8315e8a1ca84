/*
 * Records microphone PCM at 8000 Hz, 16-bit, one channel, and encodes it to AAC on this thread.
 * Each chunk is appended to one growing byte array until stopThread clears the flag. After
 * stopping, the thread drains the buffered input, flushes the encoder, releases both resources,
 * and hands the error code and the array to the listener.
 */
package com.dramerio.play.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dramerio.play.base.CAACEncoder;
import com.dramerio.play.support.DataUtils;
import com.dramerio.play.support.L;

import java.util.Arrays;

/**
 * 录音
 */
public class RecordThread extends Thread
{
    /**
     * At 8000 samples a second and 2 bytes per sample, 2048 bytes hold 1024 samples, or 128 ms of
     * audio per read.
     */
    private final static int ENCODER_LENGTH = 2048; // 每次读取的字节数
    private final static int mSampleRate = 8000; // 采样频率
    private final static int mChannelConfig = AudioFormat.CHANNEL_IN_DEFAULT; // 默认声道
    private final static int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT; // 量化位数
    /**
     * Written by stopThread from another thread and read in run; it is volatile, so the loop
     * sees the change promptly.
     */
    private volatile boolean mIsRecord; // 是否录音
    private int mChannelCount;
    private AudioRecord mAudioRecord;
    private CAACEncoder mAacEncoder;
    private OnAudioRecordListener mListener;
    
    public RecordThread(OnAudioRecordListener listener)
    {
        super();
        mIsRecord = false;
        mChannelCount = 1; // 声道数
        
        int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, mChannelConfig, mAudioFormat, minBufferSize);
        
        mAacEncoder = new CAACEncoder();
        
        mListener = listener;
    }
    
    @Override
    public void run()
    {
        super.run();
        int readSize;
        int errorCode = 0;
        int encodeLength = ENCODER_LENGTH;
        byte[] data = new byte[encodeLength];
        byte[] aacData = null;
        mIsRecord = true;
        mAacEncoder.Init(mSampleRate, mChannelCount);
        try
        {
            mAudioRecord.startRecording(); // 开始录音
        }
        catch (IllegalStateException e)
        {
            L.e("_recorder", "start error :" + e.getMessage());
            mAudioRecord.release();
            mAudioRecord = null;
            mAacEncoder.Close();
            if (null != mListener)
            {
                mListener.onRecord(AudioRecord.ERROR_INVALID_OPERATION, null);
            }
            return;
        }
        
        while (mIsRecord)
        {
            Arrays.fill(data, (byte) 0);
            readSize = mAudioRecord.read(data, 0, encodeLength); // 录入音源数据
            if (readSize > 0)
            {
                byte[] frames = mAacEncoder.Encoder(data, readSize); // 转为aac音频数据
                aacData = DataUtils.concat(aacData, frames);
            }
            else if (0 > readSize)
            {
                // A negative read is kept as errorCode and later becomes the type passed to
                // onRecord, together with whatever was encoded before it.
                errorCode = readSize;
                L.e("_recorder", "read error :" + readSize);
                break;
            }
            else
            {
                L.d("_recorder", "read size 0");
            }
        }
        
        // Stopping and then reading until read returns zero or less collects samples still
        // buffered, so the last words are not lost.
        mAudioRecord.stop();
        
        // 读出停止后缓冲区中剩余的数据
        while (true)
        {
            Arrays.fill(data, (byte) 0);
            readSize = mAudioRecord.read(data, 0, encodeLength);
            if (readSize > 0)
            {
                byte[] frames = mAacEncoder.Encoder(data, readSize);
                aacData = DataUtils.concat(aacData, frames);
            }
            else
            {
                break;
            }
        }
        
        // 取出编码器中剩余的帧，长度为13时表示已取完
        byte[] frames = mAacEncoder.Encoder(data, readSize);
        // The first flush call reuses readSize, which the drain loop leaves at zero or below. A
        // null result skips the flush.
        if (null != frames && 13 != frames.length)
        {
            aacData = DataUtils.concat(aacData, frames);
            while (true)
            {
                // Later calls pass -1 and stop at the 13-byte result.
                frames = mAacEncoder.Encoder(data, -1);
                if (13 != frames.length)
                {
                    aacData = DataUtils.concat(aacData, frames);
                }
                else
                {
                    break;
                }
            }
        }
        
        L.e("_recorder", "read error :" + readSize);
        
        // Nulling mAudioRecord makes each instance single-use.
        mAudioRecord.release();
        mAudioRecord = null;
        mAacEncoder.Close();
        if (null != mListener)
        {
            mListener.onRecord(errorCode, aacData);
        }
    }
    
    public void stopThread()
    {
        mIsRecord = false;
    }
}
