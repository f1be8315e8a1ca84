/*
 * Builds the similar-recommendation request and hands it to ApiHelper with the lifecycle provider
 * given at construction, so the caller's MaybeObserver receives the product list. The four caller
 * strings pass through StringUtil.emptyIfBlank before going into the query map, alongside a fixed
 * appType entry.
 */
package cn.DorteMex.Activity.recommend.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.domain.SimilarRecommendProductList;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.http.RetrofitManager;

public class SimilarRecommendModel implements ISimilarRecommendModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public SimilarRecommendModel(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void fetchSimilarRecommend(String pid, String vehicleId, String tid, String page, MaybeObserver<SimilarRecommendProductList> observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", StringUtil.emptyIfBlank(pid));
        map.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        map.put("tid", StringUtil.emptyIfBlank(tid));
        // Unlike the other entries, which are strings, appType is always the integer 3.
        map.put("appType", 3);
        map.put("page", StringUtil.emptyIfBlank(page));

        Maybe<SimilarRecommendProductList> similarRecommendProductList = RetrofitManager.getInstance(1)
                .createService(RecommendProductService.class)
                .getSimilarRecommendProduct(map);
        // Subscribing is left to ApiHelper, which also receives the lifecycle provider held since
        // construction; the observer is not called directly here.
        ApiHelper.subscribe(lifecycleProvider, similarRecommendProductList, observer);
    }
}
