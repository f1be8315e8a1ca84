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

/**
 * View callbacks for the beauty store list page, one for each kind of loaded data.
 */
public interface BeautyStoresListView extends MvpContract.MvpView {

    void showBeautyCategories(BeautyCategories beautyCategories);

    void showBeautyArea(BeautyArea beautyArea);

    void showBeautyDialog(BeautyDialogData beautyDialogData);

    void showStoreList(BeautyStoreListDataBean beautyStoreListDataBean);

    /**
     * selectIds maps Integer keys to their coupon-priced products. needExpandPosition lists
     * positions the view should expand.
     */
    void showCouponPrice(HashMap<Integer, List<BeautyCouponPrice.BeautyCouponPriceEntity.ProductsEntity>> selectIds, int[] needExpandPosition);

    void showHotCategories(BeautyHotCategories beautyHotCategories);

}
