/*
 * Starts the PhotoActivity picker in one of five modes and, for callback launches, turns its
 * result into ImageSelectListener calls. Each build method packs the mode under the "SAF" extra
 * together with the request code and that mode's options. The plain start methods hand the intent
 * to startActivityForResult, so the caller's onActivityResult receives the result. The
 * WithCallback methods instead go through PhotoAvoidHelper's result observable into handleResult.
 * All launches share one singleton, whose callback field holds only the latest listener and whose
 * CompositeDisposable collects the pending result subscriptions; the chainable methods without the
 * start prefix forward to the start methods and return that singleton.
 */
package photo.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.image.ImageSelectListener;
import app.image2.ImagePickerIntents;
import app.image2.MediaFileUtil;

import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.util.NotifyMsgHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import photo.avoid.PhotoAvoidHelper;
import activity.result.PhotoResult;

public class PhotoPickerLauncher {

    /**
     * Values written under the "SAF" extra by the build methods; handleResult reads the same key
     * back and treats only MODE_SINGLE specially.
     */
    public static final int MODE_CROP = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_PATH_LIST = 3;
    public static final int MODE_THROWBACK = 4;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor's writes are visible to it.
     */
    public static volatile PhotoPickerLauncher instance;

    /**
     * Lazily creates the shared launcher; the second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static PhotoPickerLauncher getInstance() {
        if (instance == null) {
            synchronized (PhotoPickerLauncher.class) {
                if (instance == null) {
                    instance = new PhotoPickerLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * Listener for callback launches; each startForCallback call overwrites it, so a result from
     * an earlier launch is delivered to whichever listener was stored last.
     */
    public ImageSelectListener callback;
    /**
     * Holds the subscriptions of pending callback launches; addDisposable replaces it when it is
     * null or already disposed.
     */
    public CompositeDisposable disposable;

