/*
 * Declares the data requests behind the beauty store screens, from the feature switch and category
 * lists to paged store lists and coupon prices. Every method returns nothing and delivers its
 * result asynchronously through the observer or callback it is given.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ValueCallback2;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.entity.ShopProductsRequestData;

import io.reactivex.MaybeObserver;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public interface BeautyDataSource {

    void getBeautySwitch(ValueCallback2<Boolean> callback);

    void loadAreas(MaybeObserver<BeautyArea> observable);

    void loadDialogData(String lng, String lat, BaseMaybeObserver<BeautyDialogData> observable);

    void loadHotCategories(BaseMaybeObserver<BeautyHotCategories> observable);

    /**
     * Coordinates travel as strings; pageIndex picks the page of results and filters narrow them.
     */
    void loadStoreList(String lng, String lat, List<FilterData> filters, int pageIndex, MaybeObserver<BeautyStoreListDataBean> observable);

    void loadCouponPrice(ShopProductsRequestData requestData, BaseMaybeObserver<BeautyCouponPrice> observable);

    void loadCategories(MaybeObserver<BeautyCategories> observable);

    /**
     * Takes exactly the same arguments as loadStoreList.
     */
    void loadFilteredStoreList(String lng, String lat, List<FilterData> filters, int pageIndex, MaybeObserver<BeautyStoreListDataBean> observable);
}
