/*
 * Turns an image Uri into a local file or a copied Uri on an IO thread, and reports to a
 * CompressListener on the main thread. compress picks the route from the scheme. File uris whose
 * data column resolves go straight to compressFileAsync, and everything else goes to compressUri.
 * compressUri sends virtual document uris to compressContentUri for copying and gives the rest to
 * compressFileAsync with a resolved path. Set the listener before compress, because onStart fires
 * synchronously inside it.
 */
package cn.DorteMex.PhotoCamera.compress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.DorteMex.Activity.Found.photosPicker.luban.Preconditions;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.listener.CompressListener;
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.dortemex.util.MediaUriUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CompressFilePath {

    private CompressListener listener;

    private Context context;
    public CompressFilePath(){}

    //construct method
    public CompressFilePath(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * listener
     */
    public CompressFilePath setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Decodes the file behind the uri and saves the bitmap through CameraBitmapUtil. When decoding
     * yields null, the file at the uri's resolved path is returned unchanged. Any exception goes
     * to onError and null comes back, which compressFileAsync turns into an empty stream.
     */
    private File compressFile(File file) {
        Uri uri = Uri.fromFile(file);
        try {
            final Bitmap bitmap=CameraBitmapUtil.getBitmap(context,uri);
            if (bitmap!= null) {
                return CameraBitmapUtil.saveBitmap(context,bitmap,uri);
            }else {
                // A null path makes the File constructor throw, and the catch below reports that
                // through onError.
                String path = MediaUriUtils.getPathFromUri(context, uri);
                return new File(path);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
        return null;
    }

    /**
     * A null from the copy makes RxJava's map fail in compressContentUri, so the listener sees
     * onError rather than onSuccess.
     */
    private Uri getPhotoUri(Uri uri) {
        return CameraBitmapUtil.copyToDirectory(context, uri, "/tuhu/camera/PhotoImage");
    }

    /**
     * Document uris are copied to a local directory; other content uris are read through their
     * resolved file path, and the rest through their path component.
     */
    private void compressUri(Uri uri) {
        if (MediaUriUtils.isVirtualFileUri(context, uri)) {
            compressContentUri(uri);
        } else {
            String path = "content".equalsIgnoreCase(uri.getScheme())
                    ? MediaUriUtils.getPathFromUri(context, uri) : uri.getPath();
            // An empty path ends here with no further callback, so the listener has seen only
            // onStart.
            if (!MyCenterUtil.isEmpty(path)) {
                compressFileAsync(uri, new File(path));
            }
        }
    }
    /**
     * compress
     */
    public CompressFilePath compress(Uri uri) {
        if (uri == null) {
            Preconditions.checkNotNull(null, "the image file cannot be null, please call onSend before this method!");
        } else {
            if (listener != null)
                listener.onStart();

            if ("content".equalsIgnoreCase(uri.getScheme())) {
                compressUri(uri);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // File uris are first looked up through getDataColumn. An empty answer falls back
                // to compressUri, which uses the uri's path component.
                String path = MediaUriUtils.getDataColumn(context, uri,null,null);
                if (!MyCenterUtil.isEmpty(path)) {
                    compressFileAsync(uri, new File(path));
                } else {
                    compressUri(uri);
                }
            } else {
                compressUri(uri);
            }
        }
        return this;
    }

    @SuppressLint("CheckResult")
    public void compressContentUri(Uri uri) {
        // The copy runs on an IO thread and callbacks run on the main thread. An error is reported
        // once through doOnError and then swallowed by onErrorResumeNext, so onSuccess with the
        // original and copied uri fires at most once. The subscription is not kept.
        Observable.just(uri)
                .map(uri1 -> getPhotoUri(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (listener != null) {
                        listener.onError(throwable);
                    }
                })
                .onErrorResumeNext(Observable.empty())
                .filter(uri1 -> uri1 != null)
                .subscribe(uri1 -> {
                    if (listener != null)
                        listener.onSuccess(uri,uri1);
                });
    }

    @SuppressLint("CheckResult")
    public void compressFileAsync(final Uri uri, final File file) {
        try {
            // flatMap turns a null result from compressFile into an empty stream, because RxJava
            // streams cannot carry null. compressFile has already reported its own exception in
            // that case.
            Observable.just(file)
                    .flatMap(file1 -> {
                        File result = compressFile(file);
                        return result != null ? Observable.just(result) : Observable.<File>empty();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    })
                    .onErrorResumeNext(Observable.<File>empty())
                    .filter(file1 -> file1 != null)
                    .subscribe(file1 -> {
                        if (listener != null)
                            listener.onSuccess(uri,file1);
                    });
        } catch (VirtualMachineError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
