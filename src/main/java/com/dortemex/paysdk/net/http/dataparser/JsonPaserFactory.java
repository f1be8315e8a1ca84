/*
 * Builds a response entity from a JSON string: type 1 creates Users, and any other type returns
 * null. It copies the error, login and timestamp fields first, then runs the entity's own paser
 * only when no error was reported.
 */
package com.dortemex.paysdk.net.http.dataparser;

import com.dortemex.paysdk.model.Users;

import org.json.JSONObject;

/**
 * json解析工厂
 */
public class JsonPaserFactory {
	
	/**
	 * 同步解析单个对象
	 */
	public static synchronized BaseEntity paserObj(String jsonStr, int type) {
		BaseEntity entity = null;
		if (type == 1) {
			entity = new Users();
		}
		try {
			if (entity != null) {
				JSONObject dataObj = new JSONObject(jsonStr);
				setErr(dataObj, entity);
				entity.is_login = dataObj.optInt("is_login");
				if(dataObj.has("crt")){
					entity.crt = dataObj.optLong("crt");
				}
					
				// An error object with empty text still makes err non-null, so paser is skipped.
				if (entity.err == null && !isNull(dataObj)) {
					entity.paser(dataObj);
				}
			}
		} catch (Exception e) {
			// Malformed JSON ends here with a fixed message and code.
			entity.err = "数据解析错误";
			entity.err_id ="20001";
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * 设置错误信息
	 */
	private static void setErr(JSONObject source, BaseEntity user) {
		JSONObject data = source.optJSONObject("error");
		if (data != null) {
			user.err = data.optString("text", "");
			user.err_id = data.optString("id", "");
		}
	}
	
	private static boolean isNull(JSONObject source) {
		if (source == null) {
			return false;
		}
		return "{}".equals(source.toString()) || "[]".equals(source.toString());
	}
}
