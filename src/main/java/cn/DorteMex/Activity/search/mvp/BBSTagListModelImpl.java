/*
 * Fetches product search results and browse history through Retrofit services for one activity.
 * The user's province and city names and ids are read once in the constructor and added to every
 * search request, so an instance keeps sending the location it saw when it was built. Both
 * requests are transformed by RxSchedulers.applySchedulers, bound to the activity, before the
 * caller's observer subscribes.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.RxSchedulers;

import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.BrowseHistoryService;
import net.tsz.afinal.common.service.SearchResultService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * @dest 商品搜索操作的实现
 */
public class BBSTagListModelImpl implements BBSTagListModel{


    private BaseRxActivity activity;

	private String provinceId;
	private String cityName;
	private String provinceName;
	private String cityId;

    public BBSTagListModelImpl(BaseRxActivity activity) {
        this.activity = activity;
        initLocation();
    }

    private void initLocation() {
        provinceName = TuhuLocationSenario.getProvince(activity, "");
        cityName = TuhuLocationSenario.getCity(activity, "");
        provinceId = TuhuLocationSenario.getProvinceId(activity, "");
        cityId = TuhuLocationSenario.getCityId(activity, "");
    }

	/** 搜索商品列表 */
    @Override
    public void searchProducts(SearchInfoParams searchInfoParams, MaybeObserver<SearchResultList> observer) {

		// A null params object returns before any request is made, so the observer receives no
		// callback at all.
		if(null==searchInfoParams)return;

		HashMap<String,String> paramsMap = searchInfoParams.translateToMap();
		// These puts run after translateToMap, so they overwrite any keys of the same name that it
		// produced.
		paramsMap.put("provinceId", provinceId);
		paramsMap.put("cityId", cityId);
		paramsMap.put("provinceName", provinceName);
		paramsMap.put("cityName", cityName);

		RetrofitManager.getInstance(1)
				.createService(SearchResultService.class)
				.getSearchResult(paramsMap)
				.compose(RxSchedulers.applySchedulers(activity))
				.subscribe(observer);
    }

	@Override
	public void loadBrowseHistory(int minPKId, MaybeObserver<ProductBrowseHistoryBean> observer) {

		HashMap<String, String> paramsHashMap = new HashMap<>();
		// minPKID is sent as its decimal string, and pageSize is fixed at 50 for every request.
		paramsHashMap.put("minPKID", String.valueOf(minPKId));
		paramsHashMap.put("pageSize", "50");

		RetrofitManager.getInstance(1)
				.createService(BrowseHistoryService.class)
				.getBrowseHistoryList(paramsHashMap)
				.compose(RxSchedulers.applySchedulers(activity))
				.subscribe(observer);
	}

}
