package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceAllModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.PaintingCategoryBaseModel;
import cn.DorteMex.Activity.painting.modularization.model.PaintCmsItemInfo;
import cn.DorteMex.Activity.painting.modularization.model.PaintingModel;
import cn.DorteMex.Activity.painting.modularization.model.ProductVideoInfoBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Painting service endpoints. Paths start with a slash, so they resolve from the host root of the
 * base URL.
 */
public interface CarPaintingService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/querySurfaceParts")
    Observable<Response<CarPaintingBaseModel>> getPaintingAreaBeanFormJavaApi(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/SelectPaintProducts")
    Observable<Response<PaintingCategoryBaseModel>> getPaintingProductListFormJavaApi(@Body RequestBody body);

    /**
     * Only this price query sends the oauth auth header. The other painting requests omit it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-oto-front-api/Paint/queryPriceWithRecommendShop")
    Observable<Response<CarPaintingPriceAllModel>> getPaintingPriceAllFromJava(@Body RequestBody body);

    /**
     * Form-encoded POST. Retrofit fails the call if any map key or value is null.
     */
    @POST("/Paint/GetServiceCharge")
    @FormUrlEncoded
    Observable<CarPaintingPriceBaseModel> getPaintingPriceBySelectShop(@FieldMap Map<String, String> map);

    // Path not in the tree: derived from the method name. The one form value jsonStr holds the
    // shop id and products; the reply is read as raw JSON ("PriceInfo").
    @POST("/Paint/GetPaintPriceByShopId")
    @FormUrlEncoded
    Observable<ResponseBody> getPaingPriceByShopId(@FieldMap Map<String, String> map);

    /**
     * Object values are encoded with toString(). A null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("/Action/GetCouponActivityConfigActivity")
    Observable<CouponActivityData> getCouponActivityConfigActivity(@FieldMap Map<String, Object> fields);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/getPaintChannelPageMarketingPositionResource")
    Observable<Response<List<PaintCmsItemInfo>>> getPaintChannelPageMarketingPositionResource(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/getPaintingAreaModelRepair")
    Observable<Response<PaintingModel>> getPaintingAreaModelRepair(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/getProductVideoPendantInfo")
    Observable<Response<ProductVideoInfoBean>> getProductVideoPendantInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/getPaintingAB")
    Maybe<Response<Integer>> getPaintingAB();
}
