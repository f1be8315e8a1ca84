package com.dortemex.android.lib.track;

/**
 * 埋点 SDK 的调试模式，对应神策 SDK 的 DebugMode。
 */
public enum THDebugMode {
    /** 关闭调试，正常上报 */
    DEBUG_OFF,
    /** 只校验数据，不入库 */
    DEBUG_ONLY,
    /** 校验数据并入库 */
    DEBUG_AND_TRACK
}
