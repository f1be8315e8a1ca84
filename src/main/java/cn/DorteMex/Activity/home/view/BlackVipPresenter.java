/*
 * Declares one method that passes an Intent to its implementer.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Intent;

/**
 * 接收默认爱车变化的页面（首页爱车、我的车库）：广播带来的 Intent 交给页面刷新车辆信息
 */
public interface BlackVipPresenter {

    void updatePriviRa(Intent data);
}
