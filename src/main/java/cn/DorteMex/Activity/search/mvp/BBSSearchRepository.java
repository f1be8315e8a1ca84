package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import okhttp3.RequestBody;

/**
 * @PackageName: cn.DorteMex.Activity.search.mvp
 * @Description: BBS搜索部分
 */
public interface BBSSearchRepository {

    /**
     * 搜索商品
     */
    void searchProducts(RequestBody body, BaseObserver<BaseBBSJava<BBSProductData>> baseObserver);


    /**
     * 搜索店铺
     */
    void searchShops(RequestBody body, BaseObserver<BaseBBSJava<BBSShopBean>> baseObserver);

    /**
     * 获取最近浏览
     */
    void fetchBrowseHistory( BaseObserver<BaseBBSJava<List<BBSProductBrowseItemBean>>> baseObserver);

}
