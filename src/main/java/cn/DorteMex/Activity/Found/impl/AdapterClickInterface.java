package cn.DorteMex.Activity.Found.impl;

/**
 * 适配器点击事件
 */

public interface AdapterClickInterface {
    // 每一项的点击事件
    void onItemClick(int position);
}
