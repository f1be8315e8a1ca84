/*
 * Runs one RecordThread per recording session and turns its raw result into a success or failure
 * callback. startRecord clears the cancel flag and starts a fresh thread. stopRecord or
 * cancelRecord then asks that thread to leave its loop. When the thread finishes, it calls
 * onRecord on its own thread. onRecord acts only on result type 0 and chooses between cancel,
 * too-short and success.
 */
package com.dramerio.play.record;

import android.os.Environment;

import com.dramerio.play.support.DataUtils;
import com.dramerio.play.support.L;

import java.io.File;
import java.io.FileOutputStream;

public class RecordRenderer implements OnAudioRecordListener
{
    public class Error
    {
        public static final int SUCCESS = 0;
        public static final int CANCEL = 1;
        public static final int TIME_SHORT = 2;
    }
    
    private static final String LOGCAT_FILE_PATH = Environment.getExternalStorageDirectory().getPath();
    private OnRecordRendererListener mListener;
    private RecordThread mRecordThread;
    /**
     * Set by cancelRecord and read in onRecord, so a cancelled session reports CANCEL even when
     * audio was captured.
     */
    private boolean mIsCannel = false;

    public RecordRenderer(OnRecordRendererListener listener)
    {
        mListener = listener;
    }
    
    /**
     * 回调录制音频文件
     * @param aacData 音频流
     */
    private void onRecordSuccess(byte[] aacData)
    {
        if (null != mListener)
        {
            mListener.onRecordSuccess(aacData);
        }
    }

    /**
     * 回调录制音频文件
     * @param errorCode 错误码<br>
     * 1:CANCEL，录音取消<br>
     * 2:TIME_SHORT，录音时间太短
     */
    private void onRecordFail(int errorCode)
    {
        if (null != mListener)
        {
            mListener.onRecordFail(errorCode);
        }
    }
    
    private void writeLogToFile(byte[] aacData)
    {
        try
        {
            FileOutputStream stream = new FileOutputStream(LOGCAT_FILE_PATH+File.separator+"speak.aac");
            stream.write(aacData);
            stream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Call this only after startRecord, because mRecordThread is assigned only there.
     */
    public void cancelRecord()
    {
        L.d("_recorder", "取消录音");
        mIsCannel = true;
        mRecordThread.stopThread();
    }
    
    @Override
    public void onRecord(int type, byte[] aacData)
    {
        L.d("_recorder", "type="+type+", aacData[]"+(DataUtils.isEmpty(aacData)?"==":"!=")+"null");
        
        // Any other type, such as a negative read error or ERROR_INVALID_OPERATION from the
        // thread, ends here with no listener call.
        if (0 == type)
        {
            if (mIsCannel)
            {
                onRecordFail(Error.CANCEL);
            }
            else if (DataUtils.isEmpty(aacData) || aacData.length<500)
            {
                onRecordFail(Error.TIME_SHORT);
            }
            else
            {
                if (null != mListener)
                {
                    mListener.onRecordSuccess(aacData);
                }
            }
        }
    }
    
    /**
     * A new thread is built each time, because a RecordThread releases its AudioRecord when it
     * finishes and cannot be run again.
     */
    public void startRecord()
    {
        L.d("_recorder", "开始录音");
        mIsCannel = false;
        mRecordThread = new RecordThread(this);
        mRecordThread.start();
    }
    
    /**
     * Has the same precondition as cancelRecord, but leaves the cancel flag clear, so the result
     * is judged only by its size.
     */
    public void stopRecord()
    {
        L.d("_recorder", "结束录音");
        mRecordThread.stopThread();
    }
}
