/*
 * Loads bitmaps into ImageViews asynchronously through a memory LRU cache, a disk cache and file
 * decoding. display serves memory hits at once; on a miss it queues a LoadTask and messages a
 * handler on a dedicated looper thread, which takes one of MAX_TASKS permits, pops the newest task
 * and runs it on loadExecutor. The task reads the disk cache or decodes and hands the bitmap to
 * diskExecutor for a PNG write, caches it in memory, and sends the result to uiHandler, which sets
 * it only if the view's tag still equals the url.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import cache.DiskCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 一个异步的图片加载类
 * 
 * 
 */
public class ImageLoader2 {

	/**
	 * Limits concurrent loads: the loader handler acquires one permit per message and
	 * doInBackground releases it once a bitmap is obtained, so at most MAX_TASKS tasks are in that
	 * stretch at once.
	 */
	public volatile Semaphore taskPermits;

	public class LoadResult {
		public String url;
		public ImageView view;
		public Bitmap bitmap;
	}

	public static final int MAX_TASKS = 10;
	/**
	 * PNG is lossless, so Bitmap.compress ignores COMPRESS_QUALITY for this format.
	 */
	public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
	public static final int COMPRESS_QUALITY = 80;

	public static ImageLoader2 instance;
	public static final Executor loadExecutor = Executors
			.newFixedThreadPool(MAX_TASKS);
	public static final Executor diskExecutor = Executors
			.newFixedThreadPool(MAX_TASKS);

	/**
	 * Created on loaderThread after Looper.prepare, so it stays null until that thread runs;
	 * enqueueTask waits on loaderReady in that case.
	 */
	public Handler loaderHandler;
	/**
	 * Touched only through the synchronized enqueueTask and pollTask; tasks are appended at the
	 * end and taken from the end, so the newest request loads first.
	 */
	public LinkedList<LoadTask> pendingTasks;
	/**
	 * Last size passed to display; each LoadTask copies it when constructed.
	 */
	public int requestSize;
	public LruCache<String, Bitmap> memoryCache;

	public DiskCache diskCache = null;

	public Thread loaderThread;

	public volatile Semaphore loaderReady = new Semaphore(0);

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * first calls init; that thread must have a looper or construction throws.
	 */
	public Handler uiHandler;

	public synchronized static ImageLoader2 getInstance() {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		return instance;
	}

	public ImageLoader2() {
		init();
	}

	/**
	 * 从磁盘获取图片
	 */
	public final Bitmap loadFromDisk(String url) {
		// Returns null when the disk cache failed to open, has no entry, or reading fails; the key
		// is the same hex form of the url that DiskWriteTask writes under.
		Bitmap bitmap = null;
		if (diskCache == null) {
			return bitmap;
		}
		try {
			String key = DensityUtil.toHexString(url);
			DiskCache.Snapshot snapshot = diskCache.get(key);
			if (snapshot != null) {
				try {
					bitmap = BitmapFactory.decodeStream(snapshot.streams[0]);
				} finally {
					snapshot.streams[0].close();
				}
			}
		} catch (IOException e) {
			DTReportAPI.reportException(e, null);
			e.getMessage();
		}
		return bitmap;
	}

	public class LoadTask extends AsyncTask<Integer, Object, Bitmap> {
		public final String url;
		public final WeakReference<ImageView> viewRef;
		/**
		 * Field initializers run at construction, so the task keeps the requestSize current when
		 * display created it.
		 */
		public final int size = requestSize;

		public LoadTask(String url, ImageView imageView) {
			if (imageView == null || url == null) {
				throw new IllegalArgumentException("args may not be null");
			}
			this.url = url;
			viewRef = new WeakReference<ImageView>(imageView);
		}

