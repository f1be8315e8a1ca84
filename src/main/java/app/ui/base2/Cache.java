package app.ui.base2;

/**
 * 名字与项目之间的双向缓存
 * 
 * 
 * @param <T>
 */
public interface Cache<T,O> {
	/**
	 * Returned by nameOf for keys not in the cache; a real name equal to "unknown" cannot be told
	 * apart from a miss.
	 */
	public static final String UNKNOWN_NAME = "unknown";
	
	/**
	 * 通过T返回String表示
	 * @param key 参数
	 * @return 如果key存在返回返回对应的名字，否则返回unknown
	 */
	String nameOf(T key);
	/**
	 * 通过String的表示返回T
	 * @param name 名字
	 * @return 如果name存在返回对应的项目
	 */
	O getKey(String name);
	/**
	 * 判定是否包含名字
	 * @param name 名字
	 * @return 包含
	 */
	boolean containsName(String name);
	/**
	 * 设置两个参数的映射
	 * @param key 名字
	 * @param val 对应的项目
	 */
	void put(String key,T val);
	
	/**
	 * 返回缓存包含的项目
	 * @return 项目数
	 */
	int size();
	
}
