package cn.DorteMex.Activity.MyPersonCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;

/**
 * 会员中心各模块回调给页面的事件：头部的下一等级（名称与颜色）、权益点击、专享券领取结果和加载框
 */
public interface MemberPermissionListener {

    /**
     * 头部模块绑定等级后回传下一等级的名称和文字颜色
     */
    void onItemSelected(String name, int color);

    /**
     * 点击权益，gradeType 为权益 id，isPlus 表示是否为 plus 权益
     */
    void onPermissionClick(String gradeType, boolean isPlus);

    /**
     * 专享券领取结果，失败时 receiveResultBean 为 null
     */
    void onCouponReceive(MembersOnlyCoupon item, ReceiveUserExclusiveBean receiveResultBean);

    void showLoadingDialog(boolean isShow);
}
