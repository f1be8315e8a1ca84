/*
 * Contract for the five network requests behind the glass screen: region data, product parts,
 * product list, coupon prices and glass coupons. Every method is asynchronous and reports back
 * through an IResultCallBack. The implementation shown passes null to that callback on any error,
 * so a caller must check for null before it reads the response's success flag.
 */
package cn.DorteMex.Activity.melverix.model;

import cn.DorteMex.Activity.melverix.entity.MelveRixProperty;
import cn.DorteMex.Activity.melverix.entity.GlassCouponPrice;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassList;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.melverix.presenter.IResultCallBack;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.domain.CouponListResponseBean;

import org.json.JSONObject;

public interface MelveRixModel {

    /**
     * 获取地区数据
     */
    void getLocationData2(IResultCallBack<ProvinceListData> listener);

    /**
     * 获取部位接口
     */
    void getProductParts2(JSONObject json, IResultCallBack<ProductPartEntity> listener);

    /**
     * 获取商品列表数据
     */
    void getProductList2(PostJsonGlassList postJson, IResultCallBack<MelveRixProperty> listener);

    /**
     * 获取优惠券可用的商品及对应价格
     */
    void getCouponPriceList2(JSONObject json, IResultCallBack<GlassCouponPrice> listener);


    /**
     * 获取玻璃优惠券信息
     */
    void getGlassCouponList2(PostJasonData postJasonData, IResultCallBack<CouponListResponseBean> listener);

}
