/*
 * Measures and reports the size of the app's data directory, and hands a path from EwManager to
 * ZipUtils.deleteAllFiles for clearing. getCacheDir2 picks the root, getDirSize sums file lengths
 * under it recursively, and getCacheSizeReport lists each top-level child with its size.
 * reportDiskUsage combines the total and the per-child report into one performance_monitor event,
 * and the Async and InBackground variants run the same work on a new thread. Failures go to
 * DTReportAPI instead of being thrown.
 */
package cn.DorteMex.util;

import android.os.Build;
import android.text.TextUtils;

import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.EwManager;

public class DiskCacheUtil {

	/**
	 * Starts a new thread on each call and returns at once; clearCacheNow runs the same work on
	 * the caller's thread.
	 */
	public static void clearCacheInBackground() {
		new Thread(DiskCacheUtil::clearCache).start();
	}


	public static void clearCacheNow() {
		clearCache();
	}
	/**
	 * Converts bytes to megabytes with one decimal: 5,767,168 / 1024 / 1024 = 5.5, giving "5.5
	 * MB".
	 */
	public static String formatSize(long sizeInBytes) {
		return String.format("%.1f MB", sizeInBytes / 1024d / 1024d);
	}

	/**
	 * Produces "name:size," for each direct child of the data directory, e.g. "cache:5.5
	 * MB,files:0.0 MB,", with a trailing comma. A missing or unlistable directory yields an empty
	 * string.
	 */
	public static String getCacheSizeReport() {
		StringBuilder builder = new StringBuilder();
		try {
			File data = getCacheDir2();
			if (data != null) {
				if (data.exists() && data.isDirectory()) {
					File[] files = data.listFiles();
					if (null != files) {
						for (File f : files) {
							if (null != f) {
								builder.append(f.getName()).append(":").append(formatSize(getDirSize(f))).append(",");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e,null);
		}
		return builder.toString();
	}


	public static long getCacheSize() {
		long res = 0L;
		File data = getCacheDir2();
		if (data != null)
			res += getDirSize(data);
		return res;
	}

	/**
	 * On API 24 and above this uses getDataDir; below that it uses the parent of the cache
	 * directory, which is the app's data directory. Returns null if the lookup throws.
	 */
	public static File getCacheDir2() {
		File data = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				data = TuHuApplication.getInstance().getDataDir();
			} else {
				File cacheDir = TuHuApplication.getInstance().getCacheDir();
				if (null != cacheDir) {
					data = cacheDir.getParentFile();
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e,null);
		}
		return data;
	}

	/**
	 * Adds regular file lengths and recurses into subdirectories. A null or missing dir gives 0.
	 * If an exception occurs part way, it is reported and the size counted so far is returned.
	 */
	public static long getDirSize(File dir) {
		long size = 0L;
		if (null != dir) {
			try {
				if (dir.exists()) {
					File[] files = dir.listFiles();
					if (null != files) {
						for (File file : files) {
							if (file.isFile()) {
								size += file.length();
							} else if (file.isDirectory()) {
								size += getDirSize(file);
							}
						}
					}
				}
			} catch (Exception e) {
				DTReportAPI.reportException(e,null);
			}
		}
		return size;
	}

	/**
	 * Does nothing when EwManager returns an empty or null path; errors are reported, not thrown.
	 */
	public static void clearCache() {
		try {
			String tokenUrl = EwManager.getInstance().getTokenUrl();
			if (!TextUtils.isEmpty(tokenUrl)) {
				ZipUtils.deleteAllFiles(new File(tokenUrl));
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e,null);
		}
	}

	public static void reportDiskUsage() {
		JSONObject jsonObject = new JSONObject();
		try {
			long cacheSize = getCacheSize();
			double cacheSizeMb = (double) cacheSize / 1024d / 1024d;
			jsonObject.put("category", "diskSize");
			// duration carries whole megabytes, truncated, so 5.5 MB is sent as 5.
			jsonObject.put("duration", (long) (cacheSizeMb));
			jsonObject.put("content", getCacheSizeReport());
		} catch (JSONException e) {
			DTReportAPI.reportException(e,null);
		}
		// The event is tracked even when a JSONException stopped filling the object part way, so
		// some keys may be absent.
		EventTracker.getInstance().track2("performance_monitor", jsonObject);
	}

	public static void reportDiskUsageAsync() {
		new Thread(DiskCacheUtil::reportDiskUsage).start();;
	}
	public static void reportDiskUsageNow() {
		reportDiskUsage();
	}
}
