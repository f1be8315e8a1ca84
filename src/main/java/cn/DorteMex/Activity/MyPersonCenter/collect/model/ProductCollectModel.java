/*
 * Contract for four asynchronous requests: product collections after a minPkid, a SearchGodCoupon,
 * a RecommendProductList built from a JSON object, and deletion of collections described by a JSON
 * object. Nothing is returned; each result or failure reaches the caller through the MaybeObserver
 * passed in.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;

import io.reactivex.MaybeObserver;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public interface ProductCollectModel {
    void loadProductCollections(int minPkid, MaybeObserver<ProductCollectionBean> observer);

    void loadGodCoupon(MaybeObserver<SearchGodCoupon> observer);

    void loadRecommendProducts(@Nonnull JSONObject object, MaybeObserver<RecommendProductList> observer);

    void deleteCollections(@NonNull JSONObject obj, MaybeObserver<BaseBean> baseBeanMaybeObserver);
}
