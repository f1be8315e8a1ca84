/*
 * Lists what the presenter can push to the screen: data to display, coupon results and the loading
 * state. The presenter passes null to showPlusInfo, showUserPermissions, showCmsBlackVipList and
 * getRecommendProductRes when data is missing, so implementations must accept null.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import java.util.List;

public interface BlackVipView {

    void onReceiveUserExclusiveCoupon(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean response);

    void showPlusInfo(PlusInfo response);


    void onLoadMemberOnlyCouponList(List<MembersOnlyCoupon> coupons);
    void showLoadingDialog(boolean isDisplay);

    void getRecommendProductRes(UserRecommendFeedBean feedBean);

    void showCmsBlackVipList(List<CMSListData.CmsListItemData> cmsListItemDataList);

    void showIsPlus(boolean result, String title);

    void showUserPermissions(MemberPlusGradeInfoRights response);


}
