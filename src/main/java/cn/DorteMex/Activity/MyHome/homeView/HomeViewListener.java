package cn.DorteMex.Activity.MyHome.homeView;

import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.homeModel.entity.TwoFloorChild;

/**
 * 首页楼层点击回调：楼层条目点击，以及 E 类楼层的子项点击
 */
public interface HomeViewListener {

    void onAction(int position, AdvertiseFloor advertiseFloor);

    void onEChildAction(int position, TwoFloorChild twoFloorChild);
}
