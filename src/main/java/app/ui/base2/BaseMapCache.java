/*
 * Abstract two-way map between keys of type T and names, kept in two concurrent maps that put
 * fills together; nameOf reads the key map and falls back to UNKNOWN_NAME, while containsName,
 * size and toString read the name map.
 */
package app.ui.base2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础的缓存
 * 
 * @param <T>
 */
public abstract class BaseMapCache<T, O> implements Cache<T, O> {

	/**
	 * Map<ID,NAME>
	 */
	public ConcurrentHashMap<T, String> mIdMap = new ConcurrentHashMap<T, String>(
			64);

	/**
	 * Map<NAME,ID>
	 */
	public ConcurrentHashMap<String, T> mNameMap = new ConcurrentHashMap<String, T>(
			64);

	@Override
	public boolean containsName(String name) {
		return mNameMap.containsKey(name);
	}

	@Override
	public String nameOf(T key) {
		if (mIdMap.containsKey(key)) {
			return mIdMap.get(key);
		} else {
			return UNKNOWN_NAME;
		}
	}

	@Override
	public void put(String key, T val) {
		mIdMap.put(val, key);
		mNameMap.put(key, val);
	}

	@Override
	public int size() {
		return mNameMap.size();
	}

	@Override
	public String toString() {
		return mNameMap.toString();
	};
}
