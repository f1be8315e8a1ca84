/*
 * Defines the MVP contract for the product collection screen: the presenter requests the
 * collection list, the recommended products and deletions, and hands results back through the
 * view's show and result callbacks.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.domain.draderex.RecommendProduct;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;

public interface ProductCollectContract {
    /**
     * resDeleteCollectList reports both whether the delete succeeded and whether it covered the
     * whole list.
     */
    interface View extends BaseContract.View {
        /**
         * 展示商品收藏列表
         *
         * @param collections 列表结果
         */
        void showCollectionList(ProductCollectionBean collections);

        /**
         * 展示推荐ProductList列表回调
         *
         * @param recommendProducts 列表结果
         */
        void showRecommendList(List<RecommendProduct> recommendProducts);

        /**
         * 展示推荐ProductList请求异常
         */
        void resRecommendError();

        /**
         * 删除收藏列表
         */
        void resDeleteCollectList(boolean isSuccess, boolean isAllList);

        void getGodCouponId(int invoke);
    }

    /**
     * Bound to a View through BaseContract; deleteCollectList is documented as the internal delete
     * step, and its array may be null.
     */
    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * 请求收藏列表
         */
        void requestCollectionList();

        /**
         * 请求推荐Product列表
         *
         * @param loadType 加载类型
         */
        void requestRecommendList(int loadType);

        /**
         * 请求删除收藏列表
         *
         * @param isAllList             是否删除全部
         * @param unDownProductIdsArray 失效品集合
         */
        void requestDeleteCollectList(boolean isAllList, boolean isUpdateEmpty, JSONArray unDownProductIdsArray);

        /**
         * 删除收藏列表(内)
         *
         * @param unDownProductIdsArray 失效品集合
         */
        void deleteCollectList(@Nullable JSONArray unDownProductIdsArray);
    }
}
