/*
 * Mutable flags, one per recommendation dialog and all false by default, recording whether that
 * dialog has already been shown during the current page life; being a data class, it also gets
 * equality and copy.
 */
package app.source

data class RecommendDialogInPageLifeModel(
    /** 里程双排弹窗：true表示该弹窗在本次页面生命周期内已展示 */
    var mileageDoubleDialogShowInPageLife : Boolean = false,

    /** 里程单排弹窗：true表示该弹窗在本次页面生命周期内已展示 */
    var mileageDialogShowInPageLife : Boolean = false,

    /** 原厂手册弹窗：true表示该弹窗在本次页面生命周期内已展示 */
    var originalManualDialogShowInPageLife : Boolean = false,

    /** 里程弹窗V2：true表示该弹窗在本次页面生命周期内已展示 */
    var mileageDialogV2ShowInPageLife : Boolean = false,

    /** 维保记录弹窗V2：true表示该弹窗在本次页面生命周期内已展示 */
    var recordDialogV2ShowInPageLife : Boolean = false,

)
