/*
 * Passes a map store-list request from the view to a model and relays the model's start, failure
 * and result callbacks straight back to the view that built the presenter. The presenter owns one
 * model for its lifetime and registers itself as that model's listener, so the view hears about
 * each request only through these three callbacks.
 */
package cn.DorteMex.Activity.stores.map.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.map.listener.MapListener;
import cn.DorteMex.Activity.stores.map.model.MapModel;
import cn.DorteMex.Activity.stores.map.model.MapModelImpl;
import cn.DorteMex.Activity.stores.map.view.MapDataView;
import cn.DorteMex.domain.store.bean.StoreListData;

import java.util.ArrayList;

public class MapPresenterImpl implements MapPresenter , MapListener {
	private MapDataView dataView;
	private MapModel model;
	public MapPresenterImpl(MapDataView dataView) {
		this.dataView=dataView;
		model=new MapModelImpl();
	}
	@Override
	public void requestStoreList(BaseRxActivity context, int status, String filter, int page, String lastTime, String q, String lat, String lng, String lastId, String orderId, String orderType , ArrayList<String> carCs) {
		// Passes itself as the listener, so the model's onStart, onFailed and onStoreList calls
		// arrive in the methods below.
		model.loadMapStoreList(context,status,filter,page,lastTime,q,lat,lng,lastId,orderId,orderType,carCs,this);
	}
	/*
     *  失败
     * */
	@Override
	public void onFailed(int status) {
		dataView.onFailed(status);
	}
	@Override
	public void onStart(int status) {
		dataView.onStart(status);
	}

	@Override
	public void onStoreList(StoreListData storeListData) {
		dataView.onStoreList(storeListData);
	}

}
