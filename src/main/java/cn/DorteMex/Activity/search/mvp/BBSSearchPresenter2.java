package cn.DorteMex.Activity.search.mvp;

import okhttp3.RequestBody;

/**
 * @PackageName: cn.DorteMex.Activity.search.mvp
 * @Description: BBS搜索部分
 */
public interface BBSSearchPresenter2 {
    /**
     * 商品搜索
     */
    void searchProducts(RequestBody body);

    /**
     * 搜索店铺
     */
    void searchShops(RequestBody body);


    /**
     * 获取浏览列表
     */
    void getBrowseHistoryList();

}
