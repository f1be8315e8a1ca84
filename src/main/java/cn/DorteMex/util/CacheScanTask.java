/*
 * Scans the cache manager's directory once, records each file's last-modified time, then sets the
 * manager's total byte size and file count from the scan.
 */
package cn.DorteMex.util;

import java.io.File;

class CacheScanTask implements Runnable {

	final THCache.CacheManager cacheManager;

	CacheScanTask(THCache.CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public void run() {
		File[] files = cacheManager.cacheDir.listFiles();
		// listFiles returns null when the directory is missing or unreadable, so the counters keep
		// their previous values.
		if (files != null) {
			int totalSize = 0;
			int fileCount = 0;
			for (File f : files) {
				totalSize += f.length();
				++fileCount;
				cacheManager.fileModifiedTimes.put(f, f.lastModified());
			}
			cacheManager.totalSize.set(totalSize);
			cacheManager.fileCount.set(fileCount);
		}
	}

}
