/*
 * Integer play-state codes 0 to 5 that select stopping, live playback, seeking, pausing, resuming,
 * or clearing the decoder during a seek.
 */
package com.dramerio.play.struct;

@SuppressWarnings("all")
public class PlayState {

    /**    停止播放，停止解码 */
    public static final int Stop = 0;
    /**    开始播放当前事件的视频 */
    public static final int Live = 1;
    /**    从当前暂停的事件号开始 seek到新的事件播放视频 */
    public static final int Seek = 2;
    /**    暂停云对讲播放 */
    public static final int Pause = 3;
    /**    恢复云对讲播放 */
    public static final int Resume = 4;    
    /**    Seek过程中，当前事件号没有云录像，需要调此接口，停止解码器，清空显示的图片*/
    public static final int SeekCloud = 5;
}
