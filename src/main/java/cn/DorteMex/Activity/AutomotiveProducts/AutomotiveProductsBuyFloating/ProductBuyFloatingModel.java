package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductRequest;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponReq;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CartGoodsReq;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.util.CarTextUtils;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.common.service.ShoppingCartService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Requests of the purchase floating layers opened by ProductBuyFloatingActivity: the product and
 * tire bottom data, Huabei instalments, coupon receiving and the seckill reminder. Every call is
 * made on the io scheduler and delivered on the main thread.
 */
public class ProductBuyFloatingModel {

    private final Context context;

    public ProductBuyFloatingModel(Context context) {
        this.context = context;
    }

    private static <T> Maybe<T> onMain(Maybe<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Product, price, shops and services of an auto product (same request as the detail page). */
    public Maybe<Response<AutoBottomBean>> getAutoBottomData(AutoProductRequest request) {
        return onMain(RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class)
                .getAutoBottomBean(JsonUtils.toRequestBody(request)));
    }

    /** Tire float-layer data (price per quantity, instalments, shop). */
    public Maybe<Response<TirePurchaseBean>> getTireBottomData(TireProductRequest request) {
        return onMain(RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class)
                .getTireBottomBean(JsonUtils.toRequestBody(request)));
    }

    /** Huabei instalment rates of a product; the amount is sent as "1" as on the detail page. */
    public Maybe<HuabeiStageData> getHuabeiStages(String pid) {
        Map<String, String> body = new HashMap<>();
        body.put("pid", CarTextUtils.emptyIfBlank(pid));
        body.put("money", "1");
        return onMain(RetrofitManager.getInstance(6).createService(AutomotiveProductsService.class)
                .selectProductStageInfo(JsonUtils.toRequestBody(body)));
    }

    /** Receives the coupon of the given rule for the product about to be bought. */
    public Maybe<Response<CartCouponResponse>> receiveCoupon(String couponRuleGuId, String pid, int count) {
        // sourcePage of the floating layer is not in the tree: named after the page.
        CartCouponReq data = new CartCouponReq(couponRuleGuId, "productBuyFloating");
        List<CartGoodsReq> goods = new ArrayList<>();
        CartGoodsReq item = new CartGoodsReq(CarTextUtils.emptyIfBlank(pid), count, "");
        item.setCount(count);
        goods.add(item);
        data.setProduct(goods);
        return onMain(RetrofitManager.getInstance(9).createService(ShoppingCartService.class)
                .autoReceiveCoupon(JsonUtils.toRequestBody(data)));
    }

    /** Sets the seckill reminder (keys pId, activityid, pAppUrl as on the detail page). */
    public Maybe<Response<ProductDetailRemind>> addSeckillRemind(String pid, String activityId, String appUrl) {
        Map<String, Object> body = new HashMap<>();
        body.put("pId", pid);
        body.put("activityid", activityId);
        body.put("pAppUrl", CarTextUtils.emptyIfBlank(appUrl));
        return onMain(RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class)
                .setSecKillRemind(JsonUtils.toRequestBody(body)));
    }
}
