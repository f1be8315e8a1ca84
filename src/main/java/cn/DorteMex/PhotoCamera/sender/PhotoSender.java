/*
 * Turns picked image uris into stored or compressed files off the main thread and reports each
 * step to a PhotoProcessListener. sendUri chooses a route by uri scheme: compressAndPublish for a
 * file path it can resolve, otherwise dispatchUri, which re-saves an existing uri through
 * publishUri or compresses the file at the uri's path. sendUriList makes a similar choice for each
 * uri in one stream and pairs the original and resulting uris in a PhotoPathInfo. The listener is
 * read from the field as each step runs, so setListener should come before sending; after the
 * input check onStart fires, then results and errors arrive through onConverted, onSaved or
 * onError.
 */
package cn.DorteMex.PhotoCamera.sender;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.DorteMex.Activity.Found.photosPicker.util.PickerLogger;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.bean.PhotoPathInfo;
import cn.DorteMex.PhotoCamera.definition.CameraStorageType;
import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.PhotoCamera.listener.PhotoProcessListener;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.UriPathUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class PhotoSender{
    /**
     * Application context, kept for the lifetime of the sender; it stays null after the no-arg
     * constructor and is handed to every CameraBitmapHolder and UriPathUtil call.
     */
    private Context context;
    /**图片处理结果回调*/
    private PhotoProcessListener listener;

    public PhotoSender(){ }

    public PhotoSender(Context context) {
        // getApplicationContext keeps the sender from holding on to an Activity; a null argument
        // throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    //图片重新存储到一个路径下，并返回新的路径
    private Uri toCameraUri(Uri uri) {
        // Returns whatever saveToStorage returns; sendUriList stores that value in PhotoPathInfo
        // as it is.
        return CameraBitmapHolder.saveToStorage(context, uri, CameraStorageType.PHOTO_IMAGE_PATH);
    }

    /**
     * Decodes the file and compresses it to a new file; if decoding gives null, the original file
     * is returned by its real path, uncompressed. Any exception goes to onError and null is
     * returned, which both callers treat as no result.
     */
    private File compressFile(File file) {
        Uri uri = Uri.fromFile(file);
        try {
            Bitmap sourceBitmap = CameraBitmapHolder.decodeBitmap(context, uri);
            if (sourceBitmap != null) {
                return CameraBitmapHolder.compressToFile(context, sourceBitmap, uri);
            } else {
                String path = UriPathUtil.getRealPath(context, uri);
                return new File(path);
            }
        } catch (Exception e) {
            if(listener != null) {
                listener.onError(e.getMessage());
            }
        }
        return null;
    }

    //分发uri
    private void dispatchUri(Uri uri) {
        // An existing uri is re-saved by publishUri; otherwise its path is taken as a file to
        // compress. A blank path ends here with no callback at all, although onStart has already
        // fired.
        boolean existUri = UriPathUtil.uriExists(context, uri);
        if (existUri) {
            publishUri(uri);
        } else {
            String path = uri.getPath();
            if (!MyCenterUtil.isBlankOrNull(path)) {
                compressAndPublish(uri, new File(path));
            }
        }
    }

    //图片uri转换，并Publish
    @SuppressLint("CheckResult")
    public void publishUri(Uri uri) {
        Observable.just(uri)
                .map(new Function<Uri, Uri>() {
                    @Override
                    public Uri apply(Uri uri) throws Exception {
                        // Runs on the io thread given to subscribeOn below.
                        return toCameraUri(uri);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                })
                .onErrorResumeNext(Observable.<Uri>empty())
                .filter(new Predicate<Uri>() {
                    @Override
                    public boolean test(@NonNull Uri newUri) throws Exception {
                        return newUri != null;
                    }
                })
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri newUri) throws Exception {
                        if (listener != null) {
                            // uri is the method argument, so the listener gets the original uri
                            // paired with its saved copy.
                            listener.onConverted(uri, newUri);
                        }
                    }
                });
    }

    //重新设置监听
    public PhotoSender setListener(PhotoProcessListener listener) {
        this.listener = listener;
        // Returns this for chaining, as in setListener(l).sendUri(uri).
        return PhotoSender.this;
    }

    //图片，压缩转换，通知
    @SuppressLint("CheckResult")
    public void compressAndPublish(final Uri uri, File file) {
        // Compression runs off the main thread; a null result from compressFile has already been
        // reported or means nothing to save, so it is dropped.
        try {
            Observable.just(file)
                    .flatMap(new Function<File, Observable<File>>() {
                        @Override
                        public Observable<File> apply(File file) throws Exception {
                            File result = compressFile(file);
                            // RxJava 2 does not allow null items, so a null from compressFile
                            // becomes an empty Observable and nothing reaches onSaved.
                            return result == null ? Observable.<File>empty() : Observable.just(result);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (listener != null) {
                                listener.onError(throwable.getMessage());
                            }
                        }
                    })
                    .onErrorResumeNext(Observable.<File>empty())
                    .filter(new Predicate<File>() {
                        @Override
                        public boolean test(@NonNull File file) throws Exception {
                            return file != null;
                        }
                    })
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            if(listener != null) {
                                listener.onSaved(uri, file);
                            }
                        }
                    });
        }catch (VirtualMachineError | Exception e){
            e.printStackTrace();
        }
    }

    //发送图片（单个）
    public PhotoSender sendUri(Uri uri) {
        // A null uri is only logged: onStart and every other callback are skipped, and the sender
        // is still returned.
        if (uri == null) {
            PickerLogger.log(
                    null,
                    "the image file cannot be null, please call onSend before this method!");
        }else {
            if(listener != null)
                listener.onStart();
            // Routing by scheme: content goes to dispatchUri; file is compressed when queryPath
            // gives a non-blank path and is dispatched otherwise; any other scheme, including
            // none, is dispatched. For example, a file uri whose path queryPath resolves goes to
            // compressAndPublish, and a content uri goes to dispatchUri.
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                dispatchUri(uri);
            } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                String value = UriPathUtil.queryPath(context, uri, null, null);
                if (!MyCenterUtil.isBlankOrNull(value)) {
                    compressAndPublish(uri, new File(value));
                } else {
                    dispatchUri(uri);
                }
            } else {
                dispatchUri(uri);
            }
        }
        return PhotoSender.this;
    }

    //图片uri集合，批量处理
    @SuppressLint("CheckResult")
    public PhotoSender sendUriList(@NonNull List<Uri> uriList) {
        // A null or empty list is only logged, with no callback.
        if (uriList == null ||  uriList.isEmpty()) {
            PickerLogger.log(
                    null,
                    "the image uriList cannot be null, please call onSend before this method!");
        }else {
            if(listener != null)
                listener.onStart();
            try {
                Observable.fromIterable(uriList)
                        .filter(UriNullFilter.INSTANCE)
                        .map(new Function<Uri, PhotoPathInfo>() {
                            @Override
                            public PhotoPathInfo apply(Uri uri) throws Exception {
                                PhotoPathInfo bean = new PhotoPathInfo();
                                bean.setCurrentFilePath(uri);
                                Uri fileUri = null;
                                // Stays true unless a file-scheme uri resolves to a path and
                                // compresses to a file. For example, a content uri, or a file uri
                                // whose compressFile returns null, is saved through toCameraUri
                                // instead.
                                boolean isGetFail = true;
                                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                                    String value = UriPathUtil.queryPath(context, uri, null, null);
                                    if (!CarTextUtils.isEmptyOrNull(value)) {
                                        File file = compressFile(new File(value));
                                        if (file != null) {
                                            isGetFail = false;
                                            fileUri = Uri.fromFile(file);
                                        }
                                    }
                                }
                                // A null from toCameraUri is stored as it is, so onConverted can
                                // receive null as its second argument.
                                bean.setStoragePath(isGetFail ? toCameraUri(uri) : fileUri);
                                return bean;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(listener != null){
                                    listener.onError(throwable.getLocalizedMessage());
                                }
                            }
                        })
                        .onErrorResumeNext(Observable.empty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>() {

                            @Override
                            protected void onResponse(boolean isSuccess, Object data) {
                                // Runs on the main thread for each uri, after compressFile and
                                // toCameraUri have done their work on the io thread.
                                if(isSuccess && data instanceof PhotoPathInfo && listener != null) {
                                    PhotoPathInfo bean = (PhotoPathInfo)data;
                                    listener.onConverted(bean.getCurrentFilePath(), bean.getStoragePath());
                                }
                            }
                        });

            }catch (VirtualMachineError | Exception e){
                e.printStackTrace();
            }
        }
        return PhotoSender.this;
    }
}
