/*
 * Declares the three forum requests; each returns nothing and delivers its parsed BaseBBSJava
 * wrapper to the given BaseObserver instead.
 */
package app.forum.bbs;

import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import okhttp3.RequestBody;

public interface BbsDataSource {

     /**
      * The repository passes the request body through to the service unchanged.
      */
     void getShopList2(RequestBody requestBody, BaseObserver<BaseBBSJava<BBSShopBean>> callback);
     void getProductList(RequestBody requestBody, BaseObserver<BaseBBSJava<BBSProductData>> callback);
     void getBrowseHistory(BaseObserver<BaseBBSJava<List<BBSProductBrowseItemBean>>> callback);
}
