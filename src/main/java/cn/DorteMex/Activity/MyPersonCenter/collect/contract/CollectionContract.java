/*
 * Defines the collection screen's MVP pair: a presenter that loads collection pages, product
 * recommendations and visual recommendation feeds and cancels collections, and a view that
 * receives each result or failure. The presenter is typed to CollectionView through
 * MvpContract.Presenter, so an implementation can call the view callbacks directly.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;

public interface CollectionContract {

    /**
     * Every method returns nothing, so outcomes reach the screen only through the view callbacks;
     * deleteCollection is declared to accept null ids.
     */
    interface CollectionPresenter extends MvpContract.Presenter<CollectionView> {
        /**
         * 拉取收藏列表数据
         */
        void loadCollection(int currentIndex);

        /**
         * 拉取推荐的商品数据
         */
        void loadRecommendProducts(boolean checkVehicle, boolean request, JSONArray pids);

        /**
         * 取消收藏
         */
        void deleteCollection(@Nullable JSONArray ids);


        /**
         * 拉取可视化推荐数据
         */
        void loadUserFeeds(UserFeedsReq req);


    }

    /**
     * Recommendation failures have their own callback, resRecommendError, while deletion reports
     * its outcome through the isSuccess flag instead of a separate error call.
     */
    interface CollectionView extends MvpContract.MvpView {
        /**
         * 显示收藏列表数据
         */
        void showCollectionList(ProductCollectionBean bean);


        /**
         * 显示推荐商品数据
         */
        void showRecommendList(List<RecommendProduct> productList);

        /**
         * 显示请求数据失败
         */
        void resRecommendError();

        /**
         * 删除收藏服务器响应
         */
        void resDeleteCollectList(boolean isSuccess, boolean isAll);

        /**
         * 加载可视化推荐
         *
         * @param feed 推荐
         */
        void loadRecommendRes(UserRecommendFeedBean feed);

    }
}
