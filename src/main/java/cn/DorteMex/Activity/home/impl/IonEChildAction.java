/*
 * Click callback for a floor's child item that gives its position and the AdvertiseFloor involved.
 */
package cn.DorteMex.Activity.home.impl;

import cn.DorteMex.Activity.home.entity.AdvertiseFloor;

public interface IonEChildAction {
    /**
     * 点击事件回调
     *
     * @param floor
     */
    void onFloorChildAction(int position, AdvertiseFloor floor);
}
