package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailBean;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartAccountBean;
import cn.DorteMex.Activity.shoppingcar.bean.ModifyCartBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;

import io.reactivex.Observer;
import io.reactivex.MaybeObserver;

import java.util.List;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * desc： 购物车请求
 */

public interface ShoppingCartApi {

    //  猜你喜欢
    void getRecommendProducts(@Nonnull JSONObject params, MaybeObserver<RecommendProductList> observer);

    //  获取配送费
    void getGradeDeliveryFee2(String tyreConfirm, String servicesConfirm, String cartConfirm, List<String> productConfirms, Observer<ResponseBody> observer);

    //  清理购物车
    void cleanShoppingCart2(String params, MaybeObserver<BaseBean> observer);

    //  删除购物车
    void deleteShoppingCart2(String params, MaybeObserver<BaseBean> observer);

    //  校验购物车
    void checkCartAccount2(String params, MaybeObserver<CheckCartAccountBean> observer);

    //  购物车数据
    void getCartDetail(MaybeObserver<CartDetailBean> observer);

    //  修改购物车
    void modifyCartItems(String params, MaybeObserver<ModifyCartBean> observer);

    //  获取商品详情
    void getProductDetail2(String pid, String activityId, MaybeObserver<CarAdProduct> observer);

    //  获取颜色和尺寸
    void getColorSize2(String pid, String activityId, MaybeObserver<ColorSizeData> observer);

    //  加入收藏
    void takeCollectionProducts2(String productId, String modelId, String vehicleId, String collectionId, MaybeObserver<Response> observer);

    //  移入收藏
    void moveListToCollection2(String json, MaybeObserver<Response> observer);

}
