package cn.DorteMex.mediaComponent.interfacemedia

import android.graphics.Bitmap
import cn.DorteMex.mediaComponent.entity.MediaItem

/** 选择结果回调：是否成功、可选上限、当前已选数量、操作前的已选数量。 */
typealias FunctionFour<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>

/**
 * 媒体选择页（MediaSelectActivity / MediaSelectActivityV1）接收各 Tab 页（相册、拍照、拍视频）事件的接口。
 */
interface MediaSelectProcessListener {

    /** 相册中点击某一条目进入预览 */
    fun onProcessPreviewMedia(position: Int, item: MediaItem?, previewList: List<MediaItem>)

    /** 相册中选中/取消选中某一条目，结果经 block 回传 */
    fun onProcessSelectMedia(
        mediaType: MediaSelectType,
        item: MediaItem?,
        block: FunctionFour<Boolean, Int, Int, Int, Unit>?
    )

    /** 拍照完成 */
    fun onProcessTakeImageResult(sourceType: String?, path: String?, bitmap: Bitmap?, width: Int, height: Int)

    /** 拍视频完成 */
    fun onProcessTakeVideoResult(sourceType: String?, path: String?, firstFrameBitmap: Bitmap?, width: Int, height: Int)

    /** 拍摄按钮状态变化时底部 Tab 的显示；keepSpace 为 true 时隐藏但保留位置 */
    fun onProcessTakeMediaButtonState(visible: Boolean, keepSpace: Boolean)

    /** 底部 Tab 的显示/隐藏 */
    fun onProcessSelectBottomTab(isShow: Boolean)
}
