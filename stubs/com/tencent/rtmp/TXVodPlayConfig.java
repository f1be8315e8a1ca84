package com.tencent.rtmp;

/**
 * Stand-in for Tencent LiteAV player SDK's TXVodPlayConfig: no video engine here: players play nothing and the video view stays empty.
 */
public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
