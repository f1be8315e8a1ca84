/*
 * Builds forum publishing requests against BBSService, created from RetrofitManager instance 13,
 * and hands each Maybe and the caller's observer to RequestExecutor.execute with the stored view.
 * loadPublishSheet is the exception: it chains two requests itself, first the user's followed car
 * types and then the business tags, and collects both into one BBSPublishCarTypeAndTagEntity
 * before calling PublishCallback. postUnboxing turns its arguments, and the current car from
 * ModelsManager when there is one, into a JSON request body.
 */
package app.forum.api;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPublishCarTypeAndTagEntity;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.model.PublishUnboxingPostData;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSPublishSheetPresenter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class PublishRepository {
	public final String tag = PublishRepository.class.getSimpleName() + ">>>>>>>";
	
	/**
	 * Passed to RequestExecutor.execute by every single-request method; loadPublishSheet does not
	 * use it.
	 */
	public CommonLifecycleProvider<CommonViewEvent> view;

	public PublishRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}
	
	// 获取标签列表
	public void getBusinessTags(final BaseCustomMaybeObserver<BaseBBSJava<List<CategoryTagEntity>>> observer) {
		Maybe<BaseBBSJava<List<CategoryTagEntity>>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getBusinessTag();
		RequestExecutor.execute(view, apiCall, observer);
	}
	
	// 获取标签列表和“我的车型”
	public void loadPublishSheet(String loginUserId, BBSPublishSheetPresenter l, final PublishCallback callback) {
		// One entity is filled across both steps, the car-type result in flatMap and the tag
		// result in the final observer, so it must be final and shared by both anonymous classes.
		final BBSPublishCarTypeAndTagEntity entity = new BBSPublishCarTypeAndTagEntity();
		final BBSService service = RetrofitManager.getInstance(13).createService(BBSService.class);
		service.getfollowsCarType(loginUserId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.flatMap(new io.reactivex.functions.Function<BaseBBSJava<List<HoriCarTypeEntity>>, MaybeSource<BaseBBSJava<List<CategoryTagEntity>>>>() {
					@Override
					public MaybeSource<BaseBBSJava<List<CategoryTagEntity>>> apply(BaseBBSJava<List<HoriCarTypeEntity>> data) throws Exception {
						entity.setCarTypeResult(data);
						return service.getBusinessTag();
					}
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new BaseCustomMaybeObserver<BaseBBSJava<List<CategoryTagEntity>>>(l) {
					@Override
					public void onResult(boolean succeed, BaseBBSJava<List<CategoryTagEntity>> data, String msg) {
						entity.setTagResult(data);
						callback.onResult2(entity);
					}
				});
	}
	
	/**
	 * Receives the combined car-type and tag entity from loadPublishSheet.
	 */
	public interface PublishCallback {
		void onResult2(BBSPublishCarTypeAndTagEntity entity);
	}
	
	// 获取用户的车型列表
	public void getFollowsCarType(String loginUserId, final BaseCustomMaybeObserver<BaseBBSJava<List<HoriCarTypeEntity>>> observer) {
		Maybe<BaseBBSJava<List<HoriCarTypeEntity>>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getfollowsCarType(loginUserId);
		RequestExecutor.execute(view, apiCall, observer);
	}
	
	// 获取开箱分享的带货列表
	public void postUnboxing(final BaseCustomMaybeObserver<BaseBBSJava<BBSFeedTopicData>> callback,String mAction,int mCity_id,
									String mClicked_vehicle_id,int mPage_num,int mPage_size,int mProduct_category_id,String mRank_id,String mVehicle_id) {
		// Copies each argument into the request model as given; no value is checked or defaulted
		// here.
		PublishUnboxingPostData postData = new PublishUnboxingPostData();
		postData.setAction(mAction);
		postData.setCity_id(mCity_id);
		postData.setClicked_vehicle_id(mClicked_vehicle_id);
		postData.setPage_num(mPage_num);
		postData.setPage_size(mPage_size);
		postData.setProduct_category_id(mProduct_category_id);
		postData.setRank_id(mRank_id);
		postData.setVehicle_id(mVehicle_id);
		PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
		// With no current car, both vehicle_model and province_name are set to null; otherwise
		// both are built from the car.
		if (currentCar !=null){
			PublishUnboxingPostData.VehicleModelBean vehicle_model = new PublishUnboxingPostData.VehicleModelBean();
			vehicle_model.setDisplacement(currentCar.getPaiLiang());
			// Distance is 0 for a null or empty trip distance, otherwise parsed as an Integer:
			// "12000" gives 12000, while "12.5" throws, is reported through DTReportAPI, and
			// leaves distance unset.
			try {
				vehicle_model.setDistance(TextUtils.isEmpty(currentCar.getTripDistance())?0:Integer.valueOf(currentCar.getTripDistance()));
			}catch (Exception e){
				DTReportAPI.reportException(e, null);
			}
			vehicle_model.setOn_road_time(currentCar.getOnRoadMonth());
			currentCar.getNian();
			vehicle_model.setSpecial_tire_size(currentCar.getPeltaVikForSingle());
			vehicle_model.setTid(currentCar.getTID());
			vehicle_model.setTire_size(currentCar.getPeltaVik());
			vehicle_model.setVehicle_id(currentCar.getVehicleID());
			if (!TextUtils.isEmpty(currentCar.getPropertyList())){// 获取车辆自定义属性
				currentCar.getPropertyList();
			}
			// The property list is a JSON array string; null or empty sends null properties,
			// otherwise each PropertyList key and value becomes one PropertiesBean, in the same
			// order.
			if (TextUtils.isEmpty(currentCar.getPropertyList())) {
				vehicle_model.setProperties(null);
			} else {
				Gson gson = new Gson();
				List<PropertyList> list = gson.fromJson(currentCar.getPropertyList(), new com.google.gson.reflect.TypeToken<List<PropertyList>>() {
				}.getType());
				ArrayList<PublishUnboxingPostData.VehicleModelBean.PropertiesBean> properties_list = new ArrayList<>();
				for (PropertyList car : list) {
					PublishUnboxingPostData.VehicleModelBean.PropertiesBean property = new PublishUnboxingPostData.VehicleModelBean.PropertiesBean();
					property.setProperty_name(car.getPropertyKey());
					property.setProperty_value(car.getPropertyValue());
					properties_list.add(property);
				}
				vehicle_model.setProperties(properties_list);
			}
			postData.setVehicle_model(vehicle_model);
			postData.setProvince_name(currentCar.getCarno_Province());
		}else{
			postData.setVehicle_model(null);
			postData.setProvince_name(null);
		}
		
		JsonUtil.toJson(postData);
		// The body is the JSON of postData, sent as application/json in UTF-8.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),JsonUtil.toJson(postData));
		Maybe<BaseBBSJava<BBSFeedTopicData>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getUnboxingList(body);
		RequestExecutor.execute(view, apiCall, callback);
	}
}
