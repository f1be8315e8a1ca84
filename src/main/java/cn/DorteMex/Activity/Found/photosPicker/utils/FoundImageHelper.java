/*
 * Loads local image files into ImageViews through two cache levels: an in-memory LruCache and a
 * DiskLruCache in the app's "images" cache directory. display serves memory hits at once;
 * otherwise it queues a BitmapLoadTask, and a dedicated looper thread picks the newest queued task
 * and runs it on loadExecutor once one of ten semaphore permits is free. The task reads the disk
 * cache, or decodes a subsampled bitmap from the file and writes it to disk on diskCacheExecutor,
 * then caches it in memory. Every result goes to mainHandler, which sets it only if the view's tag
 * still equals the path. The target size is one shared field, set by the latest display call.
 */
package cn.DorteMex.Activity.Found.photosPicker.utils;

import app.support.util.helper.ApiHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import cn.DorteMex.Activity.Found.io.DiskLruCache;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class FoundImageHelper {

    /** 压缩格式 */
    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    /** 压缩质量 */
    public static final int COMPRESS_QUALITY = 80;

    /** 默认线程池容量 */
    private static final int DEFAULT_POOL_SIZE = 10;

    /** 线程池，加载图片用 */
    private static final Executor loadExecutor = Executors.newFixedThreadPool(DEFAULT_POOL_SIZE);

    /** 线程池，文件缓存用 */
    private static final Executor diskCacheExecutor = Executors.newFixedThreadPool(DEFAULT_POOL_SIZE);

    /** 任务信号量 */
    private volatile Semaphore taskPermits;

    /** 内存缓存（LruCache） */
    private LruCache<String, Bitmap> memoryCache;

    /** 文件缓存（DiskLruCache） */
    DiskLruCache diskCache = null;

    /** 主线程Hander，用于给ImageView设置图片 */
    private Handler mainHandler;

    /** Bitmap加载线程内部消息循环 */
    private Handler loaderHandler;

    /** 图片加载线程 */
    private Thread loaderThread;

    /** 图片加载任务列表 */
    private LinkedList<BitmapLoadTask> pendingTasks;

    /** Loader线程初始化完成信号量 */
    private volatile Semaphore loaderReady = new Semaphore(0);

    /** 期望的图片宽和高(正方形) */
    private int requestSize;

    private static FoundImageHelper instance;

    /**
     * Lazily creates the single instance under the class lock. The constructor builds mainHandler
     * with the no-argument Handler constructor, which binds it to the calling thread's Looper, so
     * the first call has to come from the main thread for setImageBitmap to run there.
     */
    public static synchronized FoundImageHelper getInstance() {
        if (instance == null) {
            instance = new FoundImageHelper();
        }
        return instance;
    }

    private FoundImageHelper() {
        init();
    }

    /**
     * 清理内存缓存
     */
    public void clearCache() {
        if (memoryCache != null) memoryCache.evictAll();
    }

    /**
     * 初始化内存缓存
     */
    public void initMemoryCache() {
        // Evicts the old cache before replacing it; any Throwable from eviction is swallowed, so
        // re-initialising cannot fail here.
        if (memoryCache != null) try {
            clearCache();
        } catch (Throwable e) {
        }
        // 获取可用内存大小，取八分之一作为缓存
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Example: a 256 MB heap limit gives a 32 MB budget. sizeOf charges rowBytes × height, so
        // a 1080 × 1920 ARGB_8888 bitmap (4320 bytes per row) costs 8,294,400 bytes.
        int cacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                if (value == null) return 0;
                int rowBytes = value.getRowBytes();
                int height = value.getHeight();
                return rowBytes * height;
            }
        };
    }

    private void init() {
        //缓存
        initMemoryCache();

        initDiskCache();

        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ImageHolder holder = (ImageHolder) msg.obj;
                String key = holder.key;
                ImageView imageView = holder.imageView;
                Bitmap bitmap = holder.bitmap;
                // Drops results for views whose tag has since changed: if a view is shown a.jpg
                // and then b.jpg, a late a.jpg result is ignored. A null bitmap (failed decode) or
                // a collected view is also skipped.
                if (imageView != null && bitmap != null && !TextUtils.isEmpty(key) && key.equals(imageView.getTag().toString())) {
                        imageView.setImageBitmap(bitmap);
                }
            }
        };

        loaderThread = new Thread() {
            public void run() {
                Looper.prepare();
                // Created after Looper.prepare, so the handler processes messages on this loader
                // thread. Releasing loaderReady afterwards wakes an addTask call that is waiting
                // for it.
                loaderHandler = new Handler() {
                    public void handleMessage(Message msg) {
                        // Blocks the loader thread while all ten permits are held. A permit comes
                        // back in doInBackground once the disk read or decode finishes, so at most
                        // ten loads decode at a time.
                        try {
                            //控制线程池的并发量，获取许可，当前线程没有执行完时，其它线程阻塞
                            taskPermits.acquire();
                        } catch (InterruptedException e) {
                        }
                        // Each message sent by addTask matches one added task, so the list is not
                        // empty here. Taking the last element loads the most recently requested
                        // image first.
                        BitmapLoadTask task = takeLastTask();
                        if (task != null) {
                            //实际执行任务的地方
                            task.executeOnExecutor(loadExecutor, requestSize, requestSize);
                        }
                    }
                };
                // 告诉主线程，Looper线程启动完成
                loaderReady.release();
                Looper.loop();
            }
        };
        loaderThread.start();

        // The task list and the permits are both assigned before the constructor returns, and so
        // before any addTask can send a message.
        pendingTasks = new LinkedList<>();

        //控制线程池的并发量
        taskPermits = new Semaphore(DEFAULT_POOL_SIZE);
    }

    /**
     * 初始化文件缓存对象
     */
    private void initDiskCache() {
        try {
            File diskCacheDir = StorageUtils.getCacheDirectory(TuHuApplication.getInstance(), "images");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            diskCache = DiskLruCache.open(diskCacheDir, OtherUtils.getAppVersion(TuHuApplication.getInstance()), 1, 15728640L);
        } catch (IOException e) {
            ApiHelper.logException(e, ApiHelper.startMessage(">>> "));
        }
    }

    /**
     * 载入图片
     *
     * @param path   本地图片路径
     * @param requestWidth   要显示的图片宽[px]
     * @param requestHeight   要显示的图片高[px]
     */
    public void display(String path, ImageView view, int requestWidth, int requestHeight) {
        // An empty path or a null view throws IllegalArgumentException.
        if (TextUtils.isEmpty(path) || view == null) throw new IllegalArgumentException("args may not be null");

        // This value becomes both the width and the height bound for every task dispatched after
        // this call; requestHeight is not used.
        this.requestSize = requestWidth;

        // The tag must be set before any result arrives, because mainHandler compares it with the
        // path.
        view.setTag(path);
        // Even a memory hit is posted through mainHandler rather than set directly, so it passes
        // the same tag check on the handler's thread.
        Bitmap bitmap = getFromMemoryCache(path);
        if (bitmap == null) {
            addTask(new BitmapLoadTask(path, view));
        } else {
            ImageHolder holder = new ImageHolder();
            holder.bitmap = bitmap;
            holder.imageView = view;
            holder.key = path;
            Message message = Message.obtain();
            message.obj = holder;
            mainHandler.sendMessage(message);
        }

    }

    /**
     * 添加加载任务并通知Loader子线程
     */
    private synchronized void addTask(BitmapLoadTask task) {
        // loaderReady starts with zero permits and gets one release from the loader thread. Only a
        // caller that arrives before loaderHandler exists waits, and synchronized lets just one
        // caller wait at a time.
        try {
            // 等待Handler初始化完毕
            if (loaderHandler == null)
                loaderReady.acquire();
        } catch (InterruptedException ie) {
        }
        pendingTasks.add(task);
        loaderHandler.sendEmptyMessage(0);
    }

    /**
     * Synchronized on the same instance as addTask, so the loader thread and callers never touch
     * the LinkedList at the same time.
     */
    private synchronized BitmapLoadTask takeLastTask() {
        return pendingTasks.removeLast();
    }

    /**
     * 图片加载任务，继承自AsyncTask
     */
    public class BitmapLoadTask extends AsyncTask<Integer, Object, Bitmap> {

        private final String path;

        /**
         * The weak reference keeps a queued task from holding a detached view; a collected view
         * arrives as null and mainHandler ignores it.
         */
        private final WeakReference<ImageView> imageRef;

        public BitmapLoadTask(String path, ImageView view) {
            if (view == null || path == null) {
                throw new IllegalArgumentException("args may not be null");
            }
            this.path = path;
            imageRef = new WeakReference<>(view);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = loadFromDiskCache(path);
            if (bitmap == null) {
                // On a disk miss, decodes from the file at the requested bounds, both equal to
                // requestSize. The disk write is handed to another pool so this task can return
                // without waiting for compression.
                bitmap = decodeSampledBitmap(path, params[0], params[1]);
                //启动子线程对文件进行写入操作并且不影响后边图片的加载，排队
                diskCacheExecutor.execute(new DiskCacheThread(path, bitmap));
            }

            //释放一个令牌，使下一个TASK获取执行
            taskPermits.release();
            //加入到内存缓存
            putToMemoryCache(path, bitmap);
            // A null bitmap is not stored in the memory cache, so a failed decode yields null
            // here.
            return getFromMemoryCache(path);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Forwards the result through mainHandler, which applies the tag check before setting
            // the bitmap.
            ImageHolder holder = new ImageHolder();
            holder.bitmap = bitmap;
            holder.imageView = imageRef.get();
            holder.key = path;
            Message message = Message.obtain();
            message.obj = holder;
            mainHandler.sendMessage(message);
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
        }

    }

    /**
     * 从内存缓存中获取bitmap
     */
    private Bitmap getFromMemoryCache(String key) {
        return memoryCache.get(key);
    }

    private void putToMemoryCache(String key, Bitmap bmp) {
        // An empty key or a null bitmap is ignored.
        if (TextUtils.isEmpty(key) || bmp == null) return;
        memoryCache.put(key, bmp);
    }

    /**
     * 将Bitmap压缩为指定格式放入缓存流
     */
    private boolean compressToStream(Bitmap bitmap, OutputStream os) {
        // Writes only when both arguments are present, and returns true either way. PNG is
        // lossless, so the quality value 80 does not change the output.
        if (bitmap != null && os != null)
            bitmap.compress(compressFormat, COMPRESS_QUALITY, os);
        return true;
    }

    private Bitmap loadFromDiskCache(String path) {
        Bitmap bitmap = null;
        String cacheKey;
        DiskLruCache.Snapshot snapshot;
        try {
            // The key is the hashed path, the same hashing DiskCacheThread uses, so reads and
            // writes find the same entry; stream index 0 is the entry's only value.
            cacheKey = OtherUtils.hashKeyForDisk(path);
            snapshot = diskCache.get(cacheKey);
            if (snapshot != null) {
                // The stream is closed in finally even if decoding throws; IOExceptions are logged
                // and the method returns null.
                InputStream in = snapshot.getInputStream(0);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            ApiHelper.logException(e, ApiHelper.startMessage(">>> "));
        }
        return bitmap;
    }

    /**
     * 计算缩放比例，原始图片可能很大会有OOM风险
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        // 原始图片的宽高
        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;
        int sampleSize = 1;
        // Example: a 4000 × 3000 image with 400 × 400 bounds gives max(round(10), round(7.5)) =
        // 10. BitmapFactory rounds this down to the power of two 8, so the result is 500 × 375. An
        // image within both bounds keeps 1.
        if (outWidth > reqWidth || outHeight > reqHeight) {
            sampleSize = Math.max(Math.round(outWidth * 1.0f / reqWidth), Math.round(outHeight * 1.0f / reqHeight));
        }
        return sampleSize;
    }

    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true,只解析图片尺寸，不占内存
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight. The second
        // decode below then reads the pixels at the computed sample size.
        BitmapFactory.decodeFile(path, options);
        // 获取到一个inSampleSize实际的缩放比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 设置为false,解析Bitmap对象加入到内存中
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 将Bitmap缓存到缓存流
     */
    class DiskCacheThread extends Thread {
        String path;

        Bitmap bitmap;

        public DiskCacheThread(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }

        /**
         * Here it is only handed to diskCacheExecutor, which calls run on one of its pool threads.
         * When edit returns null, nothing is written, but flush still runs.
         */
        public void run() {
            try {
                String cacheKey = OtherUtils.hashKeyForDisk(path);
                DiskLruCache.Editor editor = diskCache.edit(cacheKey);
                if (editor != null) {
                    OutputStream os = editor.newOutputStream(0);
                    compressToStream(bitmap, os);
                    editor.commit();
                    os.close();
                }
                diskCache.flush();
            } catch (IOException e) {
                ApiHelper.logException(e, ApiHelper.startMessage(">>> "));
            }
        }
    }

    /**
     * Carries the bitmap, the target view and the path in Message.obj to mainHandler.
     */
    private class ImageHolder {
        Bitmap bitmap;
        ImageView imageView;
        String key;
    }

}
