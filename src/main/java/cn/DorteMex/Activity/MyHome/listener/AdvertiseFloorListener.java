package cn.DorteMex.Activity.MyHome.listener;

import cn.DorteMex.Activity.MyHome.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.entity.TwoFloorChild;

/**
 * 首页广告楼层的点击回调：楼层条目点击（位置或动作类型与楼层数据），以及楼层子项点击
 */
public interface AdvertiseFloorListener {

    void onAction(int position, AdvertiseFloor advertiseFloor);

    void onItemClick(int position, TwoFloorChild child);
}
