/*
 * Forwards page views and events to a TrackingService, tagging each with the current page name
 * kept in the static pageName. Every tracking and page call does nothing until start sets started.
 * The changePage and showPage methods report a move from the old page to the new one and then
 * update pageName. lastBundle holds the last page's bundle, so showPage can skip exact repeats.
 * destroy drops the client and the singleton, so the next getInstance builds a new, unstarted
 * manager, while the static pageName carries over.
 */
package tracking;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.util.LogUtil2;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tracking.data.Condition;
import tracking.data.InitTrackInfo;
import tracking.observer.DefaultLongObserver;
import tracking.upload.TrackingReporter;
import tracking.upload.TrackingService;

/**
 * 埋点管理
 */

public class TrackingManager {
	private final String logPrefix = "Tracking ";
	private static volatile TrackingManager instance;
	/**
	 * Gates all tracking calls; start and setStarted change it.
	 */
	private boolean started = false;//是否启动过

	/**
	 * Set to null by destroy; most methods check it before use.
	 */
	private TrackingService client;
	/**
	 * Static and public, so it starts empty, is shared by all instances and survives destroy.
	 */
	public static String pageName = "";

	/**
	 * Bundle of the last reported page, compared by showPage; each page change clears it before it
	 * may be set again.
	 */
	private static Bundle lastBundle;

	public static void clearLastBundle() {
		lastBundle = null;
	}

	private TrackingManager() {
		client = new TrackingReporter();
	}

	/**
	 * A shallow check: both bundles must have the same size, and each key of a must map in b to a
	 * value that equals it. A null value matches only when b has the key. For example, {x:null}
	 * against {y:null} gives false, because b lacks x. Array values compare by identity, and a
	 * thrown NPE or ClassCastException counts as not equal.
	 */
	public static boolean isBundleEqual(Bundle a, Bundle b) {
		if (a == b) return true;
		if (a == null || b == null) return false;
		if (a.size() != b.size()) return false;
		try {
			for (String key : a.keySet()) {
				Object valueA = a.get(key);
				Object valueB = b.get(key);
				if (valueA == null) {
					if (valueB == null && b.containsKey(key)) {
						continue;
					} else {
						return false;
					}
				} else {
					if (!valueA.equals(valueB)) {
						return false;
					}
				}
			}
		} catch (NullPointerException | ClassCastException e) {
			return false;
		}
		return true;
	}

	public static TrackingManager getInstance() {
		if (instance == null) {
			synchronized (TrackingManager.class) {
				if (instance == null) {
					instance = new TrackingManager();
				}
			}
		}
		return instance;
	}


	/**
	 * 外部显式传入页面名称
	 */
	public void trackPageStart(String pageName) {
		// The parameter shadows the static field; the static current page is sent as the source
		// and the field is not updated.
		if (client != null && isStarted()) {
			client.eventWithName(TrackingManager.pageName, pageName);
		}
	}


	/**
	 * 埋点
	 */
	public void trackEvent(String event, Bundle bundle) {
		if (client != null && isStarted()) {
			client.eventWithBundleSimple(pageName, event, bundle);
		}
	}

	/**
	 * 带type类型
	 */
	public void trackEventWithType(String event, Bundle bundle, String type) {
		if (client != null && isStarted()) {
			client.eventWithBundle(pageName, event, bundle, type);
		}
	}

	/**
	 * json 类型的事件
	 */
	public void trackJsonEvent(String event, JSONObject jsonObject) {
		if (client != null && isStarted()) {
			client.eventWithFastJsonSimple(pageName, event, jsonObject);
		}
	}

	/**
	 * 带type 类型的 json 事件
	 */
	public void trackJsonEventWithType(String event, JSONObject jsonObject, String type) {
		if (client != null && isStarted()) {
			client.eventWithFastJson(pageName, event, jsonObject, type);
		}
	}

	/**
	 * 点击
	 */
	public void trackClick(String event, String equipment) {
		if (client != null && isStarted()) {
			client.eventWithStringExtra(pageName, event, equipment, null);
		}
	}

	/**
	 * 点击事件&扩展信息字段
	 */
	public void trackClickWithExtra(String event, String equipment, String extra) {
		if (client != null && isStarted()) {
			client.eventWithStringExtra(pageName, event, equipment, extra);
		}
	}

	/**
	 * org.json 类型的事件
	 */
	public void trackOrderEvent(String event, org.json.JSONObject jsonObject) {
		if (client != null && isStarted()) {
			client.eventWithJson(pageName, event, jsonObject);
		}
	}

	public void trackOrderEventWithType(String event, org.json.JSONObject jsonObject, String type) {
		if (client != null && isStarted()) {
			client.eventWithJsonExtra(pageName, event, jsonObject, type);
		}
	}


	public void changePage(String next) {
		// Skips empty names and repeats: with pageName "home", changePage("home") sends nothing.
		if (client != null && isStarted() && !TextUtils.isEmpty(next) && !TextUtils.equals(next, pageName)) {
			clearLastBundle();
			client.pageView(pageName, next);
			pageName = next;
		}
	}


