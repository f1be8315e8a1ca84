/*
 * Presenter for a store-detail screen that sits between a view and an OrderStoreDetailModelImpl.
 * Each load call goes straight to the model with this object as listener, and each listener
 * callback goes unchanged to the view. Data therefore flows from view to presenter to model and
 * back the same way. Nothing is cached; the view and model references are the only state.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.OnOrderStoreDetailListener;
import cn.DorteMex.Activity.stores.order.model.OrderStoreDetailModel;
import cn.DorteMex.Activity.stores.order.model.OrderStoreDetailModelImpl;
import cn.DorteMex.Activity.stores.order.view.OrderStoreDetailView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;

import java.util.List;

public class OrderStoreDetailPresenterImpl implements OrderStoreDetailPresenter, OnOrderStoreDetailListener {
	private OrderStoreDetailView view;
	private OrderStoreDetailModel model;

	/**
	 * The model is built here rather than passed in, so each presenter has its own model.
	 */
	public OrderStoreDetailPresenterImpl(OrderStoreDetailView view) {
		this.view = view;
		model = new OrderStoreDetailModelImpl();
	}

	@Override
	public void loadStoreDetail(BaseRxActivity activity, int type, String id, PriviRaDetailModel priviRaDetailModel) {
		model.loadOrderStoreDetail(activity, type, id, priviRaDetailModel, this);
	}

	@Override
	public void onCommentSuccess(StoreCommentData model) {
		// The parameter named model shadows the field, so the view gets the comment data, not the
		// model.
		view.onCommentSuccess(model);
	}

	@Override
	public void onFailed(int code) {
		view.onFailed(code);
	}

	@Override
	public void onQualityCommentSuccess(List<StoreComment> items) {
		view.onQualityCommentSuccess(items);
	}

	@Override
	public void onStart(int code) {
		view.onStart(code);
	}

	@Override
	public void onStoreDetailData(StoreData data) {
		view.onStoreDetailData(data);
	}

	@Override
	public void loadStoreDetailById(BaseRxActivity mActivity, int type, String storeId, String source) {
		model.loadQualityComments(mActivity, type, storeId, source, this);
	}

	/**
	 * Arguments move on by position, so what the interface calls page, pageSize, sortType and tag
	 * arrive here as pageIndex, size, filter and productId.
	 */
	@Override
	public void loadStoreComments(BaseRxActivity activity, int type, String shopId, String pageIndex,
								  String size, String filter, String productId) {
		model.loadComments(activity, type, shopId, pageIndex, size, filter, productId, this);
	}

}
