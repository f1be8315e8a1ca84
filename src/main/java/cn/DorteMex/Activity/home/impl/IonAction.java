/*
 * Click callback for home page modules that carries the item position together with the module's
 * configured content.
 */
package cn.DorteMex.Activity.home.impl;

import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;

public interface IonAction {
    /**
     * 点击事件
     *
     * @param content 首页模块配置的content
     */
    void onModuleAction(int position, HomePageModuleContentConfigModels content);
}
