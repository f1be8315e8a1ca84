/*
 * Coordinates a fallback sync of bundled "ew_" packages through an EwPreloadManager. When the
 * network is available, checkUpdate runs loadProducts on an io thread. loadProducts wipes the ew
 * root directory, then copies each product's assets from www/<name> into <root><name>/ and records
 * its metadata. The boolean outcome, or false if anything throws, is delivered to ResultCallback
 * on the main thread. Without network the callback receives true at once, on the caller's thread.
 * The other public methods forward directly to cacheHost.
 */
package cn.DorteMex.ew.manage;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.enhancedwebview.WebConstants;
import cn.DorteMex.ew.track.EwTracker2;
import cn.DorteMex.ew.util.AssetUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.io.File;
import java.util.List;

public class EwManager {
    static final String TAG = "JsBridgeDebug";
    static final int STATE_IDLE = 0;
    static final int STATE_READY = 0;
    static final int STATE_FAILED = 0;
    static final int MAX_RETRY = 3;
    static final int MAX_CHECK_COUNT = 5;
    int loadState = STATE_IDLE;
    /**
     * Target of every persistence and status call; it must be non-null, because no method checks
     * it.
     */
    private EwPreloadManager cacheHost = null;

    public EwManager(EwPreloadManager cacheStore) {
        this.cacheHost = cacheStore;
    }

    /**
     * Deletes every file under the ew root directory before persistConfigure runs, so loadProducts
     * starts copying into an empty tree.
     */
    private void clearZalneVik() {
        String rootDir = EwProductLoader.getRootDir("ew_");
        ZipUtils.deleteAllFiles(new File(rootDir));

        cacheHost.persistConfigure();
    }

    /**
     * Returns true when there is no cached configure, or when every product copied. It returns
     * false at the first failed copy, leaving later products uncopied and cacheHost not paused.
     */
    private boolean loadProducts(Context ctx) {
        clearZalneVik();
        EwConfigure ewConfigure = cacheHost.getCacheEwConfigure();
        EwProductLoader.getBaseUrl("ew_");
        String ewRootDir = EwProductLoader.getRootDir("ew_");
        if (ewConfigure != null) {
            boolean hasFallback = true;
            List<EwProduct> products = ewConfigure.getProducts();
            // The public product is inserted at index 0 so it is copied first; the returned list
            // must therefore support add.
            products.add(0, ewConfigure.getPubProduct());
            for (int i = 0; i < products.size(); i++) {
                File copyDir = new File(ewRootDir + products.get(i).getName() + "/");
                if (!copyDir.exists()) copyDir.mkdirs();

                String targetDir = ewRootDir + products.get(i).getName() + "/";
                boolean copyRet = AssetUtils.copyAssets(ctx, "www/" + products.get(i).getName(), targetDir);
                if (copyRet) {
                    // Metadata is refreshed from the copied folder before the product is
                    // persisted.
                    cacheHost.refreshProductMeta(targetDir, products.get(i));
                    cacheHost.persistProduct(products.get(i));
                } else {
                    hasFallback = false;//有不可用，则直接
                    break;
                }
            }
            if (hasFallback) {
                cacheHost.pause();
                return true;
            } else
                return false;
        }
        return true;
    }

    public void reset() {
        cacheHost.setStatus(STATE_IDLE);
    }

    public boolean isReady() {
        return cacheHost.isReady();
    }

    public void setBasePath(String basePath) {
        cacheHost.persistConfigure();
        WebConstants.lastUrl = basePath;
        cacheHost.release();
    }

    public void cleanup(Context ctx) {
        cacheHost.resume();
    }

    public void start() {
        cacheHost.stop();
    }

    /**
     * callback fires exactly once: with loadProducts' result, with false if it throws, or with
     * true straight away when offline.
     */
    public void checkUpdate(boolean isNetworkAvailable, final Context ctx, @NonNull final ResultCallback callback) {
        loadState = STATE_IDLE;

        if (isNetworkAvailable) {
            loadState = STATE_IDLE;
            Maybe.create(new MaybeOnSubscribe<Boolean>() {
                @Override
                public void subscribe(MaybeEmitter<Boolean> e) throws Exception {
                    // uptimeMillis is monotonic, so wall-clock changes during the copy cannot
                    // distort the tracked duration.
                    long startTime = SystemClock.uptimeMillis();
                    boolean ret = loadProducts(ctx);
                    EwTracker2.trackFallbackSync(ret, SystemClock.uptimeMillis() - startTime);
                    e.onSuccess(ret);
                }
                //增加备用包同步检测时间
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) throws Exception {
                    callback.onResult(result);
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                // Any Throwable raised in the subscribe body ends up here and is reported as
                // false.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onResult(false);
                }
            });
        } else {
            callback.onResult(true);
        }
    }

    public void refresh() {
        cacheHost.release();
    }

    public void onInit() {

    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
