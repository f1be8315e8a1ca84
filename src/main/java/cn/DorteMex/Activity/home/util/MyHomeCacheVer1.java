/*
 * Caches the home page configuration and the images its modules show, both in memory and as a
 * compressed file. handleHomeResponse parses a home response into a UIFormCacheDataVer1 held in
 * cachedHomeData. saveHomeCache deflates the raw response into the cache directory, and
 * loadHomeCache reads it back when memory holds nothing usable. The cache methods fetch images
 * ahead of display into ImageLoaderProxy entries in three concurrent maps; the bind methods either
 * show a finished bitmap or register their ImageView on the proxy so the pending load can fill it.
 * checkAdvertiseUpdate uses a stored signature to decide whether the response changed, and
 * checkHomeConfig and the skin loader preload the page skin through ACache.
 */
package cn.DorteMex.Activity.home.util;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.entity.AdvertiseData;
import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.entity.RowsData;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.android.R;
import cn.DorteMex.cache.ACache;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.home.AreaInfo;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.HomePageSkinReq;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.preloader.PreLoader;
import cn.DorteMex.preloader.interfaces.DataLoader;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.DeflaterUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MD5Util;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.rsa.FileUtils;
import cn.dortemex.baseutility.bean.Response;

import com.android.tuhukefu.utils.JsonUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortemex.sdk.TuHuCoreInit;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.HomeServiceVer1;
import net.tsz.afinal.http.Platform;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyHomeCacheVer1 {

    static boolean logEnabled = true;
    /**
     * Preference key, in the TH_TABLE store, for the update signature that checkAdvertiseUpdate
     * compares against to tell whether the home response changed.
     */
    public static final String MY_HOME_PREF_KEY = "MyHome";
    /**
     * Appended straight to the cache manager's directory string, with no separator added here.
     * saveHomeCache writes this file, loadHomeCache reads it and checkAdvertiseUpdate checks that
     * it exists.
     */
    private final static String CACHE_FILE_NAME = "homeCache.json";
    private static final int MAX_CACHE_SIZE = 20;

    /**
     * Proxies for module images, keyed by whatever the caller uses: the module key in
     * bindModuleImage and isModuleImageCached, the button image URL in cacheModuleImages, the
     * resource name in bindResourceImage and the banner key in bindBannerFirstImage. buildHomeData
     * clears it on each rebuild.
     */
    static Map<String, ImageLoaderProxy> moduleImageProxies = new ConcurrentHashMap<>();

    /**
     * Proxies for content images, keyed by the content item's key. buildHomeData leaves this map
     * alone; only clearImageProxies empties it.
     */
    static Map<String, ImageLoaderProxy> contentImageProxies = new ConcurrentHashMap<>();

    /**
     * Proxies for title bar and car bar backgrounds, keyed by buildTitleBarKey and cleared
     * together with the module map in buildHomeData.
     */
    static Map<String, ImageLoaderProxy> titleBarImageProxies = new ConcurrentHashMap<>();

    /**
     * Last usable parse of a home response. handleHomeResponse sets it only when the parse yields
     * at least one home model and clears it otherwise. loadHomeCache serves it before touching the
     * file, and saveHomeCache falls back to it when given no form data.
     */
    static UIFormCacheDataVer1 cachedHomeData;

    /**
     * preloadHomeData sets preloading, resetFlags clears both flags, and isDataReady reports
     * dataReady.
     */
    static boolean preloading = false;
    static boolean dataReady = false;

    /**
     * Loads already in flight keep their own proxy references, so their bitmaps land on proxies
     * that are no longer reachable through the maps.
     */
    public static void clearImageProxies(){
        moduleImageProxies.clear();
        contentImageProxies.clear();
        titleBarImageProxies.clear();
    }

    /**
     * Pairs the parsed response with its AdvertiseData block; buildHomeData stores it as the
     * cacheData of the form it returns.
     */
    static public class HomePageCacheData {
        public Response response = null;
        public AdvertiseData advertiseData = null;
    }

    public static UIFormCacheDataVer1 homeDataSnapshot;

    /**
     * Meeting point between a background bitmap load and a later bind, where whichever arrives
     * second finishes the job. The load sets bitmap and fills a registered view. A bind that finds
     * bitmap set shows it at once; otherwise it leaves imageView and callback for the load to use.
     */
    public static class ImageLoaderProxy {
        public String fileUrl;
        public String url;
        public Bitmap bitmap = null;
        public ImageView imageView = null;
        public GetImageViewIf callback = null;
        public boolean hasResource = false;
        /**
         * -1 means no drawable id has been resolved. Together with hasResource, it lets later
         * binds reuse the id without looking it up again.
         */
        public int resId = -1;
    }

    /**
     * 外部自定义回调
     */
    public interface DataSaveCallback {
        /**
         * True means the response was written to the cache file or, from checkAdvertiseUpdate,
         * that the response should be treated as changed.
         */
        void onResult(boolean saveResult);
    }

    /**
     * Runs the callback through the Platform executor instead of on the calling thread; a null
     * callback is skipped inside the task.
     */
    private static void notifySaveCallback(DataSaveCallback callback, boolean result) {
        Platform.get().execute(() -> {
            if (callback != null) callback.onResult(result);
        });
    }

    public static void resetFlags() {
        dataReady = false;
        preloading = false;
    }

    /**
     * Writes the raw response text, deflated, as the only file in the cache directory. The work
     * runs on an io thread and the callback is delivered on the main thread. The task returns
     * without emitting, so the callback is not called at all, in these cases: a null or failed
     * response, missing advertise data in both formData and cachedHomeData, empty content, or an
     * empty compression result.
     */
    public static void saveHomeCache(Context context, Response response, DataSaveCallback callback, UIFormCacheDataVer1 formData) {
        Maybe.create(new MaybeOnSubscribe<Boolean>() {
            @Override
            public void subscribe(MaybeEmitter<Boolean> emitter) throws Exception {
                if (response == null || !response.isSuccessful()) return;
                // The form data only gates the write: what is stored is the response's raw text,
                // not anything taken from formData.
                UIFormCacheDataVer1 dataToUse = formData != null ? formData : cachedHomeData;
                if (dataToUse == null || dataToUse.cacheData == null || dataToUse.cacheData.advertiseData == null) {
                    return;
                }
                // The file holds the unparsed body, which loadHomeCache later wraps in a new
                // Response and parses again.
                String content = response.getRawData();
                if (TextUtils.isEmpty(content)) return;

                String compressed = DeflaterUtils.compress(content);
                if (TextUtils.isEmpty(compressed)) return;

                // The whole cache directory is emptied first, so the home file replaces any other
                // file kept there.
                File ff = new File(TuHuCoreInit.getCacheManager().getCacheDir());
                if (ff.exists()) FileUtils.clearDirectory(ff);

                String path = TuHuCoreInit.getCacheManager().getCacheDir() + CACHE_FILE_NAME;
                // The emitted value is the result of FileUtils.writeBytes, so the callback can
                // receive false when the write fails.
                if (!TextUtils.isEmpty(path)) {
                    boolean ok = FileUtils.writeBytes(compressed.getBytes(), new File(path));
                    emitter.onSuccess(ok);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Boolean>(null) {
                    @Override
                    protected void onResponse(boolean success, Boolean ok) {
                        if (callback != null) callback.onResult(ok);
                    }
                });
    }

    /**
     * 仅判断
     */
    public static boolean isSingleImageCached(String url) {
        // Checks presence only: a proxy registered by a bind whose bitmap has not arrived yet
        // still counts as cached.
        if (url == null) return false;
        synchronized (moduleImageProxies) {
            ImageLoaderProxy proxy = moduleImageProxies.get(url);
            logDebug("isBingleImage = " + (proxy != null) + " " + url);
            return proxy != null;
        }
    }

    public static void clearCachedHomeData() {
        cachedHomeData = null;
    }

    /**
     * Decides whether the home response differs from the one last recorded. The signature is the
     * advertise update time (through ApiHelper.newBuilder) followed by city id, city name and user
     * id, so a change of location or login also counts as a change. The result is false for a null
     * response, or for an unchanged signature while the file exists. Otherwise it is true and the
     * new signature is stored. A response without an update time reports true and stores nothing.
     */
    public static void checkAdvertiseUpdate(Response response, DataSaveCallback callback) {
        if (response != null) {
            // The anonymous Observable never signals its observer; it only serves to run the body
            // on an io thread.
            new Observable() {
                @Override
                protected void subscribeActual(Observer observer) {
                    // 如果本地缓存文件不存在
                    // A missing file counts as changed: the key below is still stored, and the
                    // callback is notified with true once.
                    boolean noCacheFile = !(new File(TuHuCoreInit.getCacheManager().getCacheDir() + CACHE_FILE_NAME)).exists();

                    String updateTime = null;
                    // A JSONException from a missing UpdateDateTime is printed and leaves
                    // updateTime null, which takes the report-true branch below.
                    JSONObject jsonObject = response.getJsonObject("AdvertiseData");
                    if (jsonObject != null) {
                        try {
                            updateTime = jsonObject.getString("UpdateDateTime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (updateTime != null) {
                        StringBuilder paramBuilder = new StringBuilder();
                        paramBuilder.append(ApiHelper.newBuilder(updateTime));
                        paramBuilder.append(TuhuLocationSenario.getCityId(TuHuApplication.getInstance(), ""))
                                .append(TuhuLocationSenario.getCity(TuHuApplication.getInstance(), ""))
                                .append(UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
                        String currentParams = paramBuilder.toString();
                        //无缓存直接缓存并返回true
                        String cacheParams = PreferenceUtil.getString(TuHuApplication.getInstance(), MY_HOME_PREF_KEY, "", PreferenceUtil.SP_KEY.TH_TABLE);

                        // All four conditions must hold to report false, so an empty stored
                        // signature, as on a first run, always reaches the else branch.
                        if (!noCacheFile && !TextUtils.isEmpty(cacheParams) && !TextUtils.isEmpty(currentParams) && TextUtils.equals(cacheParams, currentParams)) {
                            notifySaveCallback(callback, false);
                        } else {
                            // The new signature is stored before the callback runs, so a repeat
                            // check with the same inputs and an existing file reports false.
                            PreferenceUtil.putString(TuHuApplication.getInstance(), MY_HOME_PREF_KEY, currentParams, PreferenceUtil.SP_KEY.TH_TABLE);
                            notifySaveCallback(callback, true);
                        }
                    } else {
                        notifySaveCallback(callback, true);
                    }
                }
            }.subscribeOn(Schedulers.io()).subscribe();
        } else {
            notifySaveCallback(callback, false);
        }
    }

    /**
     * A proxy under the module key counts as cached only when its url matches the background image
     * URL and its fileUrl matches the file URL. Any mismatch removes the stale entry and reports
     * false, so the next bindModuleImage starts a fresh proxy.
     */
    public static boolean isModuleImageCached(HomePageModuleConfigModelsBean cs) {
        if (cs == null) {
            return false;
        }
        synchronized (moduleImageProxies) {
            String url1 = cs.getBgImageUrl();
            String url2 = cs.getFileUrl();
            String key = cs.getKey();
            ImageLoaderProxy proxy = moduleImageProxies.get(key);
            if (proxy != null) {
                String proxyUrl1 = proxy.url;
                String proxyUrl2 = proxy.fileUrl;
                if (TextUtils.equals(url1, proxyUrl1) && TextUtils.equals(url2, proxyUrl2)) {//任何一张图片不满足就跳过
                    logDebug("isBingleImage=true " + url1);
                    return true;
                } else {
                    logDebug("isBingleImage=false " + key);
                }
                moduleImageProxies.remove(key);
            }
        }
        return false;
    }

    /**
     * Starts one bitmap load per row that has a button image URL, keyed by that URL. The proxy is
     * created or reused under the map lock and its url set before the load is posted, so a later
     * lookup under that URL finds the proxy while the load is still running.
     */
    static void cacheModuleImages(final Context context, final HomePageModuleConfigModelsBean configModelsBean) {
        List<RowsData> datas = configModelsBean.getDatas();
        if (datas == null) {
            return;
        }

        for (int i = 0; i < datas.size(); i++) {
            RowsData rowsData = datas.get(i);
            if (rowsData == null) {
                continue;
            }

            final String url = rowsData.getButtonImageUrl();
            if (url != null) {
                final ImageLoaderProxy finalProxy;
                synchronized (moduleImageProxies) {
                    ImageLoaderProxy proxy = moduleImageProxies.get(url);
                    if (proxy == null) {
                        proxy = new ImageLoaderProxy();
                        moduleImageProxies.put(url, proxy);
                    }
                    finalProxy = proxy;
                }

                finalProxy.url = url;
                Platform.get().execute(() -> {
                    ImageLoaderUtil.with(context).setCacheEnabled(true).asBitmap().loadBitmap(url, new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            // Returning false leaves failure handling to the image loader; the
                            // proxy keeps a null bitmap, so registered views are not filled.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            // The bitmap is stored even when no view waits, so a later bind can
                            // show it directly.
                            finalProxy.bitmap = resource;
                            if (finalProxy.imageView != null) {
                                Object objectCallBack = finalProxy.imageView.getTag(R.id.image_tag_id);
                                if (url.equals(objectCallBack)) { //判断是否是最新的回调
                                    finalProxy.imageView.setImageBitmap(finalProxy.bitmap);
                                }
                                // The callback runs whether or not the tag matched.
                                if (finalProxy.callback != null) {
                                    finalProxy.callback.acceptImageView(finalProxy.imageView);
                                }
                            }
                            // Returning true marks the resource as handled, so the loader's own
                            // target is not given the bitmap and the proxy is its only consumer.
                            return true;
                        }
                    });
                });
            }
        }
    }

    /**
     * The name is either a drawable reference or the key of a proxy in the module map. A first
     * bind with a name containing "R.drawable." resolves the drawable, shows it and records the id
     * on the proxy, and later binds under the same name take the resolved-id branch. Other names
     * behave like a pending image bind.
     */
    public static void bindResourceImage(ImageView imageView, GetImageViewIf callback, String resourceName) {
        if (resourceName == null) {
            return;
        }
        ImageLoaderProxy proxy;
        synchronized (moduleImageProxies) {
            // 获取缓存中得 ImageProxy
            proxy = moduleImageProxies.get(resourceName);

            if (proxy == null) {
                proxy = new ImageLoaderProxy();
                logDebug(" bindImageView put  " + resourceName);
                // 没有找到 ImageProxy 就新建一个，并放入缓存中
                moduleImageProxies.put(resourceName, proxy);
            }
        }

        // A resolved drawable takes priority over any downloaded bitmap for this name.
        if (proxy.hasResource && proxy.resId != -1) {
            imageView.setImageResource(proxy.resId);
            if (callback != null) {
                // The callback receives the view stored by the first bind, not the imageView
                // passed now.
                callback.acceptImageView(proxy.imageView);
            }
            return;
        }
        // For a drawable name, the resource is set on the view here and kept on the proxy for
        // later binds, which take the branch above.
        if (TextUtils.isEmpty(resourceName) == false && resourceName.contains("R.drawable.")) {
            proxy.hasResource = true;
            // substring(11) drops the 11 characters of "R.drawable.", so "R.drawable.home_bg"
            // looks up the drawable named home_bg in this package; getIdentifier yields 0 when no
            // such drawable exists.
            proxy.resId = TuHuApplication.getInstance().getResources().getIdentifier(resourceName.substring(11), "drawable", TuHuApplication.getInstance().getPackageName());
            imageView.setImageResource(proxy.resId);
            proxy.imageView = imageView;
            proxy.callback = callback;
            return;
        }
        // 在 同步代码块中修改 proxy 中的内容
        synchronized (resourceName) {
            proxy.callback = callback;

            // 如果 ImageProxy 中 bitmap 不为 null 则表示 图片已被下载
            if (proxy.bitmap != null) {
                imageView.setImageBitmap(proxy.bitmap);
                if (proxy.callback != null) {
                    proxy.callback.acceptImageView(imageView);
                }
            } else {
                // 如果 bitmap 为 null 表示图片还在下载
                proxy.imageView = imageView;
            }
        }
    }

    /**
     * preloading is set before the work is scheduled on an io thread; nothing in this method sets
     * dataReady.
     */
    public static void preloadHomeData(final Context context) {
        preloading = true;
        new HomePreloadObservable(context).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Looks up the proxy by module key. A background image URL containing "R.drawable." is
     * resolved to a drawable once and then reused, as in bindResourceImage. Otherwise a downloaded
     * bitmap is shown immediately. If there is none yet, the view is tagged with the background
     * image URL and parked on the proxy for the load to fill.
     */
    public static void bindModuleImage(ImageView imageView, GetImageViewIf callback, HomePageModuleConfigModelsBean cs) {
        if (cs == null) {
            return;
        }
        ImageLoaderProxy proxy;
        synchronized (moduleImageProxies) {
            // 获取缓存中得 ImageProxy
            String key = cs.getKey();
            proxy = moduleImageProxies.get(key);

            if (proxy == null) {
                proxy = new ImageLoaderProxy();

                // 没有找到 ImageProxy 就新建一个，并放入缓存中
                moduleImageProxies.put(key, proxy);
            }
        }

        if (proxy.hasResource && proxy.resId != -1) {
            imageView.setImageResource(proxy.resId);
            if (callback != null) {
                callback.acceptImageView(proxy.imageView);
            }
            return;
        }
        String item = cs.getBgImageUrl();
        if (TextUtils.isEmpty(item) == false && item.contains("R.drawable.")) {
            proxy.hasResource = true;
            proxy.resId = TuHuApplication.getInstance().getResources().getIdentifier(item.substring(11), "drawable", TuHuApplication.getInstance().getPackageName());
            imageView.setImageResource(proxy.resId);
            proxy.imageView = imageView;
            proxy.callback = callback;
            return;
        }
        // 在 同步代码块中修改 proxy 中的内容
        synchronized (cs) {
            proxy.callback = callback;

            // 如果 ImageProxy 中 bitmap 不为 null 则表示 图片已被下载
            if (proxy.bitmap != null) {
                imageView.setImageBitmap(proxy.bitmap);

                if (proxy.callback != null) {
                    proxy.callback.acceptImageView(imageView);
                }
            } else {
                // 如果 bitmap 为 null 表示图片还在下载
                imageView.setTag(R.id.image_tag_id, cs.getBgImageUrl());
                proxy.imageView = imageView;
            }
        }
    }

    /**
     * An entry counts as cached only when its stored url equals the item's key. cacheContentImages
     * stores the button image URL as url, so such an entry survives only when key and button URL
     * are the same text. Any entry whose url differs from the key is removed and false is
     * returned.
     */
    public static boolean isContentImageCached(HomePageModuleContentConfigModels cs) {
        if (cs == null) {
            return false;
        }
        String key = cs.getKey();
        synchronized (contentImageProxies) {
            ImageLoaderProxy proxy = contentImageProxies.get(key);
            if (proxy == null) {
                return false;
            } else {
                if (!TextUtils.equals(key, proxy.url)) {
                    contentImageProxies.remove(key);
                    logDebug("isBingleImage = false " + key);
                    return false;
                }
                logDebug("isBingleImage = true " + key);
                return true;
            }
        }
    }

    /**
     * Same waiting scheme as bindModuleImage, but keyed by the content item's key, without the
     * drawable-resource branch, and with the view tagged by the button image URL while the bitmap
     * is pending.
     */
    public static void bindContentImage(ImageView imageView, GetImageViewIf callback, HomePageModuleContentConfigModels cs) {
        if (cs == null) {
            return;
        }

        ImageLoaderProxy proxy;
        String key = cs.getKey();
        synchronized (contentImageProxies) {
            // 获取缓存中得 ImageProxy
            proxy = contentImageProxies.get(key);
            if (proxy == null) {
                proxy = new ImageLoaderProxy();

                // 没有找到 ImageProxy 就新建一个，并放入缓存中
                contentImageProxies.put(key, proxy);
            }
        }

        // 在 同步代码块中修改 proxy 中的内容
        synchronized (cs) {
            proxy.callback = callback;

            // 如果 ImageProxy 中 bitmap 不为 null 则表示 图片已被下载
            if (proxy.bitmap != null) {
                imageView.setImageBitmap(proxy.bitmap);
                // 如果callback不为空则调用 callback.acceptImageView 方法
                if (proxy.callback != null) {
                    proxy.callback.acceptImageView(imageView);
                }
            } else {
                // 如果 bitmap 为 null 表示图片还在下载
                imageView.setTag(R.id.image_tag_id, cs.getButtonImageUrl());
                proxy.imageView = imageView;
            }
        }
    }

    /**
     * Starts a bitmap load for each content item with a non-empty button image URL, keyed by the
     * item's key. An item whose key already has a proxy is skipped even if its URL changed;
     * isContentImageCached is what removes entries whose url no longer matches.
     */
    static void cacheContentImages(final Context context, HomePageModuleConfigModelsBean item) {
        if (item == null) {
            return;
        }
        List<HomePageModuleContentConfigModels> contents = item.getHomePageModuleContentConfigModels();

        if (contents == null || contents.size() == 0) {
            logDebug("cacheMainData getBgImageUrl " + item.getBgImageUrl());
            return;
        }
        int count = contents.size();
        logDebug("cacheMainData getBgImageUrl " + item.getBgImageUrl());
        for (int j = 0; j < count; j++) {
            final HomePageModuleContentConfigModels itemCs = contents.get(j);
            if (itemCs == null) {
                continue;
            }
            String urlKey = itemCs.getButtonImageUrl();
            logDebug("cacheMainData " + urlKey);
            if (!TextUtils.isEmpty(urlKey)) {
                final String url = urlKey;
                final ImageLoaderProxy finalProxy;
                synchronized (contentImageProxies) {
                    ImageLoaderProxy proxy = contentImageProxies.get(itemCs.getKey());
                    if (proxy == null) {
                        proxy = new ImageLoaderProxy();
                        contentImageProxies.put(itemCs.getKey(), proxy);
                    } else {
                        logDebug("cacheMainData proxy not null " + itemCs.getKey());
                        // Only this item is skipped. The remaining contents are still cached in
                        // this pass.
                        continue;
                    }
                    finalProxy = proxy;
                }
                finalProxy.url = url;

                Platform.get().execute(() -> {
                    ImageLoaderUtil.with(context).setCacheEnabled(true).asBitmap().loadBitmap(url, new RequestListener<Bitmap>() {


                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            finalProxy.bitmap = resource;
                            if (finalProxy.imageView != null) {
                                Object objectCallBack = finalProxy.imageView.getTag(R.id.image_tag_id);
                                if (url.equals(objectCallBack)) { //判断是否是最新的回调
                                    finalProxy.imageView.setImageBitmap(finalProxy.bitmap);
                                }
                                if (finalProxy.callback != null) {
                                    finalProxy.callback.acceptImageView(finalProxy.imageView);
                                }
                            }
                            return true;
                        }
                    });
                });
            }
        }
    }

    /**
     * Serves the first banner image from a proxy keyed by id and URL. Without a matching proxy,
     * the image is loaded straight into the view through the application context and any stale
     * proxy is dropped. With one, the bitmap is shown or the view is parked on the proxy. No
     * callback is involved.
     */
    public static void bindBannerFirstImage(Context context, ImageView imageView, HomePageModuleContentConfigModels cs) {

        if (cs == null) {
            return;
        }
        String url = cs.getBannerImageUrl();

        ImageLoaderProxy proxy;
        synchronized (moduleImageProxies) {
            String key = buildBannerKey(cs.getId() + "", url);
            proxy = moduleImageProxies.get(key);
            if (proxy == null || !TextUtils.equals(proxy.url, url)) {
                logDebug("bindBannerFirstImg caching " + cs.getBannerImageUrl());
                ImageLoaderUtil.with(context.getApplicationContext()).setCacheEnabled(true).loadImage(url, imageView);
                if (proxy != null) {
                    moduleImageProxies.remove(key);
                }
                return;
            }
        }
        // 在 同步代码块中修改 proxy 中的内容
        synchronized (cs) {
            // 如果 proxy中 bitmap 不为 null 则表示 图片已被下载
            if (proxy.bitmap != null) {
                imageView.setImageBitmap(proxy.bitmap);
            } else {
                logDebug("bindBannerFirstImg waiting caching finish " + cs.getBannerImageUrl());
                // 如果 bitmap 为 null 表示图片还在下载
                imageView.setTag(R.id.image_tag_id, cs.getBannerImageUrl());
                proxy.imageView = imageView;
            }
        }
    }

    /**
     * The id and the URL both go into the key, so a new URL under the same id maps to a different
     * entry.
     */
    private static String buildBannerKey(String id, String subUrl) {
        StringBuilder key = new StringBuilder();
        key.append(ApiHelper.concat("BANNER_ID_", id, "_", subUrl));
        return key.toString();
    }

    /**
     * Starts a bitmap load for a bar background. The proxy is reused under the key, its url set,
     * and the load posted. On arrival the bitmap is stored, and a waiting view is filled only if
     * its tag still equals this URL. No callback is invoked for bar images.
     */
    static void cacheTitleBarImage(final Context context, final String url, final boolean isCarIcon) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String key = buildTitleBarKey(url, isCarIcon);
        final ImageLoaderProxy finalProxy;
        synchronized (titleBarImageProxies) {
            ImageLoaderProxy proxy = titleBarImageProxies.get(key);
            if (proxy == null) {
                proxy = new ImageLoaderProxy();
                titleBarImageProxies.put(key, proxy);
            }
            finalProxy = proxy;
        }
        finalProxy.url = url;

        Platform.get().execute(() -> {
            ImageLoaderUtil.with(context).setCacheEnabled(true).asBitmap().loadBitmap(url, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    finalProxy.bitmap = resource;
                    if (finalProxy.imageView != null) {
                        logDebug("waiting cacheHeadImgBg " + finalProxy.url);
                        Object objectCallBack = finalProxy.imageView.getTag(R.id.image_tag_id);
                        if (url.equals(objectCallBack)) { //判断是否是最新的回调
                            finalProxy.imageView.setImageBitmap(finalProxy.bitmap);
                        }
                    }
                    return true;
                }
            });
        });

    }

    /**
     * Shows a bar background from a preloaded proxy when one exists for the same URL. On a miss,
     * the tag is cleared to an empty string so no pending proxy load will match this view, the
     * image is loaded directly, and any stale proxy is removed. On a hit, the view is tagged with
     * the URL, then filled at once or parked for the load.
     */
    public static void bindTitleBarImage(Context context, ImageView imageView, String url, boolean isCarIcon) {
        ImageLoaderProxy proxy;
        String key = buildTitleBarKey(url, isCarIcon);
        synchronized (titleBarImageProxies) {
            proxy = titleBarImageProxies.get(key);
            if (proxy == null || !TextUtils.equals(proxy.url, url)) {
                imageView.setTag(R.id.image_tag_id, "");
                ImageLoaderUtil.with(context.getApplicationContext()).setCacheEnabled(true).loadImage(url, imageView);
                if (proxy != null) {
                    titleBarImageProxies.remove(key);
                }
                return;
            }
        }
        imageView.setTag(R.id.image_tag_id, url);
        if (proxy.bitmap != null) {
            imageView.setImageBitmap(proxy.bitmap);
        } else {
            proxy.imageView = imageView;
        }
    }

    /**
     * isCarIcon true gives the "TITLE_BAR_" prefix and false gives "CAR_BAR_". buildHomeData
     * passes true for module 9 and false for module 35, so a bind must pass the same flag as the
     * cache call to hit the entry.
     */
    private static String buildTitleBarKey(String url, boolean isCarIcon) {
        StringBuilder key = new StringBuilder();
        key.append(ApiHelper.appendToString(new StringBuilder(), isCarIcon ? "TITLE_BAR_" : "CAR_BAR_", url));
        return key.toString();
    }


    /**
     * onLoaded can receive null when handleHomeResponse runs in test mode, and error is raised
     * only from loadHomeCache.
     */
    public interface Iresponse {
        void onLoaded(UIFormCacheDataVer1 cacheData);

        void error();
    }

    /**
     * Serves the in-memory data when it has cache data and at least one home model. Otherwise the
     * cache file is read and inflated on an io thread, wrapped in a Response and passed to
     * handleHomeResponse, so the callback also runs on an io thread. A missing file emits an empty
     * string and ends in error(). An empty file or a null context emits nothing, so no callback
     * follows.
     */
    public static void loadHomeCache(final Context context, final boolean isTest, final Iresponse callback) {
        logDebug("cache get data " + (callback == null));
        if (cachedHomeData != null && cachedHomeData.cacheData != null
                && cachedHomeData.homeModels != null && !cachedHomeData.homeModels.isEmpty()) {
            if (callback != null) {
                callback.onLoaded(cachedHomeData);
            }
            return;
        }

        Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> emitter) throws Exception {
                if (context != null) {
                    File file = new File(TuHuCoreInit.getCacheManager().getCacheDir() + CACHE_FILE_NAME);
                    if (file.exists()) {
                        if (file.exists()) {
                            // The bytes become a String with the default charset, mirroring
                            // getBytes() in saveHomeCache, before being inflated.
                            String text = new String(FileUtils.readBytes(file));
                            if (!TextUtils.isEmpty(text)) {
                                emitter.onSuccess(DeflaterUtils.decompress(text));
                            }
                        }
                    } else {
                        emitter.onSuccess("");
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseMaybeObserver<String>(null) {
                    @Override
                    protected void onResponse(boolean success, String t) {
                        if (success && !TextUtils.isEmpty(t)) {
                            Response response = new Response(t);
                            handleHomeResponse(context, isTest, response, callback);
                        } else if (callback != null) {
                            callback.error();
                        }
                    }
                });
    }

    /**
     * The class lock serializes parsing. A null response returns a fresh form and never reaches
     * buildHomeData. Otherwise the AdvertiseData block is read, defaulting to a new AdvertiseData,
     * and buildHomeData does the rest.
     */
    static UIFormCacheDataVer1 parseHomeData(Response response, Context context) {
        synchronized (MyHomeCacheVer1.class) {
            UIFormCacheDataVer1 formData = new UIFormCacheDataVer1();
            if (formData.cacheData == null) {
                formData.cacheData = new HomePageCacheData();
            }

            HomePageCacheData homeData = new HomePageCacheData();
            homeData.response = response;

            if (response == null) {
                return formData;
            }

            AdvertiseData advertiseData = response.getItem("AdvertiseData", new AdvertiseData());
            homeData.advertiseData = advertiseData;
            return buildHomeData(homeData, context);
        }
    }

    /**
     * Turns the module list into home models and page settings. It returns null when the response
     * or advertise data is missing, and a form without a model list when the module list is empty.
     * Module and title bar proxies are cleared first, and title bar images are then recached as
     * modules 9 and 35 are met.
     */
    static UIFormCacheDataVer1 buildHomeData(HomePageCacheData homeDataSnapshot, Context context) {
        if (homeDataSnapshot.response == null) {
            return null;
        }
        AdvertiseData advertiseData = homeDataSnapshot.advertiseData;
        UIFormCacheDataVer1 newData = new UIFormCacheDataVer1();
        newData.cacheData = homeDataSnapshot;

        if (advertiseData == null) {
            return null;
        }

        List<HomePageModuleConfigModelsBean> items = advertiseData.getHomePageModuleConfigModels();
        if (items == null || items.size() <= 0) {
            return newData;
        }
        synchronized (moduleImageProxies) {
            // Cleared so proxies from the previous response are not matched against the new
            // modules; content proxies stay in place.
            moduleImageProxies.clear();
        }
        synchronized (titleBarImageProxies) {
            titleBarImageProxies.clear();
        }
        List<HomeModel> newDataList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            HomePageModuleConfigModelsBean configModelsBean = items.get(i);
            // Modules whose isEliminate() is false are dropped before their type is looked at, so
            // they set no flags either.
            if (!configModelsBean.isEliminate()) {
                continue;
            }

            // module types 8, 9, 35 and 38 only carry page settings and are not shown as list items
            boolean convertable = true;
            switch (configModelsBean.getModuleType()) {
                case 8:
                    convertable = false;
                    newData.module8BgColor = configModelsBean.getBgColor();
                    break;
                case 9:
                    convertable = false;
                    newData.titleBarBgColor = configModelsBean.getBgColor();
                    newData.titleBarBgImageUrl = configModelsBean.getBgImageUrl();
                    cacheTitleBarImage(context.getApplicationContext(), configModelsBean.getBgImageUrl(), true);
                    break;
                case 35:
                    convertable = false;
                    newData.carBarBgColor = configModelsBean.getBgColor();
                    newData.carBarBgImageUrl = configModelsBean.getBgImageUrl();
                    cacheTitleBarImage(context.getApplicationContext(), configModelsBean.getBgImageUrl(), false);
                    break;
                case 38:
                    convertable = false;
                    break;
                case 3:
                    newData.hasModule3 = true;
                    break;
                case 5:
                    newData.hasModule5 = true;
                    break;
                case 33:
                    // Every module 33 adds its id, so several such modules give several entries.
                    newData.module33Ids.add(ApiHelper.newBuilder("").append(configModelsBean.getId()).toString());
                    break;
                case 22:
                    newData.hasModule22 = true;
                    break;
                case 28:
                    newData.hasModule28 = true;
                    break;
                case 29:
                    newData.hasModule29 = true;
                    // A later module 29 overwrites this id; module 26 below behaves the same way.
                    newData.module29Id = configModelsBean.getId();
                    break;
                case 37:
                    newData.hasModule37 = true;
                    break;
                case 26:
                    newData.module26Id = configModelsBean.getId();
                    break;
                case 36:
                    newData.hasModule36 = true;
                    break;
                default:
                    break;
            }

            if (convertable) {
                // Each kept module becomes one HomeModel in list order, with its view type taken
                // from the bean.
                HomeModel data = new HomeModel(configModelsBean.getViewType(), configModelsBean);
                NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance());
                newDataList.add(data);
            }
        }

        // Example: modules of types 9, 3 and 8 in that order, all passing isEliminate(), give one
        // home model, for type 3, with hasModule3 set and the title bar and module 8 colors
        // filled.
        newData.homeModels = newDataList;
        return newData;
    }

    //存储json数据
    public static void saveJsonData(final Context context, final String key, final String value) {
        // Runs on an io thread and replaces any stored entry for the key with the new value; a
        // null context skips the store.
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                JsonData data = new JsonData(key, value);
                if (context != null) {
                    JsonData.deleteAndSaveJsonDataByKey(key, data);
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }

    //删除json数据
    public static void deleteJsonData(final Context context, final String key) {
        // Removes the stored entry for the key on an io thread; nothing happens when context is
        // null.
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                if (context != null) {
                    JsonData.deleteJsonDataByKey(key);
                }
            }

        }.subscribeOn(Schedulers.io()).subscribe();
    }

    public static void logDebug(String msg) {
        // intentionally a no-op
    }

    /**
     * A JSON parse error is printed and building the home data still proceeds. cachedHomeData is
     * replaced only when at least one home model results and is set to null otherwise, so a bad
     * response also wipes the memory cache. Outside test mode, the callback is skipped when
     * nothing usable was parsed; in test mode it always receives cachedHomeData, possibly null. A
     * null response changes nothing and calls nothing.
     */
    public static void handleHomeResponse(Context context, boolean isTest, Response response, Iresponse callback) {
        if (response != null) {
            try {
                response.parseJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UIFormCacheDataVer1 dataWrapper = parseHomeData(response, context);
            if (dataWrapper != null && dataWrapper.homeModels != null && dataWrapper.homeModels.size() > 0) {
                cachedHomeData = dataWrapper;
            } else {
                cachedHomeData = null;
            }
            if (callback != null) {
                if (!isTest && (cachedHomeData == null || cachedHomeData.cacheData == null)) {
                    return;
                }
                callback.onLoaded(cachedHomeData);
            }
        }
    }

    static public interface PreloadCallback{
        void onLoaded(UIFormCacheDataVer1 cacheData);
        void error();
    }
    /**
     * Volatile, so a value written on one thread is visible to reads on another.
     */
    static public volatile PreloadCallback preloadCallback = null;
    public static boolean isDataReady(){
        return dataReady;
    }

    /**
     * 检查首页配置
     */
    public static void checkHomeConfig(Context context) {
        // When the API host differs from the one recorded, the whole ACache is cleared and the new
        // host recorded, so skins and drawables cached under another host are not reused. The skin
        // loader is then queued with PreLoader and its id kept on the application.
        if (!TextUtils.equals(
                PreferenceUtil.getString(context, "http_url", "", PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME),
                ApiUrls.apiHost)) {
            ACache.get(context).clear();
            PreferenceUtil.putString(context, "http_url", ApiUrls.apiHost, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
        }
        //预加载首页皮肤
        int id = PreLoader.preLoad(new HomePageSkinDataLoader());
        TuHuApplication.getInstance().setPreLoadHomePageSkinId(id);
    }

    /**
     * Fetches the page skin synchronously and prefers the cached copy when id and update time
     * match.
     */
    private static class HomePageSkinDataLoader implements DataLoader<HomePageSkinBean> {
        @Override
        public HomePageSkinBean loadData() {
            // Start time for trackPreloadResult, which reports the elapsed time once and then
            // resets it.
            TuHuStateManager.timeK = System.currentTimeMillis();
            HomePageSkinBean cache = (HomePageSkinBean) ACache.get(TuHuApplication.getInstance()).getAsObject("homePageSkin");
            String province = TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), "");
            String city = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), "");
            String cityId = TuhuLocationSenario.getCityId(TuHuApplication.getInstance(), "");
            AreaInfo areaInfo = new AreaInfo(province, city, cityId);
            // The request carries only the current province, city and city id; the other fields
            // are fixed.
            HomePageSkinReq homePageSkinRequest = new HomePageSkinReq(0, "", 0, areaInfo);
            Call<HomePageSkinBean> call = RetrofitManager.getInstance(1)
                    .createService(HomeServiceVer1.class).getPreHomePageSkin(JsonUtils.toRequestBody(homePageSkinRequest));
            HomePageSkinBean yhItem = null;
            try {
                yhItem = call.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            HomePageSkinBean bean;
            if (yhItem != null) {
                // Both beans are compared by getId() + getUpdateTime(), so an unchanged id with a
                // new update time goes through cacheHomePageSkin.
                if (cache != null && TextUtils.equals(cache.getId() + cache.getUpdateTime(),
                        yhItem.getId() + yhItem.getUpdateTime())) {
                    bean = cache;
                } else {
                    bean = cacheHomePageSkin(yhItem);
                }
            } else {
                bean = null;
            }
            return bean;
        }

    }

    /**
     * Stores the skin and its background image in ACache. An empty background URL returns the bean
     * with nothing stored. If the drawable is already cached under the MD5 of the URL, only the
     * bean is stored. Otherwise the drawable is downloaded and waited for, and both are stored on
     * success. On failure the previously cached skin is returned, which may be null; a null future
     * stores nothing and returns the new bean.
     */
    public static HomePageSkinBean cacheHomePageSkin(HomePageSkinBean yhItem) {
        HomePageSkinBean bean = yhItem;
        if (!TextUtils.isEmpty(bean.getBgImageUrl())) {
            if (ACache.get(TuHuApplication.getInstance()).getAsDrawable(MD5Util.md5(bean.getBgImageUrl())) == null) {
                Future<Drawable> future = ImageLoaderUtil.with(TuHuApplication.getInstance())
                        .setCacheEnabled(true)
                        .downloadDrawable(bean.getBgImageUrl());
                if (future != null) {
                    try {
                        // future.get() blocks the calling thread until the download finishes or
                        // fails.
                        Drawable drawable = future.get();
                        ACache.get(TuHuApplication.getInstance()).putDrawable(MD5Util.md5(bean.getBgImageUrl()), drawable);
                        ACache.get(TuHuApplication.getInstance()).putObject("homePageSkin", bean);
                        trackPreloadResult(true, "", bean.getBgImageUrl());
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        trackPreloadResult(false, e.getMessage(), bean.getBgImageUrl());
                        bean = (HomePageSkinBean) ACache.get(TuHuApplication.getInstance()).getAsObject("homePageSkin");
                    }
                }
            } else {//如果有缓存存进去
                ACache.get(TuHuApplication.getInstance()).putObject("homePageSkin", bean);
            }
        }
        return bean;
    }

    /**
     * Reports only when a start time is set, then zeroes it, so one loadData produces at most one
     * report. Example: a timeK of 1000 and a current time of 1350 log and track 350 ms.
     */
    private static void trackPreloadResult(boolean success, String errReason, String backgroundImage) {
        if (TuHuStateManager.timeK > 0) {
            long time = System.currentTimeMillis() - TuHuStateManager.timeK;
            TuHuStateManager.timeK = 0;
            LogUtil.log("preLoadTime: " + time + " success: " + success + " errReason: " + errReason);
            SensorsTrackUtils.trackSkinPreload(backgroundImage, success, errReason, time);
        }
    }
}
