package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import com.android.tuhukefu.callback.ApiCallback;

import io.reactivex.MaybeObserver;

import java.util.List;

/**
 * Black Vip 页面 数据方面操作的处理接口
 */
public interface BlackVipRepository {

    /**
     * 查询 vip plus 权益信息
     */
    void fetchPlusInfo(ApiCallback<MemberPlusInfo> callback);

    /**
     * 查询生活权益列表
     */
    void fetchLifePermissionList(ApiCallback<LifePermissionList> callback);

    /**
     * 请求 换购 商品列表数据
     *
     * @param callback 返回商品数据的 回调接口
     */
    void fetchExchangeGallery(ApiCallback<IntegralExchangeGallery> callback);

    /**
     * 请求 某一类型的 优惠券数据
     *
     * @param couponType coupon的类型
     * @param callback   返回券数据的 回调接口
     */
    void fetchMemberOnlyCoupons(String couponType, ApiCallback<List<MembersOnlyCoupon>> callback);

    /**
     * 请求权益列表等数据
     *
     * @param callback 请求完成后主要的返回数据回调
     */
    void fetchPlusGradeInfoRights(ApiCallback<MemberPlusGradeInfoRights> callback);

    /**
     * 领取用户专享券
     *
     * @param id       券的标识
     * @param callback 返回领取结果的 回调接口
     */
    void receiveUserExclusiveCoupon2(String id, ApiCallback<ReceiveUserExclusiveBean> callback);

    /**
     * 请求 CMS 列表数据
     *
     * @param observer maybe observer
     */
    void fetchCmsListData(MaybeObserver<Response<CMSListData>> observer);

    /**
     * 查询当前用户是否是vip
     */
    void fetchVipStatus(ApiCallback<Boolean> callback);

    /**
     * 通过网关查询 plus 信息
     */
    void fetchPlusInfoGateway(ApiCallback<PlusInfo> callback);
}
