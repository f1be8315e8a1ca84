/*
 * Puts page under key1, then value1, value2 and value3 under key2, key3 and key4 in the caller's
 * map.
 */
package app.forum.api;

import java.util.HashMap;

public final class MapParams {
	
	public static void putIntParams(int page, HashMap<String, Object> params, 
									String key1, int value1, 
									String key2, int value2,
									String key3, int value3,
									String key4) {
		params.put(key1, page);
		params.put(key2, value1);
		params.put(key3, value2);
		params.put(key4, value3);
	}
}
