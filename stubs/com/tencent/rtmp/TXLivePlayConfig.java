package com.tencent.rtmp;

/**
 * Stand-in for Tencent LiteAV player SDK's TXLivePlayConfig: no video engine here: players play nothing and the video view stays empty.
 */
public class TXLivePlayConfig {

}
