package com.dortemex.ui.component.annotations;

public enum ParamName {
    // 区分是Cell还是Module
    TYPE,
    // 区分是哪个Cell
    ID,
    /**
     * Position of the item.
     */
    POSITION,
    // 业务使用的区分是哪个Cell的的属性
    URI,
    // 路由
    ROUTER
}
