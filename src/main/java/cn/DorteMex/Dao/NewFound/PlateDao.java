/*
 * Sends the board requests, listing the child categories of a parent and following or unfollowing
 * one. Both clear the inherited params, write int arguments as text with putConcat and turn off
 * the task cache before calling sendRequest.
 */
package cn.DorteMex.Dao.NewFound;

import app.common.util.text.AppCommonUtils;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

public class PlateDao extends BaseDao{

	public PlateDao(Context context) {
		super(context);
	}
	
	//获取版块列表
	public void getCategoriesByParent(String userId,int cid,Iresponse res) {
		params.removeAll();
		params.put("userId",userId);
		AppCommonUtils.putConcat(cid,"",params,"parentCategoryId");
		task.setUseCache(false);
		sendRequest("/Discovery/SelectCategoryByParentId",true,false, res);
	}

	//关注/取消关注
	public void attentionCategory(String userId, int categoryId, int flag, int type,Iresponse res) {
		params.removeAll();
		params.put("userId",userId);
		AppCommonUtils.putConcat(categoryId, "", params, "categoryId");
		// flag is sent as isAttention and type as categoryType.
		AppCommonUtils.putConcat(flag, "", params, "isAttention");
		AppCommonUtils.putConcat(type, "", params, "categoryType");
		task.setUseCache(false);
		sendRequest("/Discovery/AttentionCategory", true,false, res);
	}
}
