/*
 * Enumerates event kinds as plain constants with no fields, so a constant carries only its
 * identity and any payload travels separately.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

enum class Command {

    /**
     * Constants keep declaration order, so the ordinals of all later entries shift if one is
     * inserted or removed above them.
     */
    FOLD_COMMAND,
    // 点击更换产品
    CHANGE_PRODUCT_COMMAND,
    // 展开收起事件
    EXPAND_COLLAPSE_COMMAND,

    /**
     * Separate from EDIT_BYNK_COUNT_COMMAND and EDIT_NKDK_COUNT_COMMAND, so a when over Command
     * must name each one to handle every count edit.
     */
    EDIT_COUNT_COMMAND,

    //解除关联后的清除所有数据
    CLEAR_ALL_COMMAND,

    //机油品牌改变
    PROPERTY_COMMAND,

    // 点击更换服务
    CHANGE_SERVICE_COMMAND,

    RELATION_COMMAND,

    // 点击查堵漏
    START_CHECK_ERROR_COMMAND,

    // 点击保养盾牌产品的详情
    CLICK_PRODUCT_DETAIL_COMMAND,

    // 主分类点击
    CLICK_MAIN_CATEGORY_COMMAND,

    ORIGINAL_PACKAGE_EXPAND_COLLAPSE_COMMAND,

    // 手动保养的详情事件
    CLICK_MANUAL_COMMAND,

    //+1L的点击事件
    ADD_1L_COMMAND,

    // 手动保养当前的窗口
    CLICK_MANUAL_CURRENT_ITEM_COMMAND,

    // 切换手动保养的套餐
    CLICK_MANUAL_SWITCH_PACKAGE,

    //删除产品
    DELETE_PRODUCT_COMMAND,

    // 工时费标题的点击
    CLICK_WORK_FEE_COMMAND,

    //底部收起
    DEEP_FOLD_COMMAND,

    // 点击选长机
    CLICK_DEEP_QUESTION_COMMAND,

    UNSELECT_PRIMARY_COMMAND,

    // 分类选中
    CATEGORYITEM_FOLD_COMMAND,

    GREET_VALUE_CARD_EXPAND,

    EDIT_BYNK_COUNT_COMMAND,

    BYNK_FOLD_COMMAND,

    CLICK_XBY_BYNK_COMMAND,

    CLICK_XBY_NKDH_COMMAND,

    // 新版 nk-dh 机油内容展开收起事件
    XBY_BYNK_EXPAND_COLLAPSE_COMMAND,

    /**
     * Distinct from START_CHECK_ERROR_COMMAND, and matching one of them never matches the other.
     */
    CLICK_CHECK_ERROR,

    CLICK_EXPIRED_ATTENTION,

    CLICK_CATEGORY_DETAIL,

    EDIT_NKDK_COUNT_COMMAND,

    CLICK_GIFT_COMMAND,

    // 输入机油的公升数
    EDIT_OIL_LITER_COMMAND,

    // 新的更换产品回流
    CHANGE_PRODUCT_REVERSION_COMMAND,
    // 新的拆分更换服务回流
    CHANGE_PART_SERVICE_COMMAND,

    // 打开全部保养分类页面
    CLICK_ALL_CATEGORY_ENTRANCE,

    // 点击工时费减价文字
    CLICK_WORK_FEE_REDUCTION_COMMAND,

    // 更换产品回流
    CHANGE_PRODUCT_REVERSION_COMMAND_V2,
    // 更换服务拆分
    CHANGE_PART_SERVICE_COMMAND_V2,

    // 点击大图
    CLICK_SCENE_BIG_IMG_COMMAND,

    // 套餐合伙人取消事件
    CANCEL_PACKAGE_PARTNERS_COMMAND
}
