/*
 * Lists the UI callbacks that the member-center presenter drives, extending the member-task view.
 * A null argument means no data or a failed load, so implementations must accept null wherever the
 * presenter can pass it.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskView;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import java.util.List;

public interface MemberCenterView extends MemberTaskView {

    /**
     * Receives null when the CMS response or its data is missing or unsuccessful.
     */
    void showCmsHuiyuanList(List<CMSListData.CmsListItemData> cmsListItemData);
    /**
     * Called with the recommend feed, or with null when the feed request failed.
     */
    void getRecommendProductRes(UserRecommendFeedBean recommendFeedBean);

    /**
     * 用户是否为 plus 用户，并且获取 plus 有效截止时间
     */
    void showIsPlus(boolean isPlus, String endTime);

    void showUserGradeInfo(MemberCenterGradeInfoRights.GradeInfoBean gradeInfo);

    /**
     * Called with false and two null lists when grade data is absent.
     */
    void showUserPermissions(boolean isSetBirthday, List<MemberGradeRightsBean> gradeRights, List<MemberGradeRightsBean> plusRights);

    void showShoppingPermissions(IntegralExchangeGallery data);


    /**
     * Receives either a non-empty list or null, never an empty list.
     */
    void onLoadMemberOnlyCouponList(List<MembersOnlyCoupon> data);


    void showLifePermissions(List<LifePermissionBean> data);

    void showIsVip(boolean isVip);

    void showMemberTaskList(List<MemberTask> list);

    void onReceiveUserExclusiveCoupon(MembersOnlyCoupon member, ReceiveUserExclusiveBean result);
}
