/*
 * Holds the two view type codes that JaldaTiaPageAdapter returns and switches on.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

/**
 * 爱车页面布局类型常量定义
 */
object JaldaTiaViewTypes {
    const val TYPE_HEADER = 0    // 头部布局
    const val TYPE_BASIC = 1     // 基础信息布局
}
