/*
 * Callbacks the view receives with each result loaded for the beauty store list screen, one per
 * kind of data.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;

import com.dortemex.arch.mvp.MvpContract;

import java.util.HashMap;
import java.util.List;

public interface BeautyStoresListView extends MvpContract.MvpView {

    void onCategoriesLoaded(BeautyCategories beautyCategories);

    void onAreaSelected(BeautyArea beautyArea);

    void onDialogData(BeautyDialogData beautyDialogData);

    void onStoreListLoaded(BeautyStoreListDataBean beautyStoreListDataBean);

    /**
     * Receives coupon product lists grouped under Integer keys, together with an array of
     * positions passed alongside them.
     */
    void onCouponPrices(HashMap<Integer, List<BeautyCouponPrice.BeautyCouponPriceEntity.ProductsEntity>> selectIds, int[] needExpandPosition);

    void onHotCategoriesLoaded(BeautyHotCategories beautyHotCategories);

}
