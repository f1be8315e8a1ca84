package cn.DorteMex.Activity.home.d;

import cn.DorteMex.Activity.home.entity.AdvertiseFloor;

/**
 * Click callback of a home banner item (widget.home.HomeBanner): the item's position and its
 * advertising floor.
 */
public interface OnBannerItemClickListener {

    void onItemClick(int position, AdvertiseFloor advertiseFloor);
}
