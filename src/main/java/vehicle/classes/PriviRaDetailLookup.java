/*
 * Decides which routes carry a motorcycle vehicle class and keeps the app-wide class.
 * loadPageConfig builds a static whitelist of page paths from remote config or a bundled asset,
 * filtered by app version; isInWhiteList checks a router against it, and generateVehicleClass,
 * reached through the two setVehicleClassBy methods, returns the class to attach. While
 * allowedPaths is null or empty every check fails, so loadPageConfig must fill it first.
 */
package vehicle.classes;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.util.PrefsUtil;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import com.core.android.CoreApplication;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import motorcycle.VehicleClassPage;

public class PriviRaDetailLookup {
	public static final String TAG = "VehicleClassManager";
	/**
	 * One key names the bundle entry read here, the value the interceptor writes back into the
	 * bundle and Intent, and the preference saved in syncGlobalVehicleClass.
	 */
	public static String VEHICLE_CLASS_KEY = "vehicleClass";

	public static List<String> allowedPaths;
	public static String globalVehicleClass;

	public static void loadPageConfig() {
		String pageConfig = ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.MotorcyclePageConfig, "");
		if (TextUtils.isEmpty(pageConfig)) {
			pageConfig = AssetReader.readAssetText("motorcycle_page.json", CoreApplication.getInstance().getAssets());
		}
		if (!TextUtils.isEmpty(pageConfig)) {
			List<VehicleClassPage> list = JsonUtil.parseList(pageConfig, VehicleClassPage.class);
			// An empty parse leaves the previous allowedPaths in place; otherwise the list is
			// rebuilt from scratch.
			if (!list.isEmpty()) {
				allowedPaths = new ArrayList<>();
				for (VehicleClassPage path : list) {
					if (path != null && !TextUtils.isEmpty(path.getPath())) {
						// A path is kept only when the app version is known and compares at or
						// above its minimum, with a built-in default when the entry gives none.
						String localMinVersion = !TextUtils.isEmpty(path.getMinVersion()) ? path.getMinVersion() : "7.55.0";
						String appVersion = AppContextHolder.getAppVersionName();
						if (!TextUtils.isEmpty(appVersion) && JsonHelper.compareDottedNames(appVersion, localMinVersion) >= 0) {
							allowedPaths.add(path.getPath());
						}
					}
				}
			}
		}
		TextUtils.isEmpty("ensurePageList pageConfig=" + pageConfig);
	}

	@NonNull
	public static String trimPath(String router) {
		if (TextUtils.isEmpty(router)) return "";
		return router.replaceAll("", "")
				.replaceAll("", "").trim();
	}

	public static String generateVehicleClass(String router, Bundle bundle) {
		if (!isInWhiteList(router, bundle)) {
			TextUtils.isEmpty("generateVehicleClass 不在二轮车白名单 router=" + router);
			return "";
		}
		// Only reached for whitelisted routes; a bundle value of MOTORCYCLE or empty is kept, and
		// others are overwritten according to whether the link is external and to
		// globalVehicleClass.
		String vehicleClass = trimPath(bundle.getString(VEHICLE_CLASS_KEY));
		if (!TextUtils.equals(vehicleClass, "MOTORCYCLE") && !TextUtils.equals(vehicleClass, "")) {
			boolean isExternalLink = bundle.containsKey("isExternalLink") && bundle.getBoolean("isExternalLink", Boolean.FALSE);

			if (!isExternalLink) {
				vehicleClass = TextUtils.equals(globalVehicleClass, "MOTORCYCLE")
						? "" : "";
			} else {
				vehicleClass = "";
			}
		}
		TextUtils.isEmpty("generateVehicleClass router=" + router + " vehicleClass=" + vehicleClass);
		return vehicleClass;
	}

	public static PriviRaDetailModel getPriviRaModel(String vehicleClass) {
		if (TextUtils.equals(vehicleClass, "MOTORCYCLE")) {
			return ModelsManager.getInstance().getSecondaryCar();
		} else {
			return AppContextHolder.getPriviRa();
		}
	}

	public static String toHeaderValue(String vehicleClass) {
		// Any other value, including null or empty, maps to CAR.
		return TextUtils.equals(vehicleClass, "MOTORCYCLE") ? "MOTORCYCLE" : "CAR";
	}

	public static void reload() {
		loadPageConfig();
		// The whitelist is rebuilt before the global class is reset to empty and persisted.
		syncGlobalVehicleClass("");
	}

	public static boolean isInWhiteList(String router, @NonNull Bundle bundle) {
		if (TextUtils.isEmpty(router) || allowedPaths == null || allowedPaths.isEmpty()) return false;
		String data = router.trim();

		if (data.startsWith("/enhancedWebView")) {
			// 本地配置开放全部 /enhancedWebView 路由
			if (allowedPaths.contains("/enhancedWebView")) return true;

			// Bare route: the bundle url is appended, so "/enhancedWebView" with url u is matched
			// as "/enhancedWebView?url=u".
			if (TextUtils.equals(data, "/enhancedWebView")) {
				data += ("?url=" + bundle.getString("url"));
			} else if (data.startsWith("/enhancedWebView/")) {
				// Path form: "/enhancedWebView/p?x=1" drops its query and becomes
				// "/enhancedWebView?url=p".
				if (data.contains("?")) {
					data = data.substring(0, data.indexOf("?"));
				}
				data = data.replace("/enhancedWebView/", "/enhancedWebView?url=");
			}

			if (allowedPaths.contains(data)) return true;

		} else if (data.startsWith("/webView")) {
			// 本地配置开放全部 /webView 路由
			if (allowedPaths.contains("/webView")) return true;

			// Here the router itself is never matched; the target url, read from "url" or else
			// "Url", is compared without its query.
			String url = bundle.getString("url");
			if (TextUtils.isEmpty(url)) url = bundle.getString("Url");
			if (!TextUtils.isEmpty(url)) {
				if (url != null && url.contains("?")) {
					url = url.substring(0, url.indexOf("?"));
				}
				if (allowedPaths.contains(url)) return true;
			}

		} else {
			// Any other route must match a listed path exactly after trimming.
			return allowedPaths.contains(data);
		}

		return false;
	}

	public static void logRouter(String router) {
		TextUtils.isEmpty(router);
	}

	public static String setVehicleClassByPage(String router, @NonNull Bundle bundle) {
		TextUtils.isEmpty("setVehicleClassByPage--------router=" + router);
		return generateVehicleClass(router, bundle);
	}

	public static String setVehicleClassByRouter(String router, Uri uri, @NonNull Bundle bundle) {
		TextUtils.isEmpty("setVehicleClassByRouter--------router=" + router);
		// For the generic "/rn/page" route the Uri path stands in, so the whitelist sees the
		// actual page.
		if (TextUtils.equals(router, "/rn/page") && uri != null && !TextUtils.isEmpty(uri.getPath())) {
			router = uri.getPath();
		}
		return generateVehicleClass(router, bundle);
	}

	public static void syncGlobalVehicleClass(String vehicleClass) {
		TextUtils.isEmpty("syncGlobalVehicleClass vehicleClass=" + vehicleClass);
		globalVehicleClass = vehicleClass;
		PrefsUtil.putString(VEHICLE_CLASS_KEY, vehicleClass);
	}
}
