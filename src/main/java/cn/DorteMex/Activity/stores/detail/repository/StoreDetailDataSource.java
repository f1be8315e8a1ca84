/*
 * Declares the operations the store detail screen uses to load and submit data. Almost every
 * method takes the calling Rx activity as its context and reports through a listener instead of
 * returning a value. fetchByFragment takes a fragment instead. fetchByTags reports to a
 * comment-list listener. fetchBubbles hands its result to an RxJava MaybeObserver.
 */
package cn.DorteMex.Activity.stores.detail.repository;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.BubbleData;

import io.reactivex.MaybeObserver;

import java.util.List;

/**
 * 门店详情页的数据源接口
 */
public interface StoreDetailDataSource {

	void fetchByCode(BaseRxActivity context, String storeCode, StoreDetailListener listener);
	void fetchByName(BaseRxActivity context, String storeName, StoreDetailListener listener);
	/**
	 * Paged by an int page number and filtered by a list of tab ids. Results go to
	 * OtherCommentListListener instead of StoreDetailListener.
	 */
	void fetchByTags(BaseRxActivity context, int page, List<Integer> tabIds, OtherCommentListListener listener);

	void fetchByVehicle(BaseRxActivity context, String storeCode, PriviRaDetailModel priviRaDetailModel, StoreDetailListener listener);
	void fetchByVehicleId(BaseRxActivity context, int vehicleId, String storeCode, PriviRaDetailModel priviRaDetailModel, StoreDetailListener listener);
	void fetchByVehicleAndCode(BaseRxActivity context, int vehicleId, String storeCode, PriviRaDetailModel priviRaDetailModel, String source, StoreDetailListener listener);

	/**
	 * The only variant bound to a fragment context.
	 */
	void fetchByFragment(BaseRxFragment context, int vehicleId, String storeCode, StoreDetailListener listener);

	void fetchByCity(BaseRxActivity context, String cityName, StoreDetailListener listener);

	void fetchByRegion(BaseRxActivity context, String districtName, StoreDetailListener listener);

	/**
	 * The dates are passed as strings, and the half-day choice as an int index.
	 */
	void fetchByPeriod(BaseRxActivity context, int vehicleId, String startDate, String endtDate, int amPmIndex, StoreDetailListener listener);

	void fetchByIndex(BaseRxActivity context, int index, StoreDetailListener listener);

	/**
	 * Here the listener is not the last parameter; the union id comes after it.
	 */
	void submitWithVehicle(BaseRxActivity context, int vehicleId, String storeCode, PriviRaDetailModel priviRaDetailModel, String phoneNo, String wrapId, String beautifyRemark, StoreDetailListener listener, String wechatUnionId);

	void submitWithDetail(BaseRxActivity context, int vehicleId, String storeCode, StoreDetailListener listener, String date, String period, int treatmentType, PriviRaDetailModel priviRaDetailModel);

	/**
	 * The result arrives as a Response wrapping a list of BubbleData, delivered through a Maybe,
	 * so the observer sees at most one value.
	 */
	void fetchBubbles(BaseRxActivity activity, String orderNo, PriviRaDetailModel priviRaDetailModel, MaybeObserver<Response<List<BubbleData>>> observer);
}
