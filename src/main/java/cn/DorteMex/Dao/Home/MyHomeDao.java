/*
 * Queries built on BaseDao. Each one clears the shared params, fills that endpoint's keys, turns
 * off toast and network-error display, and sends a params request. Most go through
 * requestAndQueue; the general-suggest query uses requestAndCache instead.
 */
package cn.DorteMex.Dao.Home;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

public class MyHomeDao extends BaseDao {

	public MyHomeDao(Context context) {
		super(context);
	}

	/**
	 * Returns true without sending anything when vehicleid is null or empty, and false once the
	 * request is issued.
	 */
	public boolean queryPrimeTires(String tire_AspectRatio,
			String tire_Rim, String tire_Width, final String vehicleid,
			String specialPeltaVik, Iresponse response) {
		if (TextUtils.isEmpty(vehicleid)) {
			return true;
		}
		// removeAll drops keys left by an earlier query on this instance, since params is shared.
		params.removeAll();
		params.put("CP_Tire_AspectRatio", tire_AspectRatio);
		params.put("CP_Tire_Rim", tire_Rim);
		params.put("CP_Tire_Width", tire_Width);
		params.put("vehicleId", vehicleid);
		params.put("specialPeltaVik", specialPeltaVik);
		resetTaskFlags();
		requestAndQueue("/Prime/SelectPrimeTiresPrice", false, false, response);
		return false;
	}


	public void queryShanGouProducts(Iresponse response) {
		params.removeAll();
		// The count is fixed at four products.
		params.put("count", "4");
		resetTaskFlags();
		requestAndQueue("/Prime/SelectShanGouProducts", false, false, response);
	}

	public void queryWzHistory(String userid, String carno, Iresponse response) {
		params.removeAll();
		params.put("userid", userid);
		params.put("carno", carno);
		resetTaskFlags();
		requestAndQueue("/Search/SelectWzHistoryByUser", false, false, response);
	}

	public void queryCarMadeHeadlines(Iresponse response) {
		params.removeAll();
		resetTaskFlags();
		requestAndQueue("/Prime/GetCarMadeHeadlines", false, false,
				response);
	}

	public void queryGeneralSuggest(String userid, String vehicle,
			final Iresponse response) {
		params.removeAll();
		params.put("userId", userid);
		params.put("vehicle", vehicle);
		resetTaskFlags();
		requestAndCache("/apiNew/GetGeneralSuggest.html", false, false,
				response);
	}

	/**
	 * The name the home reminder card calls for queryGeneralSuggest.
	 */
	public void getMaintenanceRemind(String userid, String vehicle, Iresponse response) {
		queryGeneralSuggest(userid, vehicle, response);
	}
}
