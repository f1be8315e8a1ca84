/*
 * Builds requests for the discovery screens: each public method clears the inherited params map,
 * fills it with one endpoint's keys and passes a server path to sendRequest or requestAndQueue,
 * and the caller's Iresponse receives the result. params and task are shared by every call on one
 * instance, so each method starts with params.removeAll() to keep keys from an earlier request out
 * of the next one. getDiscoveryByTypeAndId and getDiscoveryByType route a numeric tab type to one
 * of the list loaders, and loadMenus wraps getDiscoveryMenuBar for ResponseCallback users.
 */
package cn.DorteMex.Dao.NewFound;

import app.common.util.text.AppCommonUtils;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

public class DiscoveryDao extends BaseDao {

	public DiscoveryDao(Context context) {
		super(context);
	}

	public void getDiscoveryMenuBar(String userId,Iresponse res) {
		params.removeAll();
		params.put("userId", userId);
		sendRequest("/Discovery/SelectDiscoveryMenuBar", true,false, res);
	}

	/**
	 * 发现页菜单栏，结果以 ResponseCallback 回调
	 */
	public void loadMenus(String userId, final ResponseCallback callback) {
		// Adapts the callbacks: getRes forwards the response to onResponse and error calls
		// onFailure, so callback must not be null.
		getDiscoveryMenuBar(userId, new Iresponse() {
			@Override
			public void getRes(Response response) {
				callback.onResponse(response);
			}

			@Override
			public void error() {
				callback.onFailure();
			}
		});
	}

	public void getDiscoveryByType(int type,String pageIndex, String userId, String vehicleId,String categoryId,
			Iresponse res) {
		// Type 1 loads articles with a null category, 2 the home feed, 3 all questions with the
		// fixed category "3", and 6 shared images. Any other type matches no case, so no request
		// is sent and res is never called. For type 1 the categoryId argument fills
		// getArticlesByCategory's vehicleId slot.
		switch (type) {
		case 1:// 所有文章
			getArticlesByCategory(null, pageIndex, userId, categoryId, res);
			break;
		case 2:// 首页
			getHomeData(pageIndex, userId, vehicleId,res);
			break;
		case 3:// 所有问题 3
			getAllQuestions("3", pageIndex, vehicleId, userId, res);
			break;
		case 6:
			loadShareImages(pageIndex,res);
			break;
		}
	}

	private void loadShareImages(String pageIndex,
			Iresponse res) {
		params.removeAll();
		params.put("pageIndex", pageIndex);
		task.setShowLoading(false);
		task.setUseCache(false);
		sendRequest("/article/SelectShareImagesListAsync", false, false, res);
	}

	public void getDiscoveryByTypeAndId(int type,int id,String pageIndex,
			String userId, String vehicleId,String categoryId,
			Iresponse res) {
		// Only type 5 uses the id argument, turning it into text that is sent as categoryId; every
		// other type ignores id and goes through getDiscoveryByType.
		if(type == 5){
			// 类型 5 按传入的分类 id 查询文章
			getArticlesByCategory(AppCommonUtils.concat(id, ""), pageIndex, userId, categoryId, res);
		} else {
			getDiscoveryByType(type, pageIndex, userId, vehicleId,categoryId, res);
		}
	}
	
	public void getCarObjects(String userId, Iresponse res) {

		params.removeAll();
		params.put("userID", userId);
		requestAndQueue("/PriviRa/SelectCarObject.html", true,false, res);
	}

	// 首页
	public void getHomeData(String pageIndex, String userId, String vehicleId,
			Iresponse res) {
		params.removeAll();
		params.put("pageIndex", pageIndex);
		params.put("userId", userId);
		params.put("vehicleId", vehicleId);
		task.setShowLoading(false);
		task.setUseCache(false);
		sendRequest("/Discovery/SelectDiscoveryHomeDataVersion2", true,false, res);
	}

	// 汽车相关问题
	public void getQuestionsAboutCar(String vehicleId, String pageIndex, String pageSize,
			Iresponse res) {
		params.removeAll();
		params.put("vehicleId", vehicleId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		sendRequest("/Discovery/SelectQuestionAboutCar", true,false, res);
	}

	// 所有文章
	public void getArticlesByCategory(String categoryId, String pageIndex,
			String userId, String vehicleId, Iresponse res) {
		params.removeAll();
		params.put("categoryId", categoryId);
		params.put("pageIndex", pageIndex);
		params.put("userId", userId);
		// The value passed as vehicleId is sent under the key sortType, so this request carries no
		// vehicleId key.
		params.put("sortType", vehicleId);
		task.setShowLoading(false);
		task.setUseCache(false);
		sendRequest("/Discovery/SelectArticleByCategoryVersion2", true,false, res);

	}

	// 所有问题
	public void getAllQuestions(String categoryId, String pageIndex,
			String vehicleId, String userId, Iresponse res) {

		params.removeAll();
		params.put("categoryId", categoryId);
		params.put("pageIndex", pageIndex);
		params.put("userId", userId);
		params.put("vehicleId", vehicleId);
		task.setShowLoading(false);
		task.setUseCache(false);
		sendRequest("/Discovery/SelectDiscoveryAllQuestionsVersion2", true,false, res);
	}

	// 个人问答详情
	public void getMyQuestions(String userId, String pageNo, String size,
			Iresponse res) {

		params.removeAll();
		params.put("userId", userId);
		params.put("pageIndex", pageNo);
		params.put("pageSize", size);
		sendRequest("/Discovery/GetMyQAndA", true,false, res);
	}

	public void getRecommendTopics(Iresponse res) {
		params.removeAll();
		// The user id comes from UserUtil for this context rather than from an argument, and
		// resetTaskFlags stands in for the separate flag calls the list loaders make.
		params.put("userid", UserUtil.getInstance().getUserId(context));
		resetTaskFlags();
		sendRequest("/Discovery/SelectRecommandTopic", false,false, res);
	}

	// 判断是否显示提问入口
	public void getShowQuestionButtonState(Iresponse res) {
		params.removeAll();
		task.setShowLoading(false);
		requestAndQueue("/Configuration/GetIsShowQuestionButtonForDiscovery", true,false, res);
	}
	public void getAttentionQuestions(String uesrID,String pageIndex,Iresponse res) {
		
		params.removeAll();
		params.put("userId", uesrID);
		params.put("pageIndex", pageIndex);
		sendRequest("/Discovery/GetAttentionQuestionForQAndAHomePageNew",false,false, res);
	}

	public void getPopularAnswers(int pageIndex, Iresponse res) {
		params.removeAll();
		// pageIndex arrives as an int and is written as text through AppCommonUtils.putConcat
		// rather than params.put.
		AppCommonUtils.putConcat(pageIndex,"",params,"pageIndex");
		task.setUseCache(false);
		sendRequest("/Discovery/SelectPopularAnswersNew",false,false,res);
	}
}
