/*
 * Keeps Lottie animations available by key. Each key maps to one file in the app cache directory,
 * and downloads write the response body there. Loaders parse that file either as a zip holding a
 * JSON composition plus PNG images or as plain JSON, and parsed results go into compositionCache.
 * showComposition binds a cached result to a view at once, or hides the view and parks it in
 * proxyCache until preload loads that key and binds it. downloadingMap ties each URL in flight to
 * the view waiting on it. A load that fails deletes the cached file so the next attempt starts
 * clean.
 */
package cn.DorteMex.Activity.home.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.entity.CompositionData;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.android.R;
import cn.DorteMex.util.MD5Util;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dortemex.sdk.TuHuCoreInit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class CompositionUtil {

    /**
     * Parsed compositions by key. preload and both download methods write here from their
     * main-thread observers; showComposition and downloadComposition read it.
     */
    public static final Map<String, CompositionData> compositionCache = new ConcurrentHashMap<>();

    /**
     * Holds at most one waiting view per key: a second showComposition for an uncached key
     * replaces the first proxy. Entries are taken out only by preload's success path.
     */
    public static final Map<String, AEViewCacheProxy> proxyCache = new ConcurrentHashMap<>();

    /**
     * Maps a URL to the latest view and callback waiting for that download. Its check-then-put and
     * get-then-remove steps run inside synchronized (downloadingMap), so they don't interleave.
     */
    public static final Map<String, AEDownloading> downloadingMap = new ConcurrentHashMap<>();

    /**
     * Compared with the response content type to choose zip parsing over plain JSON parsing.
     */
    static final String ZIP_MIME_TYPE = "application/zip";

    /**
     * Concurrent map, since entries are removed inside background map steps as well as added on the
     * caller's thread.
     */
    static Map<String, Disposable> disposableMap = new ConcurrentHashMap<>();

    /**
     * When compositionKey is cached, stops the view's current animation, sets the composition,
     * resizes the height, serves images from the cached bitmaps, plays and shows it, then hands
     * the view to imageView. Otherwise nothing is loaded here: the view is hidden and recorded so
     * preload can finish the job.
     */
    public static void showComposition(LottieAnimationView view, String compositionKey, GetImageViewIf imageView) {
        CompositionData data = compositionCache.get(compositionKey);
        if (data != null && data.getComposition() != null) {
            if (view != null) {
                view.pauseAnimation();
                view.cancelAnimation();
                // If the view rejects the composition, the cached file is deleted so the next load
                // doesn't read the same file again. The view is then hidden and imageView is not
                // called.
                try{
                    view.setComposition(data.getComposition());
                }catch (Exception e) {
                    //防止遇到异常文件一直崩溃
                    File file = new File(getCompositionFilePath(compositionKey));
                    if (file.exists()) {
                        file.delete();
                    }
                    view.setVisibility(View.GONE);
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                LottieComposition composition = data.getComposition();
                if (layoutParams != null && composition != null && composition.a() != null) {
                    // Keeps the animation's aspect ratio at the current width. For example, width
                    // 300 with a() reporting 750 wide by 375 high gives 300 * 375 / 750 = 150.
                    // Multiplying before dividing keeps integer precision.
                    layoutParams.height = layoutParams.width * composition.a().height() / composition.a().width();
                }
                // Each image asset is looked up in the cached bitmaps by asset.c().
                view.setImageAssetDelegate(asset -> data.getBitmap(asset.c()));
                view.playAnimation();
                view.setVisibility(View.VISIBLE);
            }
            if (imageView != null) {
                // Runs even when view is null, so the callback receives null in that case.
                imageView.acceptImageView(view);
            }
        } else {
            AEViewCacheProxy cacheProxy = new AEViewCacheProxy();
            cacheProxy.lottieView = view;
            if (view != null){
                view.setVisibility(View.GONE);
            }
            cacheProxy.compositionKey = compositionKey;
            cacheProxy.imageView = imageView;
            proxyCache.put(compositionKey, cacheProxy);
        }
    }

    /**
     * Loads the composition for compositionKey from disk on the io scheduler and sets it into view
     * on the main thread. Unlike showComposition, it doesn't touch compositionCache and doesn't
     * resize, play or show the view.
     */
    public static void loadComposition(final LottieAnimationView view, String compositionKey) {
        Observable.just(compositionKey).map(key -> {
            CompositionData compositionData = loadZipComposition(compositionKey);
            // A null result, or a zip without a .json entry, falls back to reading the same file
            // as plain JSON.
            if (compositionData == null || compositionData.getComposition() == null) {
                compositionData = loadCompositionFromFile(key);
            }
            // When both readers fail, the file is deleted and the key's disposableMap entry
            // dropped so a later preload tries again. The null is then returned from map, which
            // RxJava treats as an error, so no value reaches the observer.
            if (compositionData == null) {
                File file = new File(getCompositionFilePath(key));
                if (file.exists()) {
                    file.delete();
                }
                disposableMap.remove(key);
            }
            return compositionData;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CompositionData>() {
                    @Override
                    protected void onResponse(boolean responseIsSuccess, CompositionData model) {
                        if (responseIsSuccess && model != null) {
                            if (view != null) {
                                // If the view rejects the composition, its file is deleted as in
                                // showComposition and the image delegate is left unset.
                                try{
                                    view.setComposition(model.getComposition());
                                }catch (Exception e) {
                                    //防止遇到异常文件一直崩溃
                                    File file = new File(getCompositionFilePath(compositionKey));
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    return;
                                }
                                view.setImageAssetDelegate(asset -> model.getBitmap(asset.c()));
                            }
                        }
                    }
                });
    }

    /**
     * Reads the cached file as a plain JSON composition. Returns null when the file is missing or
     * the parser throws IllegalArgumentException; other exceptions reach the caller.
     */
    private static CompositionData loadCompositionFromFile(String compositionKey) {
        CompositionData data = new CompositionData();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(getCompositionFilePath(compositionKey)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        try {
            data.setKey(compositionKey);
            data.setComposition(LottieComposition.Factory.a(inputStream));
            return data;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Loads a key from disk into compositionCache in the background. Then, on the main thread, it
     * binds any view that showComposition parked in proxyCache for that key. Empty keys are
     * ignored.
     */
    public static void preload(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Skips the call while an earlier load for the key is still running. Once that stream
        // completes or errors, its Disposable reports disposed, so the key can be preloaded again.
        Disposable existing = disposableMap.get(key);
        if (existing != null && !existing.isDisposed()) {
            return;
        }
        // The filter drops keys already in compositionCache, so the stream completes without
        // emitting and nothing is reloaded.
        Disposable disposable =
                Observable.just(key)
                        .filter(key1 -> compositionCache.get(key1) == null)
                        .map(new Function<String, CompositionData>() {
                            @Override
                            public CompositionData apply(String key) {
                                CompositionData compositionData = loadZipComposition(key);
                                if (compositionData == null || compositionData.getComposition() == null) {
                                    compositionData = loadCompositionFromFile(key);
                                }
                                // Same failure handling as loadComposition: the file and
                                // disposableMap entry are removed. The null ends the stream
                                // through the error consumer, leaving any proxy in place.
                                if (compositionData == null) {
                                    File file = new File(getCompositionFilePath(key));
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    disposableMap.remove(key);
                                }
                                return compositionData;
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(compositionData -> {
                                    // Caching first means a showComposition call made after this
                                    // point binds directly instead of parking a proxy.
                                    compositionCache.put(key, compositionData);
                                    //检测是否有代理，有就拿过来用
                                    AEViewCacheProxy aeViewCacheProxy = proxyCache.get(key);
                                    if (aeViewCacheProxy != null) {
                                        // Removed before binding, so each parked view is bound
                                        // only once.
                                        proxyCache.remove(key);
                                        LottieAnimationView view = aeViewCacheProxy.lottieView;
                                        if (view != null) {
                                            view.pauseAnimation();
                                            view.cancelAnimation();
                                            // A rejected composition is handled as in
                                            // showComposition: the file is deleted, the view
                                            // hidden and imageView skipped. The data itself stays
                                            // in compositionCache.
                                            try{
                                                view.setComposition(compositionData.getComposition());
                                            }catch (Exception e) {
                                                //防止遇到异常文件一直崩溃
                                                File file = new File(getCompositionFilePath(aeViewCacheProxy.compositionKey));
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                                view.setVisibility(View.GONE);
                                                return;
                                            }
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                            LottieComposition composition = compositionData.getComposition();
                                            if (layoutParams != null && composition != null && composition.a() != null) {
                                                layoutParams.height = layoutParams.width * composition.a().height() / composition
                                                        .a().width();
                                            }
                                            view.setImageAssetDelegate(asset -> compositionData.getBitmap(asset.c()));
                                            view.playAnimation();
                                            // Only this path tags the view with its key.
                                            view.setTag(aeViewCacheProxy.compositionKey);
                                            view.setVisibility(View.VISIBLE);
                                        }
                                        GetImageViewIf imageView = aeViewCacheProxy.imageView;
                                        if (imageView != null) {
                                            imageView.acceptImageView(aeViewCacheProxy.lottieView);
                                        }
                                    }
                                },
                                throwable -> {
                                    // Errors are only printed, and a parked proxy stays in
                                    // proxyCache.
                                    throwable.printStackTrace();
                                });
        // Stored after subscribing. It stays until a failed load removes it or the next preload
        // for the key replaces it.
        disposableMap.put(key, disposable);
    }

    /**
     * Called by downloadZipComposition on the main thread, and only after a successful parse.
     */
    public interface DownloadZipFileListener {
        void onComplete();
    }

    /**
     * True whenever the file for the key exists, whether or not it parses. getCompositionFilePath
     * also creates the cache directory if needed.
     */
    public static boolean isCached(String compositionKey) {
        File file = new File(getCompositionFilePath(compositionKey));
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Downloads url, saves it under key, parses it and shows it in the view. Calls for a URL
     * already in flight share the one request, and the latest view registered for that URL is the
     * one shown when it finishes.
     */
    public static void downloadComposition(LottieAnimationView view, GetImageViewIf imageView, String url, String key) {

        AEDownloading aeDownloading = new AEDownloading();
        aeDownloading.lottieView = view;
        aeDownloading.imageView = imageView;
        synchronized (downloadingMap) {
            boolean isContains = downloadingMap.containsKey(url);
            if (isContains) {
                // A request for this URL is already running. If key is cached, the view is bound
                // now. Otherwise this view replaces the waiting one, and that download no longer
                // updates the earlier view.
                if (compositionCache.get(key) != null) {
                    String message = "CompositionUtil------------------------开始下载AE1-------绑定到img-----" + url;
                    showComposition(view, key, imageView);
                } else {
                    String message = "CompositionUtil------------------------开始下载AE2---------替换img---" + url;
                    downloadingMap.put(url, aeDownloading);
                }
                return;
            } else {
                String message = "CompositionUtil------------------------开始下载AE3------------" + url;
                downloadingMap.put(url, aeDownloading);
            }
        }
        RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .downloadAEData(url).map(new Function<ResponseBody, CompositionData>() {
            @Override
            public CompositionData apply(ResponseBody response) {
                // Only a body whose content type equals application/zip is unzipped; any other
                // type is saved and read as plain JSON.
                if (response != null && MediaType.parse(ZIP_MIME_TYPE).equals(response.contentType())) {
                    return parseZipResponse(response, key);
                } else {
                    return parseResponse(response, key);
                }
            }
        }).map(compositionData -> {
            if (compositionData == null) {
                File file = new File(getCompositionFilePath(key));
                if (file.exists()) {
                    file.delete();
                }
                disposableMap.remove(key);
            }
            return compositionData;
        }).subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread()).subscribe(
                new BaseObserver<CompositionData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CompositionData model) {
                        // Holding the lock on downloadingMap keeps the waiting entry read here the
                        // same one removed below, with no registration slipping in between.
                        synchronized (downloadingMap) {
                            AEDownloading aeDownloading1 = downloadingMap.get(url);
                            LottieAnimationView lottieView =
                                    aeDownloading1 != null ? aeDownloading1.lottieView : null;
                            if (lottieView != null) {
                                // The tag is set whether or not the download succeeded.
                                lottieView.setTag(R.id.tag_first, "false");
                            }
                            String message = "CompositionUtil------------------------下载AE完成------------" + url;
                            if (isSuccess && model != null) {
                                compositionCache.put(key, model);
                                // The result was just cached, so showComposition binds it at once
                                // rather than parking a proxy. If the waiting view is null,
                                // imageView still runs with null.
                                showComposition(lottieView, key, aeDownloading1 != null ? aeDownloading1.imageView : null);
                            }
                            // Removed on success and failure alike, so the next call for this URL
                            // starts a new request.
                            downloadingMap.remove(url);
                        }
                    }
                });
    }

    /**
     * Downloads and parses like downloadComposition but binds no view and doesn't share requests
     * by URL. On success the result is cached and listener runs; on failure listener is not
     * called.
     */
    public static void downloadZipComposition(String url, String key, final DownloadZipFileListener listener) {
        RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .downloadAEData(url).map(new Function<ResponseBody, CompositionData>() {
            @Override
            public CompositionData apply(ResponseBody response) {
                if (response != null && MediaType.parse(ZIP_MIME_TYPE).equals(response.contentType())) {
                    return parseZipResponse(response, key);
                } else {
                    return parseResponse(response, key);
                }
            }
        }).map(compositionData -> {
            if (compositionData == null) {
                File file = new File(getCompositionFilePath(key));
                if (file.exists()) {
                    file.delete();
                }
                disposableMap.remove(key);
            }
            return compositionData;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CompositionData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CompositionData model) {
                        if (isSuccess && model != null) {
                            compositionCache.put(key, model);
                            if (listener != null) {
                                listener.onComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the cached file as a zip. Returns null if the file is missing or reading throws
     * IOException or IllegalArgumentException. Otherwise the images map holds each PNG by its last
     * path segment, and the composition comes from a .json entry or stays null when there is none.
     */
    @NonNull
    public static CompositionData loadZipComposition(String compositionKey) {
        FileInputStream fileInputStream = null;
        try {
            File file = new File(getCompositionFilePath(compositionKey));
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        if (fileInputStream == null) {
            return null;
        }
        CompositionData result = new CompositionData();
        result.setKey(compositionKey);
        ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
        try {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            Map<String, Bitmap> images = new HashMap<>();
            while (nextEntry != null) {
                String fileName = nextEntry.getName();
                // Entries whose names contain ../ are skipped without being read.
                if (fileName.contains("../")) {
                    nextEntry = zipInputStream.getNextEntry();
                    continue;
                }
                if (fileName.contains("__MACOSX")) {
                    zipInputStream.closeEntry();
                } else if (fileName.contains(".json")) {
                    // If there are several .json entries, the last one parsed is kept.
                    result.setComposition(LottieComposition.Factory.a(zipInputStream, false));
                } else if (fileName.contains(".png")) {
                    // Only the file name is kept as the image key: images/img_0.png becomes
                    // img_0.png.
                    String[] names = fileName.split("/");
                    if (names == null || names.length < 1) {
                        nextEntry = zipInputStream.getNextEntry();
                        continue;
                    }
                    String name = names[names.length - 1];
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // decodeStream returns null for an image it can't decode, and that null is
                    // stored under the name.
                    Bitmap bitmap = BitmapFactory.decodeStream(zipInputStream, null, options);
                    images.put(name, bitmap);
                } else {
                    zipInputStream.closeEntry();
                }
                nextEntry = zipInputStream.getNextEntry();
            }
            result.setImages(images);
            zipInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                zipInputStream.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    public static CompositionData parseZipResponse(ResponseBody zipfile, String key) {
        if (saveStream(zipfile.byteStream(), key)) {
            CompositionData composition = loadZipComposition(key);
            return composition;
        } else {
            return null;
        }
    }

    public static CompositionData parseResponse(ResponseBody file, String key) {
        if (saveStream(file.byteStream(), key)) {
            CompositionData composition = loadCompositionFromFile(key);
            return composition;
        } else {
            return null;
        }
    }

    /**
     * Copies inputStream into the key's file in 4 KB chunks and closes both streams. Returns true
     * only once the whole stream has been written and flushed; any IOException gives false.
     */
    public static boolean saveStream(InputStream inputStream, String key) {
        try {
            File file = new File(getCompositionFilePath(key));
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            byte[] datas;
            int len;
            FileOutputStream fos = null;
            datas = new byte[1024 * 4];
            try {
                fos = new FileOutputStream(file);
                while ((len = inputStream.read(datas)) != -1) {
                    fos.write(datas, 0, len);
                }
                fos.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes sure the cache directory exists, then names the file after MD5Util.md5 of the key with
     * a fixed extension. The same key therefore always gives the same path for saving, loading,
     * deleting and isCached.
     */
    public static String getCompositionFilePath(String assetName) {
        String path = TuHuCoreInit.getCacheManager().getCacheDir();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return TuHuCoreInit.getCacheManager().getCacheDir() + File.separator + MD5Util.md5(assetName) + ".tuhu";
    }

    /**
     * Holds what downloadComposition shows when a URL's download finishes; there is one per URL in
     * downloadingMap.
     */
    public static class AEDownloading {
        public LottieAnimationView lottieView;

        public GetImageViewIf imageView;
    }

    /**
     * A view waiting in proxyCache for preload to load its key. compositionKey is used both for
     * the file delete on failure and for the view tag.
     */
    static class AEViewCacheProxy {
        public LottieAnimationView lottieView;

        public String compositionKey;

        public GetImageViewIf imageView;
    }
}
