package cn.DorteMex.mediaComponent.interfacemedia

/**
 * 媒体选择页 tab 的 type 取值（见 MediaSelectActivityV1.createFragment）。
 */
object MediaTypeConfig {

    /** 自定义相机类 tab：数量由各自的 maxMediaSize / maxNum 决定 */
    private val customCameraTypes = setOf("takePhotos", "takeTire", "takeGraze")

    /** 页面支持的全部 tab type */
    val validTypes: Set<String> = setOf("album", "photo", "video", "takePanel") + customCameraTypes

    /** 不参与相册共享选择数量（maxMediaSize）的 type */
    val excludedTypes: Set<String> = customCameraTypes

    /** maxMediaSize 缺省时不回退到 maxNum 的 type（maxNum 为其相机张数） */
    val maxNumExcludedTypes: Set<String> = customCameraTypes
}