		@Override
		public Bitmap doInBackground(Integer... params) {
			// params carry width then height, both set to size by the loader handler; a disk hit
			// skips decoding and the write-back.
			Bitmap bitmap = loadFromDisk(url);
			if (bitmap == null) {
				bitmap = decodeSampled(url, params[0], params[1]);
				// 这里开启磁盘保存的线程
				diskExecutor.execute(new DiskWriteTask(url, bitmap));
			}
			// Frees the permit before caching so the loader handler can start the next queued
			// task.
			taskPermits.release();
			cacheBitmap(url, bitmap);
			// Read back from the memory cache; cacheBitmap skips a null bitmap, so a failed decode
			// yields null here.
			bitmap = getFromMemory(url);
			return bitmap;
		}

		@Override
		public void onPostExecute(Bitmap result) {
			LoadResult loadResult = new LoadResult();
			loadResult.bitmap = result;
			loadResult.view = viewRef.get();
			loadResult.url = url;
			Message msg = Message.obtain();
			msg.obj = loadResult;
			uiHandler.sendMessage(msg);
		}

		@Override
		public void onCancelled(Bitmap result) {

		}

	}

	/**
	 * Passed to diskExecutor as a Runnable, so run executes on a pool thread and the Thread itself
	 * is never started.
	 */
	public class DiskWriteTask extends Thread {
		public String url;
		public Bitmap bitmap;

		public DiskWriteTask(String url, Bitmap bitmap) {
			this.url = url;
			this.bitmap = bitmap;
		}

		@Override
		public void run() {
			if (diskCache == null) {
				return;
			}
			try {
				String key = DensityUtil.toHexString(url);
				DiskCache.Editor editor = diskCache.edit(key);
				if (editor != null) {
					OutputStream out = editor.newOutputStream(0);
					try {
						// compressBitmap returns false when nothing was written, so the edit is
						// aborted.
						boolean succ = compressBitmap(bitmap, out);
						if (succ) {
							editor.commit();
						} else {
							editor.abort();
						}
					} catch (IOException e) {
						// Aborts the edit before rethrowing to the outer catch, which reports it;
						// the finally block closes the stream in every path.
						editor.abort();
						throw e;
					} finally {
						out.close();
					}
				}
				diskCache.flush();
			} catch (IOException e) {
				DTReportAPI.reportException(e, null);
				e.getMessage();
			}

		}
	}

