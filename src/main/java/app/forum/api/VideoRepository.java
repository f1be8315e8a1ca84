/*
 * Loads video topic data from BBSService instance 13: topic detail through RequestExecutor.execute
 * with the view, and a video list whose raw Maybe is composed with
 * RxLifecycleUtil.BindMaybeTransformer built from the view. The list request carries two sets of
 * location, one read from LocationPrefs and one from LocationHelper.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSPostVideoListModel;
import cn.DorteMex.Activity.forum.model.BBSVideoListEntity;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.RxLifecycleUtil;

import com.core.android.CoreApplication;

import java.util.ArrayList;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;
import app.core.support.AppContextHolder;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class VideoRepository {
	public CommonLifecycleProvider<CommonViewEvent> view;
	public VideoRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}
	
	public void loadTopicDetail(String topicId, final BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>> mTopicDetailHttpCallBack) {
		// Same request as TopicRepository.loadTopicDetail; a null topicId is sent as the text
		// "null".
		Maybe<BaseBBST<TopicDetailInfo>> topicDetailInfoApiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getTopicDetailVideo(topicId + "");
		RequestExecutor.execute(view, topicDetailInfoApiCall, mTopicDetailHttpCallBack);
	}

	// 获得视频列表
	public void loadVideoList(String topicId, int page, final BaseBBSMaybeObserver<BBSVideoListEntity> mVideoListHttpCallBack) {
		BBSPostVideoListModel model = new BBSPostVideoListModel();
		// The given topic id is the only entry passed to setExcptiveTopicIds, and pages hold ten
		// items.
		ArrayList<String> list = new ArrayList<>();
		list.add(topicId);
		model.setExcptiveTopicIds(list);
		model.setPageIndex(page);
		model.setPageSize(10);
		// The city id, city and province read from LocationPrefs default to ""; the LocationHelper
		// district, city and province fill the location fields.
		String cityId = LocationPrefs.getCityId(AppContextHolder.getContext().getApplicationContext(), "");
		String cityName = LocationPrefs.getPc(CoreApplication.getInstance().getApplicationContext(), "");
		String provinceName = LocationPrefs.getPp(CoreApplication.getInstance().getApplicationContext(), "");
		String lpId = LocationHelper.getDistrict();
		String lpc = LocationHelper.city;
		String lpp = LocationHelper.province;
		
		// Each of the six values passes through TextUtil.nullIfEmpty before it is set,
		// LocationHelper values into the location fields and LocationPrefs values into the plain
		// ones.
		model.setLocationCityId(TextUtil.nullIfEmpty(lpId));
		model.setLocationCityName(TextUtil.nullIfEmpty(lpc));
		model.setLocationProvinceName(TextUtil.nullIfEmpty(lpp));
		model.setCityId(TextUtil.nullIfEmpty(cityId));
		model.setCityName(TextUtil.nullIfEmpty(cityName));
		model.setProvinceName(TextUtil.nullIfEmpty(provinceName));
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(model));
		Maybe apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getVideoList(body);
		apiCall.compose(new RxLifecycleUtil.BindMaybeTransformer(view)).subscribe(mVideoListHttpCallBack);
	}
}
