package com.dortemex.ui.component.dsl;

/**
 * 动作的名字
 */
public interface ActionNames {
    // 跳转
    String JUMP = "jump";
    // 后退
    String BACK = "back";
    // 埋点展现
    String EXPOSE = "expose";
}