	/**
	 * 压缩图片
	 */
	public final boolean compressBitmap(Bitmap bitmap, OutputStream os) {

		// A null bitmap from a failed decode returns false here, so the disk edit is aborted.
		if (bitmap != null && os != null) {
			return bitmap.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, os);
		}
		return false;
	}

	/**
	 * 计算合适的采样率
	 * 
	 * @param options
	 * @param reqWidth
	 * @return
	 */
	public final int calculateSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Takes the larger rounded ratio of image to requested size, e.g. 1600x1200 for 400x400
		// gives round(4.0)=4 and round(3.0)=3, so 4; an image within both bounds stays at 1, and a
		// zero request gives Math.round(Infinity), Integer.MAX_VALUE.
		int width = options.outWidth;
		int height = options.outHeight;
		int sampleSize = 1;
		if (width > reqWidth || height > reqHeight) {
			int widthProportion = Math.round(width * 1.f / reqWidth);
			int heightProportion = Math.round(height * 1.f / reqHeight);
			sampleSize = Math.max(widthProportion, heightProportion);
		}
		return sampleSize;
	}

	public void clearMemoryCache() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	public final Bitmap decodeSampled(String pathName, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the dimensions, so calculateSampleSize can set inSampleSize before
		// the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

	/**
	 * 显示指定地址的图片：内存中已有则直接显示，否则交给加载线程处理
	 * 
	 * 
	 * @param url
	 * @param size
	 */
	public void display(String url, ImageView imageView, int size, int square) {
		if (TextUtils.isEmpty(url) || imageView == null) {
			throw new IllegalArgumentException("args may not be null");
		}
		// requestSize is one shared field; each task copies it when created, so a later display
		// call does not change the size of tasks already waiting.
		requestSize = size;
		// Tagging the view with the url lets uiHandler drop results for a view since reused for
		// another url.
		imageView.setTag(url);
		Bitmap bitmap = getFromMemory(url);
		if (bitmap == null) {
			enqueueTask(new LoadTask(url, imageView));
		} else {
			LoadResult loadResult = new LoadResult();
			loadResult.bitmap = bitmap;
			loadResult.view = imageView;
			loadResult.url = url;
			Message msg = Message.obtain();
			msg.obj = loadResult;
			uiHandler.sendMessage(msg);
		}
	}

	public final Bitmap getFromMemory(String url) {
		return memoryCache.get(url);
	}

	public final void cacheBitmap(String url, Bitmap result) {
		if (TextUtils.isEmpty(url) || result == null) {
			return;
		}
		memoryCache.put(url, result);
	}

	public final synchronized LoadTask pollTask() {
		// Each message from enqueueTask matches one added task, so each message removes one task.
		return pendingTasks.removeLast();
	}

	public final synchronized void enqueueTask(LoadTask task) {
		try {
			// 请确保handler已经初始化
			if (loaderHandler == null) {
				// Blocks the caller, while holding this object's lock, until the loader thread has
				// created its handler.
				loaderReady.acquire();
			}
		} catch (InterruptedException e) {
			DTReportAPI.reportException(e, null);
		}
		pendingTasks.add(task);
		loaderHandler.sendEmptyMessage(0);
	}

	public final void init() {
		initMemoryCache();
		initDiskCache();
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				LoadResult result = (LoadResult) msg.obj;
				String url = result.url;
				ImageView imageView = result.view;
				Bitmap bitmap = result.bitmap;
				if (imageView != null && bitmap != null
						&& !TextUtils.isEmpty(url)
						&& url.equals(imageView.getTag().toString())) {
					imageView.setImageBitmap(bitmap);
				}
			};
		};
		loaderThread = new Thread() {
			public void run() {
				Looper.prepare();
				loaderHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 请求一个信号量
						try {
							// Blocks the loader thread while MAX_TASKS loads hold permits; later
							// messages wait in its queue until one is released.
							taskPermits.acquire();
						} catch (InterruptedException e) {
							DTReportAPI.reportException(e, null);
						}
						LoadTask task = pollTask();
						if (task != null) {
							task.executeOnExecutor(loadExecutor, task.size,
									task.size);
						}
					}
				};
				// Signals enqueueTask only after loaderHandler is assigned.
				loaderReady.release();
				Looper.loop();
			}
		};
		loaderThread.start();
		pendingTasks = new LinkedList<LoadTask>();
		taskPermits = new Semaphore(MAX_TASKS);
	}

	public final void initDiskCache() {
		try {

			File diskCacheDir = StorageUtil.getCacheFile(
					TuHuApplication.getInstance(), "images");
			if (!diskCacheDir.exists()) {
				diskCacheDir.mkdirs();
			}
			// Opens with the app version, one value per entry and a 15 MB limit; if opening
			// throws, diskCache stays null and both disk paths are skipped.
			diskCache = DiskCache.open(
					diskCacheDir,
					DensityUtil.getAppVersion(TuHuApplication.getInstance()),
					1, 15 * 1024 * 1024 /* 设置15M作为磁盘缓存 */);
		} catch (IOException e) {
			DTReportAPI.reportException(e, null);
			e.getMessage();
		}
	}

	public void initMemoryCache() {
		// 如果先前有cache，就清理
		if (memoryCache != null) {
			try {
				clearMemoryCache();
			} catch (Throwable e) {
				DTReportAPI.reportException(e, null);
			}
		}
		// 使用最大可用内存值的1/8作为缓存的大小，可以根据应用自行调整
		int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			public int sizeOf(String key, Bitmap value) {
				// Entries are weighed in bytes to match cacheSize, e.g. a 100x100 ARGB_8888 bitmap
				// counts 400 x 100 = 40000.
				if (value == null) {
					return 0;
				}
				// 在每次存入缓存的时候调用
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

}
