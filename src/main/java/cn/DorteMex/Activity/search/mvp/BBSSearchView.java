/*
 * Callbacks through which the BBS search presenter hands results to the screen. In every call
 * either the data or the error message is non-null, never both, and a null response produces no
 * call at all.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductItmData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;

import java.util.List;

/**
 * @PackageName: cn.DorteMex.Activity.search.mvp
 * @Description: BBS搜索部分
 */
public interface BBSSearchView {

    /**
     * 商品列表展示
     *
     * @param productList
     */
    void showProductList(List<BBSProductItmData> productList, String error);

    /**
     * 最近浏览商品列表
     *
     * @param productList
     * @param error
     */
    void showBrowseHistory(List<BBSProductBrowseItemBean> productList, String error);

    /**
     * Receives one shop bean rather than a list. On a response with no data the bean is null and
     * error holds the server message.
     */
    void showShop(BBSShopBean shopBeans, String error);
}