	public void changePageWithBundle(String next, Bundle bundle) {
		if (client != null && isStarted() && !TextUtils.isEmpty(next) && !TextUtils.equals(next, pageName)) {
			clearLastBundle();
			client.pageViewWithBundle(pageName, next, bundle);
			pageName = next;
			// Stored so a later showPage with the same page and an equal bundle is filtered out.
			lastBundle = bundle;
		}
	}

	public void changePageWithJson(String next, JSONObject jsonObject) {
		// Unlike changePage, there is no same-page check, so a repeat of the current page is
		// reported again.
		if (client != null && !TextUtils.isEmpty(next) && isStarted()) {
			clearLastBundle();
			client.pageViewWithFastJson(pageName, next, jsonObject);
			pageName = next;
		}
	}

	public void changePageWithType(String next, String type) {
		// Also has no same-page check.
		if (client != null && isStarted() && !TextUtils.isEmpty(next)) {
			clearLastBundle();
			client.pageViewWithString(pageName, next, type);
			pageName = next;
		}

	}

	public void changePageWithJsonType(String next, org.json.JSONObject data) {
		if (client != null && !TextUtils.isEmpty(next) && isStarted()) {
			clearLastBundle();
			client.pageViewWithJson(pageName, next, data);
			pageName = next;
		}
	}

	/**
	 * 与changePageWithBundle不同：页面名与上个页面相同但Bundle有变化时不会被过滤掉
	 *
	 * @param pageName 页面
	 * @param bundle   参数
	 */
	public void showPage(String pageName, Bundle bundle) {
		// Sends when the page name or the bundle differs: on "detail" with {id:1},
		// showPage("detail",{id:2}) is sent, and a second call with {id:2} is skipped.
		if (client != null && isStarted() && !TextUtils.isEmpty(pageName) && (!TextUtils.equals(pageName, TrackingManager.pageName) || !isBundleEqual(bundle, lastBundle))) {
			clearLastBundle();
			client.pageViewWithBundle(TrackingManager.pageName, pageName, bundle);
			TrackingManager.pageName = pageName;
			lastBundle = bundle;
		}
	}

    /**
     * 显示页面，是否首次浏览
     * @param pageName 页面
     * @param bundle 参数
     * @param isFirstAppear 是否首次
     */
    public void showPageFirstAppear(String pageName, Bundle bundle, boolean isFirstAppear) {
        if (client != null && isStarted() && !TextUtils.isEmpty(pageName) &&
                (!TextUtils.equals(pageName, TrackingManager.pageName) || !isBundleEqual(bundle, lastBundle))) {
            clearLastBundle();
            Bundle pageBundle = bundle;
            // A null bundle gets a fresh one so the flag can still be sent; a non-null bundle from
            // the caller gets the flag written into it.
            if (pageBundle == null) {
                pageBundle = new Bundle();
            }
            pageBundle.putBoolean("isFirstAppear", isFirstAppear);
            client.pageViewWithBundle(TrackingManager.pageName, pageName, pageBundle);
            TrackingManager.pageName = pageName;
            // Keeps the caller's bundle, or null, not the substitute, so a later call with a null
            // bundle and the same page is still filtered out.
            lastBundle = bundle;
        }
    }

	/**
	 * 启动埋点服务
	 */
	public void start() {
		started = true;
		// The flag is set before the fetch, so tracking calls pass the gate at once.
		client.fetchCondition();
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * 销毁SDK
	 */
	public void destroy() {
		if (client != null) {
			try {
				// Failures deleting the conditions are logged and do not stop the rest of
				// teardown.
				Condition.deletaAllCondition();
			} catch (Exception e) {
				LogUtil2.infoWithThrowable("Tracking onDestroy", e);
			}
			client.onDestroy();
			client = null;
			// The next getInstance creates a new manager with started false.
			instance = null;
		}
	}

	/**
	 * Builds a one-item list holding a clone of a fresh InitTrackInfo, and uploads it as "pv" JSON
	 * on an io thread five seconds later.
	 */
	public void postInitTrackInfo() {
		final List<Object> items = new ArrayList<>();
		InitTrackInfo trackInfo = new InitTrackInfo("");
		items.add(trackInfo.clone());
		LogUtil2.info("Tracking postInitTrackInfo pv data=" + new Gson().toJson(items));
		Observable.timer(5, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new DefaultLongObserver() {
					@Override
					public void onNext(Long aLong) {
						// Reads the client when the timer fires, so a destroy within the five
						// seconds cancels the upload.
						TrackingService current = client;
						if (current != null) {
							LogUtil2.info("Tracking pv isok=" + current.upload("pv", new Gson().toJson(items)));
						}
					}
				});
	}

	//上传暂停时重新开始上传
	public void restart() {
		LogUtil2.info("Tracking restart");
		// Uploads are resumed through multiple only when the client reports that the network
		// paused them.
		if (client.isNetworkPaused()) {
			LogUtil2.info("Tracking 网络重连重新开始上传");
			client.multiple();
		}
	}

	public void setStarted(boolean started) {
		this.started = started;
	}
}
