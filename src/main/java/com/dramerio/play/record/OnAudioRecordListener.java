package com.dramerio.play.record;

/**
 * 录制当前语音的aac音频流的监听接口
 */
public interface OnAudioRecordListener {

    /**
     * 回调录制的音频
     * 
     * @param type
     *            录音返回结果<br>
     *            0:成功<br>
     *            非0:失败
     * @param aacData
     *            录制的音频
     */
    void onRecord(int type, byte[] aacData);

}
