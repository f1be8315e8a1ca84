package cn.DorteMex.Activity.MyPersonCenter.collect.data;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import javax.annotation.Nonnull;

import org.json.JSONObject;

/**
 * 收藏商品分页接口
 */
public interface ProductCollectDataSource {
    /**
     * 请求推荐商品接口
     */
    void fetchRecommendProducts(@Nonnull JSONObject object, MaybeObserver<RecommendProductList> ob);

    /**
     * 请求获取收藏列表
     */
    void fetchCollectionList(int currentIndex, MaybeObserver<Response<ProductCollectionBean>> ob);

    /**
     * 取消收藏
     */
    void cancelCollection3(@NonNull JSONObject object, MaybeObserver<Response> ob);
}
