/*
 * Loads the list of CMS modules for the "my" tab. Cached JSON in preferences is parsed first, and
 * the bundled asset file is parsed only if the cache yields no modules. Each parse that succeeds
 * records its source in the static dataSource. loadCmsModulesAsync submits the same lookup to
 * ImageCacheHelper and stores the returned id in requestId. cacheCmsModules writes a response
 * under CACHE_KEY, and readCachedJson reads it back from there.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback3.DataSupplier;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.util.AssetReader;

import com.google.gson.Gson;

import app.core.support.AppContextHolder;

import com.google.gson.reflect.TypeToken;

import app.imagecache.ImageCacheHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的tab 页面 CMS 模版 加载相关逻辑
 */
public class MyCenterCmsModules {
	public static final String CACHE_KEY = "MyCenterCMSModuleList";
	/**
	 * Stays -1 until loadCmsModulesAsync has submitted a load.
	 */
	public static int requestId = -1;
	/**
	 * Stays "" until a parse returns a non-empty list. A failed parse does not reset it, so it
	 * keeps the source of the last success.
	 */
	public static String dataSource = "";

	public static List<CMSModuleEntity> getCmsModules() {
		// With nothing stored, the cached value is null, which parses to an empty list and sends
		// control to the asset file.
		List<CMSModuleEntity> cmsList = parseCmsModules(readCachedJson(), false);
		if (!cmsList.isEmpty()) {
			return cmsList;
		} else {
			String defaultJson = AssetReader.readText("my_center_cms_config.json", TuHuApplication.getInstance().getAssets());
			return parseCmsModules(defaultJson, true);
		}
	}

	@NonNull
	public static List<CMSModuleEntity> parseCmsModules(String json, boolean isDefault) {
		if (TextUtils.isEmpty(json)) return new ArrayList<>();
		Response<CMSModuleList> response = null;
		try {
			response = new Gson().fromJson(json, new TypeToken<Response<CMSModuleList>>() {
			}.getType());
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.getMessage();
		}
		// A JSON error, an unsuccessful response, missing data or a null or empty cmsList all end
		// in a new empty list, never null.
		if (response != null && response.isSuccessful() && response.getData() != null) {
			List<CMSModuleEntity> cmsList = response.getData().getCmsList();
			if (cmsList != null && !cmsList.isEmpty()) {
				dataSource = isDefault ? "default" : "cache";
				return cmsList;
			}
		}
		return new ArrayList<>();
	}

	/**
	 * 读取缓存数据
	 */
	public static String readCachedJson() {
		return PreferenceUtil.getString(AppContextHolder.getContext(), CACHE_KEY, null, PreferenceUtil.SP_KEY.MY_CENTER_DATA_CACHE);
	}

	public static void loadCmsModulesAsync() {
		requestId = ImageCacheHelper.submit(new DataSupplier<List<CMSModuleEntity>>() {
			@Override
			public List<CMSModuleEntity> supply() {
				return getCmsModules();
			}
		});
	}

	/**
	 * Serializes the same Response<CMSModuleList> type that parseCmsModules reads, so a stored
	 * value can be parsed back into modules.
	 */
	public static void cacheCmsModules(@NonNull Response<CMSModuleList> o) {
		String json = new Gson().toJson(o, new TypeToken<Response<CMSModuleList>>() {
		}.getType());
		PreferenceUtil.putString(AppContextHolder.getContext(), CACHE_KEY, json, PreferenceUtil.SP_KEY.MY_CENTER_DATA_CACHE);
	}
}
