/*
 * Declares the shopping cart's network operations: cart detail, recommendations, variant colour
 * and size, collection moves, delivery fee, clearing and deleting items, product detail, the
 * checkout check and cart edits. Each method returns nothing and reports through the observer it
 * is given. Ten of them use a MaybeObserver of a parsed type, while getDeliveryFee takes a plain
 * Observer of the raw ResponseBody.
 */
package cn.DorteMex.Activity.shoppingcar.model;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailBean;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartAccountBean;
import cn.DorteMex.Activity.shoppingcar.bean.ModifyCartBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import java.util.List;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface ShoppingCartModel {

    void getCartDetail(MaybeObserver<CartDetailBean> observer);

    /**
     * body must be non-null because the implementation serializes it directly.
     */
    void getRecommendProducts(@Nonnull JSONObject body, MaybeObserver<RecommendProductList> observer);

    void getColorSize2(String vid, MaybeObserver<ColorSizeData> observer);

    void moveToCollection(String itemIds, String productIds, MaybeObserver<BaseBean> observer);

    void addToCollection(String itemIds, String productIds, String vids, String flashIds, MaybeObserver<BaseBean> observer);

    void getDeliveryFee(String cityID, String districtID, String townID, List<String> vids, Observer<ResponseBody> observer);

    void cleanCart(String itemIds, MaybeObserver<BaseBean> observer);

    void deleteFromCart(String itemIds, MaybeObserver<BaseBean> observer);

    void getProductDetail3(String pid, String activityId, MaybeObserver<CarAdProduct> observer);

    void checkCartAccount2(String itemIds, MaybeObserver<CheckCartAccountBean> observer);

    void modifyCart(String body, MaybeObserver<ModifyCartBean> observer);

}
