package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ActivityBean;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

/**
 * desc： 加车
 */

public interface OrderRemoteApi {

    //  活动数据
    void getActivityData2(String params, MaybeObserver<ActivityBean> observer);

    //  加车接口
    void addCartItem3(String params, MaybeObserver<Response<BaseResponseBean>> observer);

    //  加车
    void addCartData3(String params, MaybeObserver<AddCartData> observer);

    //  加价购
    void getAddOnList(JSONObject params, MaybeObserver<PromotionGoodList> observer);
}
