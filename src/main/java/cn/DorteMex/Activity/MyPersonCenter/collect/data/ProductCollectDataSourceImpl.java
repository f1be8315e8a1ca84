/*
 * Sends the collection screen's three network requests: recommended products, one page of the
 * collection list, and cancelling collections. Each method turns its input into a JSON request
 * body, creates a Retrofit service from RetrofitManager, and passes the resulting Maybe together
 * with the caller's observer to a StringUtils subscribe helper bound to the shared eventHost.
 * Results therefore reach the caller only through the observer, and no method returns a value.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.data;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationUtil2;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import javax.annotation.Nonnull;

import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.CollectionListService;
import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.http.RetrofitManager;

import app.common.util.StringUtils;

import cn.dortemex.baseutility.util.JsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ProductCollectDataSourceImpl implements ProductCollectDataSource {

    /**
     * Passed to every subscribe helper call, so all requests made through one instance share the
     * same lifecycle host.
     */
    private LifecycleBinder<CommonViewEvent> eventHost;

    public ProductCollectDataSourceImpl(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    @Override
    public void fetchRecommendProducts(@Nonnull JSONObject object, MaybeObserver<RecommendProductList> ob) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The caller's JSONObject is sent unchanged through toString, so the caller alone decides
        // the payload fields.
        RequestBody body = RequestBody.create(JSON, object.toString());
        RecommendProductService service = RetrofitManager.getInstance(1).createService(RecommendProductService.class);
        Maybe<RecommendProductList> maybe = service.getRecommendProductNew(body);
        StringUtils.subscribeWithLifecycle(eventHost, maybe, ob);
    }

    @Override
    public void fetchCollectionList(int currentIndex, MaybeObserver<Response<ProductCollectionBean>> ob) {
        Context context = AppContextHolder.getContext();
        // Builds {currentIndex, pageSize, areaInfo{province, provinceId, city, cityId}}; the page
        // size is fixed at 10, so callers choose only currentIndex.
        HashMap<String, Object> param = new HashMap<>();
        param.put("currentIndex", currentIndex);
        param.put("pageSize", 10);
        HashMap<String, String> locationInfo = new HashMap<>();
        // Location is read again on every call, so a location change takes effect from the next
        // page request.
        locationInfo.put("province", LocationUtil2.getPp(context, ""));
        locationInfo.put("provinceId", LocationUtil2.getProvinceId(context, ""));
        locationInfo.put("city", LocationUtil2.getPc(context, ""));
        locationInfo.put("cityId", LocationUtil2.getCityId(context, ""));
        param.put("areaInfo", locationInfo);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(param));
        CollectionListService service = RetrofitManager.getInstance(9).createService(CollectionListService.class);
        // singleElement turns the service stream into a Maybe, so the observer gets at most one
        // response, or only completion if nothing is emitted.
        Maybe<Response<ProductCollectionBean>> maybe = service.getCollectionList(body).singleElement();
        StringUtils.subscribeWithLifecycle(eventHost, maybe, ob);
    }

    @Override
    public void cancelCollection3(@NonNull JSONObject object, MaybeObserver<Response> ob) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        CollectionCommonService service = RetrofitManager.getInstance(9).createService(CollectionCommonService.class);
        Maybe<Response> maybe = service.cancelCollection(body);
        // Unlike the two fetch methods, this subscribes through subscribeWithActivityLifecycle.
        StringUtils.subscribeWithActivityLifecycle(eventHost, maybe, ob);

    }
}
