/*
 * Name cache whose getKey returns the stored key itself, found by name.
 */
package app.ui.base2;

/**
 * 标识的缓存,
 * 
 * 
 * @param <T>
 */
public abstract class IdentityCache<T> extends BaseMapCache<T,T> {

	@Override
    public T getKey(String name) {
	    return mNameMap.get(name);
	}

}
