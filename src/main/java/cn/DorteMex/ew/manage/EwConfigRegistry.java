/*
 * Keeps two per-scene maps of WebViewPlusConfigEntity: cache entries rooted under
 * EwProductLoader.getBaseUrl(scene) and asset entries rooted under
 * EwProductLoader.getRootDir(scene). addCacheEntry and addAssetEntry each build a fresh entity
 * whose local path is that root plus "public" and a separator, and whose entry URL adds the
 * scene's entry file name. addProduct then fills a scene's asset entry, keyed by product name,
 * with the product's zip MD5 and folder last-modified time. The last-modified time is also stored
 * in CacheStore. The shared instance is created lazily on the first getInstance call.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.config.AppHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebViewPlusConfig管理类
 */

public class EwConfigRegistry {
	private static EwConfigRegistry instance;


	/** <key:场景  value:本地缓存实体类> */
	private ConcurrentHashMap<String,WebViewPlusConfigEntity> cacheEntries;//WebViewPlusConfig实例在内存里的缓存
	/** <key:场景  value:assets实体类> */
	private ConcurrentHashMap<String,WebViewPlusConfigEntity> assetEntries;


	/** ew_场景入口为index.html,其他为index.bundle */
	private String getEntryFileName(String scene) {
		// TextUtils.equals accepts null, so only the exact scene "ew_" gets "index.html". Any
		// other scene, for example "rn_" or null, gets "index.bundle".
		return TextUtils.equals(scene, "ew_") ? "index.html" : "index.bundle";
	}

	/** <String：场景  value:本地缓存实体类> */
	public ConcurrentHashMap<String, WebViewPlusConfigEntity> getCacheEntries() {
		return cacheEntries;
	}

	/** <key:场景  value:assets实体类> */
	public ConcurrentHashMap<String, WebViewPlusConfigEntity> getAssetEntries() {
		return assetEntries;
	}


	/**
	 * 单例返回实例对象
	 * @return
	 */
	public static EwConfigRegistry getInstance() {
		// The null check is repeated inside the class lock, so two threads racing on the first
		// call still create only one instance.
		if (instance == null) {
			synchronized (EwConfigRegistry.class) {
				if (instance == null) {
					instance = new EwConfigRegistry();
				}
			}
		}
		return instance;
	}

	public WebViewPlusConfigEntity getAssetEntry(String scene) {
		return assetEntries.get(scene);
	}


	/**
	 * 初始化Assets和Cache的Map
	 */
	public void initMaps() {
		// Existing maps and their contents are left alone, so calling this again never clears
		// registered scenes.
		if(cacheEntries == null){
			cacheEntries = new ConcurrentHashMap<>();
		}

		if(assetEntries == null){
			assetEntries = new ConcurrentHashMap<>();
		}
	}

	/**
	 * 给每个场景对应Map<String, EwProduct>创建并赋值
	 * @param scene 场景
	 */
	public void addCacheEntry(String scene){
		WebViewPlusConfigEntity entity = new WebViewPlusConfigEntity();
		if(cacheEntries == null){
			cacheEntries = new ConcurrentHashMap<>();
		}

		// For scene "ew_" the entry URL becomes this root followed by "index.html", while the
		// local path stays the root folder itself.
		String localRoot = EwProductLoader.getBaseUrl(scene) + "public" + File.separator;

		String indexLocalPath  = String.format("%s%s", localRoot, getEntryFileName(scene));
		entity.setLocalPath(localRoot);
		entity.setLocalPathUrl(indexLocalPath);
		entity.setConfigureMap(new HashMap<String, EwProduct>());
		// put replaces any earlier entry for the scene, including its configure map, with this
		// empty one.
		cacheEntries.put(scene, entity); // 放入对应场景
	}


	/***
	 * 给每个场景对应WebViewPlusConfigEntity创建并赋值
	 * @param scene 场景
	 */
	public void addAssetEntry(String scene){
		WebViewPlusConfigEntity entity = new WebViewPlusConfigEntity();
		if(assetEntries == null){
			assetEntries = new ConcurrentHashMap<>();
		}
		String localRoot = EwProductLoader.getRootDir(scene) + "public" + File.separator;
		String indexLocalPath  = String.format("%s%s", localRoot, getEntryFileName(scene));
		entity.setLocalPath(localRoot);
		entity.setLocalPathUrl(indexLocalPath);
		entity.setConfigureMap(new HashMap<String, EwProduct>());
		assetEntries.put(scene, entity); // 放入对应场景
		int size = assetEntries.size();
	}

	/**
	 * 记录product的zip md5和目录最后修改时间,并放入场景对应的assets实体类
	 * @param productPath  product所在目录
	 * @param ewProduct  entity中的Map<String, EwProduct>里Value,Key为product名称
	 * @param scene 场景
	 */
	public void addProduct(String productPath, EwProduct ewProduct, String scene){
		// A new asset entry is created only when the whole map is still null. Otherwise the scene
		// must already have an entry from addAssetEntry before this is called.
		if(assetEntries == null){
			addAssetEntry(scene);
		}

		WebViewPlusConfigEntity entity = assetEntries.get(scene);

		Map<String, EwProduct> configureMap = entity.getConfigureMap();

		// The zip file name comes from the hashCode of the URL stored for this scene and product.
		// The same URL therefore always points to the same zip under the config path.
		String url = CacheStore.getString(CacheStore.urlKey(scene,ewProduct.getName()));
		String zipPath = AppHolder.getInstance().getConfigPath() + url.hashCode() + ".zip";

		String md5 = LocalWebLoader.getFileMD5(new File(zipPath));
		ewProduct.setZipMd5(md5);
		long lastModified = LocalWebLoader.getFolderLastModified(new File(productPath));
		CacheStore.putLong(CacheStore.modifiedKey(scene,ewProduct.getName()),lastModified);
		ewProduct.setZipLastModified(lastModified);
		// The product name is the key, so a later product with the same name replaces the earlier
		// one.
		configureMap.put(ewProduct.getName(), ewProduct);
		entity.setConfigureMap(configureMap);
	}

}
