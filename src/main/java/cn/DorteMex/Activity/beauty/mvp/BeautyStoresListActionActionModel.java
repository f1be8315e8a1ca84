/*
 * Declares the requests behind a beauty store list. Every method returns void and takes an
 * observer or callback, so each result arrives asynchronously. Store list loading has two entries
 * with identical parameters, one for the first page and one for more items, leaving paging state
 * to the implementation. queryBeautySwitch reports a Boolean through INetResultCallBack, the
 * callback type also used by fetchMemberGrowthFlag.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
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

public interface BeautyStoresListActionActionModel {

    void loadArea(MaybeObserver<BeautyArea> observer);

    /**
     * The vehicle id is passed here explicitly, next to the action key, filters and selected
     * address id.
     */
    void loadStoreListData(String vehicleId, String actionKey, List<FilterData> filterData, int selectAddressId, MaybeObserver<BeautyStoreListDataBean> observer);

    void loadMoreStoreList(String vehicleId, String actionKey, List<FilterData> filterData, int selectAddressId, MaybeObserver<BeautyStoreListDataBean> observer);

    void loadHotCategories(BaseMaybeObserver<BeautyHotCategories> observer);

    void loadCategories(MaybeObserver<BeautyCategories> observer);

    /**
     * Takes the vehicle id before the shop id, the reverse of the presenter's loadDialogData.
     */
    void loadDialogData(String vehicleId, String shopId, BaseMaybeObserver<BeautyDialogData> observer);

    void loadCouponPrice(ShopProductsRequestData requestData, BaseMaybeObserver<BeautyCouponPrice> observer);

    void queryBeautySwitch(INetResultCallBack<Boolean> callBack);
}
