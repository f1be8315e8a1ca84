package cn.DorteMex.mediaComponent.ui.fragment

/**
 * 拍摄视频按钮的状态：等待拍摄、开始录制、录制中、停止录制。
 */
enum class VideoProcessType {
    Wait,
    Start,
    Process,
    Stop
}
