/*
 * Wraps a raw response object and reads typed fields from it, logging and swallowing most JSON
 * errors. The constructor only stores and logs the source, so parseJsonObject must be called
 * first. Until then the direct getters return null, false, INVALID_INT, an empty string or the
 * default. After parsing, the getters read from that one parsed object. The list, map and item
 * helpers pass it on to cn.DorteMex.ew.util.JsonWrapper and ListItem.parseFromJson.
 */
package cn.DorteMex.ew.bean;

import android.text.TextUtils;

import cn.DorteMex.ew.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {

	/**
	 * 该变量代表整型数字的无效值，如果某个字段的值与它一致，则代表本次没有正确获取到值
	 */
	public static final int INVALID_INT = Integer.MIN_VALUE;
	public static final int STATUS_OK = 1;

	/**
	 * Raw input; its toString() is the text that gets parsed and the text getRawString returns.
	 */
	private Object source = null;
	/**
	 * Set only by parseJsonObject; stays null before that call or when source is null.
	 */
	private JSONObject jsonObject;

	public JsonWrapper(Object source) {
		this.source = source;
		if (source != null)
			Logger.verbose(source.toString());
	}

	/**
	 * Parses source.toString() afresh on each call and replaces jsonObject. Throws JSONException
	 * if the text is not a JSON object. With a null source it returns null and jsonObject stays
	 * null.
	 */
	public JSONObject parseJsonObject() throws JSONException {
		if (source == null) {
			return null;
		}
		jsonObject = new JSONObject(source.toString());
		return jsonObject;
	}



	public ArrayList<String> getStringArray(String key) {
		// Returns null when the key is absent. If reading fails partway, the catch is empty, so
		// the list holds only the elements read before the error.
		if (jsonObject == null || !jsonObject.has(key))
			return null;
		ArrayList<String> strings = new ArrayList<String>();
		try {
			JSONArray jsonArray = jsonObject.getJSONArray(key);
			for (int i = 0; i < jsonArray.length(); i++) {
				strings.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {

		}

		return strings;
	}


	/**
	 * False for a missing key, for a non-boolean value, or before parsing; org.json also accepts
	 * the strings "true" and "false".
	 */
	public boolean getBoolean(String key) {
		if (jsonObject == null) {
			return false;
		}
		if (jsonObject.has(key)) {
			try {
				return jsonObject.getBoolean(key);
			} catch (JSONException e) {
				Logger.debug(e.getMessage(), e);
			}
		}
		return false;
	}

	/**
	 * 获取Code字段，没有时尝试小写的code
	 */
	public int getCode() {
		return getInt("Code");
	}

	public String getDecimalText(String key) {
		// The value goes through BigDecimal with two decimals, rounding half up: "3.145" gives
		// "3.15" and "2" gives "2.00". A missing, null or empty value gives "". Text that is not a
		// number makes the BigDecimal constructor throw.
		if (!TextUtils.isEmpty(getOptString(key))) {
			return String.valueOf(new BigDecimal(getOptString(key)).setScale(2, BigDecimal.ROUND_HALF_UP));
		} else {
			return "";
		}
	}

	/**
	 * Parses the nested object under key into the given item and returns that same instance. A
	 * missing key or a non-object value (caught JSONException) gives null.
	 */
	public <T extends ListItem> T getItem(String key, T item) {
		if (jsonObject == null) {
			return null;
		}
		if (!jsonObject.has(key)) {
			return null;
		}
		try {
			JSONObject object = jsonObject.getJSONObject(key);
			if (object == null) {
				return null;
			}
			if (item == null) {
				item = item.newObject();
			}
			item.parseFromJson(new cn.DorteMex.ew.util.JsonWrapper(object));

			return item;
		} catch (JSONException e) {
			Logger.debug(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Tries the exact key first and only then its lowercase form, so getInt("Code") reads "code"
	 * when "Code" is absent. If "Code" exists but is not numeric, the lowercase key is never
	 * tried. org.json coerces numeric strings such as "12".
	 */
	public int getInt(String key) {
		if (jsonObject == null) {
			return INVALID_INT;
		}
		if (jsonObject.has(key)) {
			try {
				return jsonObject.getInt(key);
			} catch (JSONException e) {
				Logger.debug(e.getMessage(), e);
				return INVALID_INT;
			}
		} else if (jsonObject.has(key.toLowerCase())) {
			try {
				return jsonObject.getInt(key.toLowerCase());
			} catch (JSONException e) {
				Logger.debug(e.getMessage(), e);
				return INVALID_INT;
			}
		}
		return INVALID_INT;
	}

	/**
	 * Unlike getInt, only the exact key is tried, with no lowercase fallback.
	 */
	public int getIntOrDefault(String key, int defaultValue) {
		if (jsonObject == null) {
			return defaultValue;
		}
		if (jsonObject.has(key)) {
			try {
				return jsonObject.getInt(key);
			} catch (JSONException e) {
				Logger.debug(e.getMessage(), e);
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public JSONArray getJsonArray(String key) {
		if (jsonObject == null) {
			return null;
		}
		if (jsonObject.has(key)) {
			JSONArray array = null;
			try {
				array = jsonObject.getJSONArray(key);
			} catch (JSONException e) {
				Logger.debug(e.getMessage(), e);
				array = null;
			}
			return array;
		}
		return null;
	}

	public JSONObject getJsonObject(String key) {
		if (jsonObject == null) {
			return null;
		}
		if (jsonObject.has(key)) {
			try {
				return jsonObject.getJSONObject(key);
			} catch (JSONException e) {
				Logger.debug(e.getMessage(), e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Passes the parsed object, which is still null before parseJsonObject, to the util
	 * JsonWrapper.
	 */
	public List<String> getStringList(String key) {
		return cn.DorteMex.ew.util.JsonWrapper.getStringList(jsonObject, key);
	}

	public <T extends ListItem> List<T> getItems(String key, T item) {
		return cn.DorteMex.ew.util.JsonWrapper.getItemList(jsonObject, key, item);
	}

	public Map<String, Object> getMap(String key) {
		// Builds a fresh util JsonWrapper around the parsed object on each call.
		return new cn.DorteMex.ew.util.JsonWrapper(jsonObject).getMapList(key);
	}

	public Map<String, Object> toMap(JSONObject object) {
		return cn.DorteMex.ew.util.JsonWrapper.toMap(object);
	}

	/**
	 * 获取Message字段
	 */
	public String getMessage() {
		return getOptString("Message");
	}

	/**
	 * Fills the item from this whole object rather than from a nested key, and returns the same
	 * item.
	 */
	public ListItem parseInto(ListItem item) {
		if (jsonObject == null) {
			return null;
		}

		item.parseFromJson(new cn.DorteMex.ew.util.JsonWrapper(jsonObject));
		return item;
	}

	public ListItem getNestedItem(String key, ListItem item) {
		if (jsonObject == null) {
			return null;
		}
		try {
			if (jsonObject.has(key)) {
				// Through getString a JSON null reads back as the text "null", so this check
				// treats an empty string and a null value alike as no item.
				if (!TextUtils.isEmpty(jsonObject.getString(key)) && !"null".equals(jsonObject.getString(key))) {
					item.parseFromJson(
							new cn.DorteMex.ew.util.JsonWrapper(jsonObject.getJSONObject(key)));
				} else {
					return null;
				}
				return item;
			} else {
				return null;
			}
		} catch (JSONException e) {
			Logger.debug(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Reads from the given parent instead of this wrapper's object, so it works without
	 * parseJsonObject. No empty or "null" check is made, so a non-object value ends in the catch
	 * and returns null.
	 */
	public ListItem getNestedItemFrom(String key, ListItem item, JSONObject parent) {
		if (parent == null) {
			return null;
		}
		try {
			if (parent.has(key)) {
				item.parseFromJson(new cn.DorteMex.ew.util.JsonWrapper(parent.getJSONObject(key)));
				return item;
			} else {
				return null;
			}
		} catch (JSONException e) {
			Logger.debug(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * The child wrapper is parsed before it is returned, so its getters work at once. Its nested
	 * object is serialized by toString and parsed again into a separate JSONObject.
	 */
	public JsonWrapper getWrapper(String key) {
		if (jsonObject == null) {
			return null;
		}


		if (jsonObject.has(key)) {
			try {
				JsonWrapper wrapper = new JsonWrapper(jsonObject.getJSONObject(key));
				wrapper.parseJsonObject();
				return wrapper;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	public String getRawString() {
		return source == null ? null : source.toString();
	}

	/**
	 * 获取status字段
	 */
	public String getStatus() {
		return getOptString("status");
	}

	/**
	 * isNull is true both for a missing key and for an explicit JSON null, so either case gives
	 * null. Numbers and booleans come back as their text.
	 */
	public String getOptString(String key) {
		if (jsonObject == null) {
			return null;
		}
		if (jsonObject.isNull(key)) {
			return null;
		} else {
			try {
				return jsonObject.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	public <T extends ListItem> T parseSelf(T item) {
		if (jsonObject == null) {
			return null;
		}

		item.parseFromJson(new cn.DorteMex.ew.util.JsonWrapper(jsonObject));
		return item;
	}

	public Boolean hasKey(String key) {
		return jsonObject != null && jsonObject.has(key);
	}

	/**
	 * Both checks read Code through getCode, so a code of 404 counts as both a client error and a
	 * failure.
	 */
	public boolean isClientError() {
		return getCode() == 422 || getCode() == 404;
	}

	public boolean isFailure() {
		return getCode() == -1 || getCode() == 404;
	}

	/**
	 * Only code 1 counts as success; the INVALID_INT returned for a missing code does not.
	 */
	public boolean isSuccess() {
		return getCode() == STATUS_OK;
	}
}
