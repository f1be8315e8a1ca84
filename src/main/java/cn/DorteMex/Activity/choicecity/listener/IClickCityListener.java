/*
 * Callback contract called with the Cities entity that was clicked.
 */
package cn.DorteMex.Activity.choicecity.listener;

import cn.DorteMex.Activity.choicecity.entity.Cities;

/**
 * 点击城市回调
 */
public interface IClickCityListener {

    void onClickCity(Cities cities);

}
