package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.shoppingcar.bean.ActivityBean;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;
import io.reactivex.Maybe;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 凑单: the promotion's goods list and the promotion (activity) info.
 */
public interface AddToOrderService {

    /**
     * Same operation as AddOnItemService.getAddOnListData, answered as the promotion goods list.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST(value = "/Cart/GetAddOnList")
    Maybe<PromotionGoodList> getAddOnListData(@Body RequestBody route);

    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Cart/GetActivityData")
    Maybe<ActivityBean> getActivityData(@Body String body);
}
