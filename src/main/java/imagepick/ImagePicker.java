/*
 * Turns picked image URIs into compressed files or copies on RxJava io threads and reports each
 * outcome to an ImageProcessListener. handleUri sends virtual-file URIs to processUri, which
 * copies them into the photo directory, and sends other URIs with a path to compressFile.
 * processUriList runs a list of URIs through compressOrCopyUri and reports {original, result}
 * pairs. Every notify method skips a null listener, so setListener has to come first for results
 * to be seen.
 */
package imagepick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.image2.BitmapUtils;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.MediaUriUtils;

import app.image.ImageProcessListener;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import cn.DorteMex.util.LogUtil;

import io.reactivex.Observable;

import app.media.data.FirstData;

import net.tsz.afinal.common.observable.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class ImagePicker {
    /**
     * Holds the application context from the one-arg constructor; the no-arg constructor leaves it
     * null, and it is passed as is to BitmapUtils and MediaUriUtils.
     */
    public Context context;
    /**
     * Each notify method reads this at call time, so it can be set or replaced after a stream
     * starts.
     */
    public ImageProcessListener listener;

    public ImagePicker() {
    }

    public ImagePicker(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("CheckResult")
    public void compressFile(Uri uri, File file) {
        try {
            // Compression runs on an io thread, while the result and any error are handled on the
            // main thread. An error is reported through notifyFailure and then swallowed, so the
            // subscriber never receives onError.
            Observable.just(file)
                    // 将 File 转换为压缩后的 File
                    .flatMap(f -> {
                        File compressed = compressImageFile(f);
                        // compressImageFile returns null on failure, and RxJava 2 rejects null
                        // items. Mapping null to empty therefore ends the stream quietly without
                        // calling onSaved.
                        return compressed == null ? Observable.<File>empty() : Observable.just(compressed);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // 发生错误时通知失败
                    .doOnError(throwable -> notifyFailure(throwable))
                    // 错误时返回空 Observable，终止流
                    .onErrorResumeNext(Observable.empty())
                    // 过滤掉压缩失败的 null
                    .filter(new NonNullFileFilter())
                    // 通知压缩完成
                    .subscribe(compressed -> notifyFileReady(uri, (File) compressed));
        } catch (VirtualMachineError | Exception e) {
            // Only exceptions thrown while assembling or subscribing reach here; errors inside the
            // stream are handled in the chain.
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void processUri(Uri uri) {
        // The mapper ignores the emitted item and copies the Uri it was built with, which is this
        // same Uri. The copy runs on io, and notifyUriReady receives the original and copied Uri
        // on the main thread.
        Observable.just(uri)
                .map(new UriToPhotoMapper(this, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> notifyFailureMessage((Throwable) throwable))
                .onErrorResumeNext(Observable.empty())
                .filter(new NonNullUriFilter())
                .subscribe(copied -> notifyUriReady(uri, (Uri) copied));
    }

    @SuppressLint("CheckResult")
    public ImagePicker processUriList(@NonNull List<Uri> uriList) {
        // Checked despite the NonNull annotation; a null or empty list only logs and returns this.
        if (uriList == null || uriList.isEmpty()) {
            LogUtil.log("the image uriList cannot be null, please call onSend before this method!");
        } else {
            ImageProcessListener imageProcessListener = listener;
            if (imageProcessListener != null) {
                // onStart fires once before any URI is processed, and only if a listener is
                // already set.
                imageProcessListener.onStart();
            }
            try {
                // A null Uri makes validateUri throw. That ends the whole stream after
                // notifyFailureLocalized runs on the io thread, so later URIs are not processed.
                // Items are also dropped while no listener is set.
                Observable.fromIterable(uriList)
                        .filter(ImagePicker::validateUri)
                        .filter(item -> ImagePicker.this.listener != null)
                        .map(this::compressOrCopyUri)
                        .subscribeOn(Schedulers.io())
                        .doOnError(throwable -> notifyFailureLocalized(throwable))
                        .onErrorResumeNext(Observable.empty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onResponse(boolean success, Object response) {
                                // Ignores unsuccessful responses, anything that is not a Uri pair,
                                // and pairs that arrive after the listener was cleared.
                                if (!success || !(response instanceof Uri[]) || ImagePicker.this.listener == null) {
                                    return;
                                }
                                Uri[] pair = (Uri[]) response;
                                Uri uri = pair[1];
                                // Both FirstData fields are filled, but only currentFilePath is
                                // read back; onCropped receives the original Uri and the processed
                                // one.
                                FirstData data = new FirstData();
                                data.currentFilePath = pair[0];
                                data.storageFilePath = uri;
                                ImagePicker.this.listener.onCropped(data.currentFilePath, uri);
                            }
                        });
            } catch (VirtualMachineError | Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public ImagePicker setListener(ImageProcessListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * File-scheme URIs are resolved to a real path and compressed. When that path is empty, when
     * compression returns null, or for any other scheme, the URI is copied into the photo
     * directory instead. Returns {original, processed}.
     */
    private Uri[] compressOrCopyUri(Uri uri) {
        Uri original = uri;
        boolean isFileScheme = "file".equalsIgnoreCase(uri.getScheme());

        boolean shouldCopy;
        if (isFileScheme) {
            String realPath = MediaUriUtils.getDataColumn(this.context, uri, null, null);
            if (TextUtil.isEmpty(realPath)) {
                shouldCopy = true;
            } else {
                File compressed = compressImageFile(new File(realPath));
                shouldCopy = compressed == null;
                if (!shouldCopy) {
                    uri = Uri.fromFile(compressed);
                }
            }
        } else {
            shouldCopy = true;
        }
        if (shouldCopy) {
            uri = copyToPhotoDir(uri);
        }
        return new Uri[]{original, uri};
    }

    /**
     * The three error notifiers differ only in using getMessage or getLocalizedMessage; each does
     * nothing when no listener is set.
     */
    private void notifyFailure(Throwable throwable) throws Exception {
        if (this.listener != null) {
            this.listener.onError(throwable.getMessage());
        }
    }

    private void notifyFailureLocalized(Throwable throwable) throws Exception {
        if (this.listener != null) {
            this.listener.onError(throwable.getLocalizedMessage());
        }
    }

    private void notifyFailureMessage(Throwable throwable) throws Exception {
        if (this.listener != null) {
            this.listener.onError(throwable.getMessage());
        }
    }

    private void notifyFileReady(Uri uri, File file) throws Exception {
        if (this.listener != null) {
            this.listener.onSaved(uri, file);
        }
    }

    private void notifyUriReady(Uri uri, Uri uri2) throws Exception {
        if (this.listener != null) {
            this.listener.onCropped(uri, uri2);
        }
    }

    /**
     * Returns true for every non-null Uri. A null Uri is signalled by throwing, which ends the
     * stream instead of dropping one item.
     */
    public static boolean validateUri(Uri uri) throws Exception {

        if (uri == null) {
            throw new Exception("图片未获得正确路径，选取失败！");
        }
        return true;
    }


    public final Uri copyToPhotoDir(Uri uri) {
        // Delegates to BitmapUtils.saveUriImageToFile with a fixed relative directory argument.
        return BitmapUtils.saveUriImageToFile(this.context, uri, "/sample/camera/PhotoImage");
    }


    /**
     * On failure this reports the exception, posts onError to the main thread, and returns null,
     * which callers filter out.
     */
    public final File compressImageFile(File file) {
        Uri fileUri= Uri.fromFile(file);
        try {
            // When the half-scaled decode yields a bitmap, it goes to saveRotatedBitmapToUri with
            // the source URI and that File is returned. Otherwise the path is resolved through
            // MediaUriUtils and returned as a File without compression.
            Bitmap loadHalfSizeBitmap=BitmapUtils.decodeHalfScaledBitmap(context,fileUri);
            if (loadHalfSizeBitmap!=null){
                return BitmapUtils.saveRotatedBitmapToUri(context,loadHalfSizeBitmap,fileUri);
            }else {
                String path = MediaUriUtils.getFilePath(context, fileUri);
                return new File(path);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            ImageProcessListener errorListener = this.listener;
            if (errorListener != null) {
                // Posted to the main thread because this method runs on io threads when called
                // from the compressFile and processUriList streams.
                AndroidSchedulers.mainThread().scheduleDirect(() -> errorListener.onError(e.getMessage()));
            }
            return null;
        }
    }


    /**
     * Ignores its second argument and copies only the first.
     */
    private Uri copyToPhotoDirPair(Uri uri, Uri uri2) throws Exception {
        return copyToPhotoDir(uri);
    }

    public final void handleUri(Uri uri) {
        // Virtual-file URIs take the copy path. Other URIs use getPath directly as a File for
        // compression, and an empty path does nothing.
        if (MediaUriUtils.isVirtualFileUri(context, uri)) {
            processUri(uri);
            return;
        }
        String path2 = uri.getPath();
        if (!MyCenterUtil.isEmptyString(path2)) {
            compressFile(uri, new File(path2));
        }
    }
}
