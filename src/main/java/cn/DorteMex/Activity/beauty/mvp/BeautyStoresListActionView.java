/*
 * Lists the display callbacks that the beauty store list screen provides, one for each kind of
 * data the model loads, on top of the base MVP view contract.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.HashMap;
import java.util.List;

public interface BeautyStoresListActionView extends BaseContract.View {

    /**
     * 显示分类
     */
    void showCategories(BeautyCategories categories);


    /**
     * 显示弹窗内容
     */
    void showDialog(BeautyDialogData dialogData);

    /**
     * 显示门店信息
     */
    void showStoreList(BeautyStoreListDataBean data);

    /**
     * 显示热门分类
     */
    void showHotCategories(BeautyHotCategories hotCategories);

    /**
     * 展示区域
     */
    void showArea(BeautyArea area);

    /**
     * Receives coupon prices grouped into product entity lists keyed by Integer, along with a
     * separate array of product type values.
     */
    void showCouponPrices(HashMap<Integer, List<BeautyCouponPrice.BeautyCouponPriceEntity.ProductsEntity>> map, int[] productType);
}
