/*
 * Requests 花呗 product info by writing pid and money into the inherited jsonParams and sending it
 * with requestJsonAndHold; loadStageRates reaches the same request.
 */
package cn.DorteMex.Dao.huabei;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

import org.json.JSONException;

public class HubeiDao extends BaseDao {

    public HubeiDao(Context context) {
        super(context);
    }

    /**
     * 查询花呗商品信息
     */
    public void getProductInfo(String pid, String money, Iresponse res) {
        try {
            // Old values are removed first because putOpt skips a null value, so a null pid leaves
            // no pid key rather than an earlier one. A JSONException is only printed, and the
            // request is still sent.
            jsonParams.remove("pid");
            jsonParams.remove("money");
            jsonParams.putOpt("pid", pid);
            jsonParams.putOpt("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestJsonAndHold("/cashier/v1/huabei/product/info", true, false, res);
    }

    /**
     * The name the product page calls for getProductInfo: the 花呗 instalment rates of the product.
     */
    public void loadStageRates(String pid, String money, Iresponse res) {
        getProductInfo(pid, money, res);
    }
}