    /**
     * Launches through the result observable first and stores the listener afterwards. A null
     * context returns before the listener is stored, while a context that is neither an Activity
     * nor a Fragment launches nothing yet still replaces the listener.
     */
    public final void startForCallback(Object context, Intent intent, int requestCode, ImageSelectListener callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            startFromActivity((Activity) context, intent, requestCode);
        }
        if (context instanceof Fragment) {
            startFromFragment((Fragment) context, intent, requestCode);
        }
        this.callback = callback;
    }

    /**
     * Only a FragmentActivity is wrapped in PhotoAvoidHelper; any other Activity gets a message
     * and no launch, so the listener stored afterwards gets no result from this call.
     */
    public final void startFromActivity(Activity activity, Intent intent, int requestCode) {
        if (activity instanceof FragmentActivity) {
            launchRequest(new PhotoAvoidHelper(activity), intent, requestCode);
        } else {
            NotifyMsgHelper.showMessage(activity, "no activity, only is supported FragmentActivity");
        }
    }

    public final void startFromFragment(Fragment fragment, Intent intent, int requestCode) {
        launchRequest(new PhotoAvoidHelper(fragment), intent, requestCode);
    }

    /**
     * Subscribes to the observable PhotoAvoidHelper returns for this request; requestCode is
     * captured by the observer, so handleResult reports the code of the launch that produced the
     * result.
     */
    public final void launchRequest(PhotoAvoidHelper fragment, Intent intent, int requestCode) {
        fragment.startForResult(intent, requestCode)
                .subscribe(new Observer<PhotoResult>() {
                    // Set in onSubscribe; lets onComplete find this launch's entry in the shared
                    // composite.
                    private Disposable subscription;

                    @Override
                    public void onNext(PhotoResult result) {
                        // Each emitted result goes to handleResult with its data intent; a null
                        // intent is turned into a message there.
                        handleResult(requestCode, result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the listener as text through onImagePath, the same method
                        // handleResult uses for its failure messages; the Throwable's message may
                        // itself be null.
                        if (callback != null) {
                            callback.onImagePath(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion removes and disposes only this launch's subscription.
                        if (disposable != null && subscription != null) {
                            disposable.remove(subscription);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before being added so that a later onComplete can remove exactly
                        // this entry.
                        subscription = d;
                        addDisposable(d);
                    }
                });
    }


    /**
     * Plain launch: photoResult is false and the result goes to the caller's onActivityResult, not
     * to handleResult.
     */
    public final void startSinglePhoto(Object context, boolean photoPath, int requestCode) {
        Intent intent = buildSinglePhotoIntent(context, photoPath, requestCode, false);
        startActivityOrFragment(context, intent, requestCode);
    }


    /**
     * Same intent as startSinglePhoto except that photoResult is true, then launched through the
     * result observable.
     */
    public final void startSinglePhotoWithCallback(Object context, boolean photoPath, int requestCode, ImageSelectListener callback) {
        Intent intent = buildSinglePhotoIntent(context, photoPath, requestCode, true);
        startForCallback(context, intent, requestCode, callback);
    }

    /**
     * The boolean picks the extra key for the Uri list in buildMultiUriIntent: true stores it
     * under "pathList", false under "photoPath".
     */
    public final void startMultiUri(Object context, List<Uri> photoPath, int maxNum, boolean pathList, int resultCode) {
        Intent intent = buildMultiUriIntent(context, photoPath, maxNum, pathList, resultCode, false);
        startActivityOrFragment(context, intent, resultCode);
    }

    public final void startMultiUriWithCallback(Object context, List<Uri> photoPath, int maxNum, boolean pathList, int resultCode, ImageSelectListener callback) {
        Intent intent = buildMultiUriIntent(context, photoPath, maxNum, pathList, resultCode, true);
        startForCallback(context, intent, resultCode, callback);
    }

    /**
     * Adds the "Camera" option to the multi-select intent; openCamera becomes that extra, and
     * isPathList picks the list key as in startMultiUri.
     */
    public final void startMultiUriWithOptions(Object context, List<Uri> photoPath, int maxNum, boolean openCamera, boolean isPathList, int resultCode) {
        Intent intent = buildMultiUriOptionsIntent(context, photoPath, maxNum, openCamera, isPathList, resultCode, false);
        startActivityOrFragment(context, intent, resultCode);
    }

    public final void startMultiUriWithOptionsAndCallback(Object context, List<Uri> photoPath, int maxNum, boolean openCamera, boolean isPathList, int resultCode, ImageSelectListener callback) {
        Intent intent = buildMultiUriOptionsIntent(context, photoPath, maxNum, openCamera, isPathList, resultCode, true);
        startForCallback(context, intent, resultCode, callback);
    }


    /**
     * Crop-mode intent that carries only the mode and the request code, with no photoResult flag.
     */
    public final void startTakePhoto(Object context, int requestCode) {
        Intent intent = buildTakePhotoIntent(context, requestCode);
        startActivityOrFragment(context, intent, requestCode);
    }


    public final void startTakePhotoWithCallback(Object context, int requestCode, ImageSelectListener callback) {
        Intent intent = buildTakePhotoIntent(context, requestCode);
        startForCallback(context, intent, requestCode, callback);
    }

    public final void startPathList(Object context, List<String> pathList, int maxNum, int requestCode) {
        Intent intent = buildPathListIntent(context, pathList, maxNum, requestCode);
        startActivityOrFragment(context, intent, requestCode);
    }

    public final void startPathListWithCallback(Object context, List<String> pathList, int maxNum, int requestCode, ImageSelectListener callback) {
        Intent intent = buildPathListIntent(context, pathList, maxNum, requestCode);
        startForCallback(context, intent, requestCode, callback);
    }

    public final void startThrowback(Object context, List<String> pathList, int maxNum, boolean exit, int requestCode) {
        // String paths are turned into Uris before building, so the throwback intent carries Uris
        // under "pathList", while buildPathListIntent carries the strings as given.
        Intent intent = buildThrowbackIntent(context, MediaFileUtil.toUris(pathList), maxNum, exit, requestCode);
        startActivityOrFragment(context, intent, requestCode);
    }

    public final void startThrowbackWithCallback(Object context, List<String> pathList, int maxNum, boolean exit, int requestCode, ImageSelectListener callback) {
        Intent intent = buildThrowbackIntent(context, MediaFileUtil.toUris(pathList), maxNum, exit, requestCode);
        startForCallback(context, intent, requestCode, callback);
    }

    /**
     * RxJava disposes an item added to an already disposed CompositeDisposable at once, so a fresh
     * composite is created first when the old one is gone.
     */
    public final void addDisposable(Disposable disposable) {
        if (this.disposable == null || this.disposable.isDisposed()) {
            this.disposable = new CompositeDisposable();
        }
        this.disposable.add(disposable);
    }



    /**
     * Turns a result intent into exactly one listener call, or none when no listener is stored.
     * With "SAF" 1 and "photoPath" holding [u1], the result is onImageSelected(u1, u1.getPath(),
     * requestCode). An intent without "SAF" takes the default MODE_MULTI and goes down the list
     * branch.
     */
    public final void handleResult(int requestCode, Intent intent) {
        if (callback != null && intent != null) {
            int SAF = intent.getIntExtra("SAF", MODE_MULTI);
            ArrayList<Uri> uriList = intent.getExtras().getParcelableArrayList("photoPath");
            // Raw list because its elements are cast to Uri in single mode and handed on unchanged
            // to onImagesSelected otherwise.
            ArrayList pathList = intent.getExtras().getParcelableArrayList("pathList");
            if (MODE_SINGLE == SAF) {
                Uri uriPath = null;
                // Single mode prefers the first Uri of "photoPath" and falls back to the first
                // entry of "pathList"; if both are empty or missing, the null-path message is
                // sent.
                if (uriList != null && !uriList.isEmpty()) {
                    uriPath = uriList.get(0);
                } else if (pathList != null && !pathList.isEmpty()) {
                    uriPath = (Uri) pathList.get(0);
                }
                if (uriPath != null) {
                    this.callback.onImageSelected(uriPath, uriPath.getPath(), requestCode);
                } else {
                    this.callback.onImagePath("Call PhotoPicture the UriPath null ");
                }
            } else if (pathList != null && !pathList.isEmpty()) {
                // Every mode other than single reports the list here, or the null-list message.
                this.callback.onImagesSelected(pathList, requestCode);
            } else {
                this.callback.onImagePath("Call PhotoPicture the pathsList null ");
            }
        } else if (callback != null) {
            // A null intent still produces a message whenever a listener is set, so a stored
            // listener always hears back once per result.
            callback.onImagePath("Call PhotoPicture the Intent Data null ");
        }
    }

    /* ---------- build intent by mode ---------- */

    public final Intent buildSinglePhotoIntent(Object context, boolean photoPath, int requestCode, boolean photoResult) {
        // photoResult is true only for the callback variant; here "photoPath" holds a boolean
        // option, unlike the multi modes, where the same key holds a Uri list.
        Intent intent = new Intent(ImagePickerIntents.toContext(context), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", MODE_SINGLE);
        bundle.putBoolean("photoPath", photoPath);
        bundle.putBoolean("photoResult", photoResult);
        bundle.putInt("resultCode", requestCode);
        intent.putExtras(bundle);
        return intent;
    }

    public final Intent buildMultiUriIntent(Object context, List<Uri> pathList, int maxNum, boolean exit, int requestCode, boolean photoResult) {
        Intent intent = new Intent(ImagePickerIntents.toContext(context), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", MODE_MULTI);
        bundle.putBoolean("photoResult", photoResult);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", requestCode);
        // The Serializable cast throws ClassCastException for a list type that does not implement
        // it; a null list passes the cast and is stored as null.
        bundle.putSerializable(exit ? "pathList" : "photoPath", (Serializable) pathList);
        intent.putExtras(bundle);
        return intent;
    }

    public final Intent buildMultiUriOptionsIntent(Object context, List<Uri> pathList, int maxNum, boolean isCamera, boolean exit, int requestCode, boolean photoResult) {
        Intent intent = new Intent(ImagePickerIntents.toContext(context), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", MODE_MULTI);
        bundle.putBoolean("photoResult", photoResult);
        // This "Camera" extra is the only difference from buildMultiUriIntent.
        bundle.putBoolean("Camera", isCamera);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", requestCode);
        bundle.putSerializable(exit ? "pathList" : "photoPath", (Serializable) pathList);
        intent.putExtras(bundle);
        return intent;
    }

    public final Intent buildTakePhotoIntent(Object context, int requestCode) {
        Intent intent = new Intent(ImagePickerIntents.toContext(context), PhotoActivity.class);
        Bundle bundle = new Bundle();
        // No "maxNum" or list is sent in crop mode.
        bundle.putInt("SAF", MODE_CROP);
        bundle.putInt("resultCode", requestCode);
        intent.putExtras(bundle);
        return intent;
    }

    public final Intent buildPathListIntent(Object context, List<String> pathList, int maxNum, int requestCode) {
        Intent intent = new Intent(ImagePickerIntents.toContext(context), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", MODE_PATH_LIST);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", requestCode);
        // Unlike the other list modes, this list holds the String paths as given, not Uris.
        bundle.putSerializable("pathList", (Serializable) pathList);
        intent.putExtras(bundle);
        return intent;
    }

    public final Intent buildThrowbackIntent(Object context, List<Uri> pathList, int maxNum, boolean exit, int requestCode) {
        Intent intent = new Intent(ImagePickerIntents.toContext(context), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", MODE_THROWBACK);
        // The throwback flag has its own key, so here the list always goes under "pathList"
        // whatever the flag is.
        bundle.putBoolean("throwback", exit);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", requestCode);
        bundle.putSerializable("pathList", (Serializable) pathList);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Chainable form of startSinglePhoto; returns this singleton so further launches can follow.
     */
    public PhotoPickerLauncher singlePhoto(Object context, boolean photoPath, int requestCode) {
        startSinglePhoto(context, photoPath, requestCode);
        return this;
    }

    public PhotoPickerLauncher singlePhotoWithCallback(Object context, boolean photoPath, int requestCode, ImageSelectListener callback) {
        startSinglePhotoWithCallback(context, photoPath, requestCode, callback);
        return this;
    }

    /**
     * Converts the string paths with MediaFileUtil.toUris before delegating; pathList passes its
     * strings unconverted, and the throwback wrappers rely on startThrowback to convert.
     */
    public PhotoPickerLauncher multiUri(Object context, List<String> pathList, int maxNum, boolean openPathList, int requestCode) {
        startMultiUri(context, MediaFileUtil.toUris(pathList), maxNum, openPathList, requestCode);
        return this;
    }

    public PhotoPickerLauncher multiUriWithCallback(Object context, List<String> pathList, int maxNum, boolean openPathList, int requestCode, ImageSelectListener callback) {
        startMultiUriWithCallback(context, MediaFileUtil.toUris(pathList), maxNum, openPathList, requestCode, callback);
        return this;
    }

    public PhotoPickerLauncher multiUriWithOptions(Object context, List<String> pathList, int maxNum, boolean openCamera, boolean isPathList, int requestCode) {
        startMultiUriWithOptions(context, MediaFileUtil.toUris(pathList), maxNum, openCamera, isPathList, requestCode);
        return this;
    }

    public PhotoPickerLauncher multiUriWithOptionsAndCallback(Object context, List<String> pathList, int maxNum, boolean openCamera, boolean isPathList, int requestCode, ImageSelectListener callback) {
        startMultiUriWithOptionsAndCallback(context, MediaFileUtil.toUris(pathList), maxNum, openCamera, isPathList, requestCode, callback);
        return this;
    }

    public PhotoPickerLauncher takePhoto(Object context, int requestCode) {
        startTakePhoto(context, requestCode);
        return this;
    }

    public PhotoPickerLauncher takePhotoWithCallback(Object context, int requestCode, ImageSelectListener callback) {
        startTakePhotoWithCallback(context, requestCode, callback);
        return this;
    }

    public PhotoPickerLauncher pathList(Object context, List<String> pathList, int maxNum, int requestCode) {
        startPathList(context, pathList, maxNum, requestCode);
        return this;
    }

    public PhotoPickerLauncher pathListWithCallback(Object context, List<String> pathList, int maxNum, int requestCode, ImageSelectListener callback) {
        startPathListWithCallback(context, pathList, maxNum, requestCode, callback);
        return this;
    }

    public PhotoPickerLauncher throwback(Object context, List<String> pathList, int maxNum, boolean exit, int requestCode) {
        startThrowback(context, pathList, maxNum, exit, requestCode);
        return this;
    }

    public PhotoPickerLauncher throwbackWithCallback(Object context, List<String> pathList, int maxNum, boolean exit, int requestCode, ImageSelectListener callback) {
        startThrowbackWithCallback(context, pathList, maxNum, exit, requestCode, callback);
        return this;
    }

    /**
     * Fires the intent with no observable, so handleResult and the stored listener are not
     * involved; a null context does nothing.
     */
    public final void startActivityOrFragment(Object context, Intent intent, int requestCode) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        // A Fragment launches from its host Activity, so the result arrives in that Activity's
        // onActivityResult rather than the Fragment's.
        if (context instanceof Fragment) {
            ((Fragment) context).getActivity().startActivityForResult(intent, requestCode);
        }
    }
}
