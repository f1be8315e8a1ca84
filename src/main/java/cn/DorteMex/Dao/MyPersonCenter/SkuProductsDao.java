/*
 * Sends a rule ID as RuleID through BaseDao's default params request, after clearing earlier
 * parameters and turning off toast and network-error display.
 */
package cn.DorteMex.Dao.MyPersonCenter;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

public class SkuProductsDao extends BaseDao {

	public SkuProductsDao(Context context) {
		super(context);
	}

	/**
	 * 按规则ID查询运营分类商品
	 */
	public void queryOperationCategoryProducts(String ruleID, Iresponse res) {
		params.removeAll();
		params.put("RuleID", ruleID);
		resetTaskFlags();
		requestAndQueue("/Prime/SelectOperationCategoryProductsByRuleID", false, false, res);
	}
}
