/*
 * Implements ProductCollectModel by turning each call into a Retrofit Maybe and subscribing the
 * caller's observer to it. Every method obtains a service from RetrofitManager.getInstance(1):
 * CollectionListService for the collection, deletion and coupon calls, and RecommendProductService
 * for recommendations. Each then finishes with ApiHelper.subscribeWithLifecycle, passing the
 * lifecycle provider kept from construction. JSON arguments travel as a UTF-8 JSON request body,
 * while the integer minPkid travels as a string map entry.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.model;

import app.common.rx.helper.ApiHelper;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import javax.annotation.Nonnull;

import net.tsz.afinal.common.service.CollectionListService;
import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ProductCollectModelImpl implements ProductCollectModel {
    /**
     * Given once by the constructor and passed to every subscription, so all four requests share
     * the same lifecycle source.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public ProductCollectModelImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        lifecycleProvider = provider;
    }

    @Override
    public void loadGodCoupon(MaybeObserver<SearchGodCoupon> observer) {
        Maybe<SearchGodCoupon> maybe =
                RetrofitManager.getInstance(1)
                        .createService(CollectionListService.class)
                        .getGodCoupon();
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, maybe, observer);
    }

    @Override
    public void deleteCollections(@NonNull JSONObject obj, MaybeObserver<BaseBean> baseBeanMaybeObserver) {
        // The JSONObject is sent as its toString() text, with a JSON content type, as the raw
        // request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        Maybe<BaseBean> maybe =
                RetrofitManager.getInstance(1)
                        .createService(CollectionListService.class)
                        .deleteCollectionList(body);
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, maybe, baseBeanMaybeObserver);

    }

    @Override
    public void loadProductCollections(int minPkid, MaybeObserver<ProductCollectionBean> observer) {
        // The int is converted by string concatenation, so minPkid 0 becomes the entry "minPkid"
        // -> "0".
        HashMap map = new HashMap<>();
        map.put("minPkid", "" + minPkid);
        Maybe<ProductCollectionBean> maybe =
                RetrofitManager.getInstance(1)
                        .createService(CollectionListService.class)
                        .getProductCollectionList(map);
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadRecommendProducts(@Nonnull JSONObject obj, MaybeObserver<RecommendProductList> observer) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        Maybe<RecommendProductList> maybe =
                RetrofitManager.getInstance(1)
                        .createService(RecommendProductService.class)
                        .getRecommendProductNew(body);
        ApiHelper.subscribeWithLifecycle(lifecycleProvider, maybe, observer);
    }
}
