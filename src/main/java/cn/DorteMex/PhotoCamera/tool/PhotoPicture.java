/*
 * Opens PhotoActivity in one of five modes by writing the mode under "SAF" and its options into
 * the intent extras. Calls without a listener launch through the caller's own
 * startActivityForResult, so the caller reads the result itself. Calls with a listener launch
 * through FragmentAvoidResult, whose Observable feeds a PhotoResultObserver. That observer hands
 * the returned intent to handleResult, which unpacks it into PhotoPictureListener callbacks. The
 * listener and the disposables live on one shared singleton, so a later listener call replaces the
 * listener that any earlier pending result will reach.
 */
package cn.DorteMex.PhotoCamera.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.PhotoCamera.Fragment.FragmentAvoidResult;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.PhotoCamera.listener.PhotoPictureListener;
import cn.DorteMex.PhotoCamera.util.PhotoCameraUtil;
import cn.DorteMex.PhotoCamera.util.PictureUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicture {

    /**
     * Mode values sent under "SAF". handleResult reads the same key from the returned intent and
     * treats a missing one as TYPE_MULTI_PHOTO.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_SINGLE_PHOTO = 1;
    public static final int TYPE_MULTI_PHOTO = 2;
    public static final int TYPE_PATH_LIST = 3;
    public static final int TYPE_ALBUM=4;

    /**
     * Subscriptions collected by PhotoResultObserver.onSubscribe and disposed all together by its
     * onComplete.
     */
    CompositeDisposable disposables;

    private static volatile PhotoPicture instance;

    /**
     * Assigned by each listener-taking launch and read by handleResult and the observer's onError.
     * Nothing in this class clears it.
     */
    PhotoPictureListener listener;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static PhotoPicture getInstance() {
        if (instance == null) {
            synchronized (PhotoPicture.class) {
                if (instance == null) {
                    instance = new PhotoPicture();
                }
            }
        }
        return instance;
    }

    //to camera
    public PhotoPicture takePhoto(Object object, int requestCode) {
        startCamera(object, requestCode);
        return this;
    }

    //callBack Camera result method
    public PhotoPicture takePhoto(Object object, int requestCode, PhotoPictureListener listener) {
        startCamera(object, requestCode,listener);
        return this;
    }

    //to photoAlbum
    private void startIntent(Object object, Intent intent, int requestCode) {
        if (object ==null) {
            return;
        }
        if (object instanceof Activity)
            ((Activity) object).startActivityForResult(intent, requestCode);

        if (object instanceof Fragment)
            ((Fragment) object).startActivityForResult(intent, requestCode);
    }

    private void startActivityForIntent(Activity activity, Intent intent, int requestCode) {
        // Only a FragmentActivity can host the holder fragment. Any other activity gets a message
        // instead of a launch, yet the calling startIntent still stores the listener.
        if (activity instanceof FragmentActivity) {
            new FragmentAvoidResult(activity).requestResult(intent, requestCode)
                    .subscribe(new PhotoResultObserver(this));
        }else {
            NotifyMsgHelper.showMessage(activity,"no activity, only is supported FragmentActivity" , false);
        }
    }

    private void startFragmentForIntent(Fragment fragment, Intent intent, int requestCode) {
        new FragmentAvoidResult(fragment).requestResult(intent, requestCode)
                .subscribe(new PhotoResultObserver(this));
    }

    /**
     * resultCode here is the request code. The listener is assigned after the launch, and only
     * when the container is non-null.
     */
    private void startIntent(Object container, Intent intent, int resultCode, PhotoPictureListener listener) {
        if (container==null){
            return;
        }
        if (container instanceof Activity)
            startActivityForIntent((Activity) container,intent,resultCode);

        if (container instanceof Fragment) {
            Fragment fragment=(Fragment) container;
            startFragmentForIntent(fragment,intent,resultCode);
        }
        this.listener = listener;
    }

    /**
     * Variant for a caller that already holds a FragmentAvoidResult; the result goes through the
     * same observer path.
     */
    private void startResultForIntent(FragmentAvoidResult fragmentAvoidResult, Intent intent, int requestCode) {
        fragmentAvoidResult.requestResult(intent, requestCode)
                .subscribe(new PhotoResultObserver(this));
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is made
     * after onComplete has disposed the old one.
     */
    final void addDisposable(Disposable disposable){
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * resultCode receives the request code carried by ResultIntentData. Example: a single-photo
     * result with an empty photoPath and pathList [a, b] calls onResult(a, a.getPath(), code) and
     * then onResults([a, b], code). A multi-photo result with no pathList calls onFailure once.
     */
    void handleResult(int resultCode, Intent data) {
        if (listener!=null&&data!=null) {
            // The mode comes from the returned intent, not from the one sent, so it depends on
            // what PhotoActivity puts back.
            int safType = data.getIntExtra("SAF", TYPE_MULTI_PHOTO);
            ArrayList<Uri> photoPath = data.getExtras().getParcelableArrayList("photoPath");
            ArrayList<Uri> pathList = data.getExtras().getParcelableArrayList("pathList");

            if (TYPE_SINGLE_PHOTO == safType) {
                Uri uri=null;
                // photoPath wins, and the first pathList entry is only the fallback.
                if (photoPath != null && !photoPath.isEmpty()) {
                    uri = photoPath.get(0);
                } else {
                    if (pathList != null && !pathList.isEmpty())
                        uri = pathList.get(0);
                }
                if (uri!=null) {
                    // The path given is the uri's path component, which for a content uri is not a
                    // file system path.
                    listener.onResult(uri, uri.getPath(), resultCode);
                }else {
                    listener.onFailure("Call PhotoPicture the UriPath null ");
                }
            }
            // An empty or missing pathList yields onFailure for the list modes only; single-photo
            // mode has already reported above.
            if (pathList != null && !pathList.isEmpty()) {
                listener.onResults(pathList, resultCode);
            }else if (TYPE_SINGLE_PHOTO != safType){
                listener.onFailure("Call PhotoPicture the pathsList null ");
            }
        }else {
           // This branch also covers a missing listener, in which case nothing is reported.
           if (listener!=null)
               listener.onFailure("Call PhotoPicture the Intent Data null ");
        }
    }

    //camera
    private Intent createCameraIntent(Object object, int requestCode) {
        // toContext turns the Activity or Fragment caller into the Context the explicit intent
        // needs. The request code is also copied into the extras as "resultCode".
        Intent intent = new Intent(PhotoCameraUtil.toContext(object), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", TYPE_CAMERA);
        bundle.putInt("resultCode", requestCode);
        intent.putExtras(bundle);
        return intent;
    }

    //SingleFile
    private Intent createSingleIntent(Object object, boolean photoPath, int resultCode, boolean photoResult) {
        // photoResult is true only from the listener overloads. The boolean stored as "photoPath"
        // is whatever the caller passed, whether that parameter is named photoPath or camera.
        Intent intent = new Intent(PhotoCameraUtil.toContext(object), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", TYPE_SINGLE_PHOTO);
        bundle.putBoolean("photoPath", photoPath);
        bundle.putBoolean("photoResult", photoResult);
        bundle.putInt("resultCode", resultCode);
        intent.putExtras(bundle);
        return intent;
    }

    //photoUriList && pathsList
    private Intent createUriIntent(Object object, List<Uri> imagesUri, int maxNum, boolean showSquare, int resultCode, boolean photoResult) {
        Intent intent = new Intent(PhotoCameraUtil.toContext(object), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", TYPE_MULTI_PHOTO);
        bundle.putBoolean("photoResult", photoResult);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", resultCode);
        // showSquare only picks the key: true stores the list under "pathList" and false under
        // "photoPath". The cast needs a Serializable list such as ArrayList; null passes through.
        bundle.putSerializable(showSquare?"pathList":"photoPath", (Serializable) imagesUri);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as the overload above, plus a "Camera" flag.
     */
    private Intent createUriIntent(Object object, List<Uri> imagesUri, int maxNum, boolean needCamera, boolean showSquare, int resultCode, boolean photoResult) {
        Intent intent = new Intent(PhotoCameraUtil.toContext(object), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", TYPE_MULTI_PHOTO);
        bundle.putBoolean("photoResult", photoResult);
        bundle.putBoolean("Camera", needCamera);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", resultCode);
        bundle.putSerializable(showSquare?"pathList":"photoPath", (Serializable) imagesUri);
        intent.putExtras(bundle);
        return intent;
    }

    //photoPathList toUri Photo
    private Intent createPathsIntent(Object object, List<String> pathList, int maxNum, int resultCode) {
        // Sends the raw string paths under "pathList" without converting them to uris.
        Intent intent = new Intent(PhotoCameraUtil.toContext(object), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", TYPE_PATH_LIST);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", resultCode);
        bundle.putSerializable("pathList", (Serializable) pathList);
        intent.putExtras(bundle);
        return intent;
    }

    //uri list with throwback flag
    private Intent createAlbumIntent(Object object, List<Uri> imagesUri, int maxNum, boolean throwback, int resultCode) {
        // Album mode always uses the "pathList" key and carries the caller's flag as "throwback".
        Intent intent = new Intent(PhotoCameraUtil.toContext(object), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SAF", TYPE_ALBUM);
        bundle.putBoolean("throwback", throwback);
        bundle.putInt("maxNum", maxNum);
        bundle.putInt("resultCode", resultCode);
        bundle.putSerializable("pathList", (Serializable) imagesUri);
        intent.putExtras(bundle);
        return intent;
    }

    public PhotoPicture pickSinglePhoto(Object object, boolean photoPath, int resultCode){
        startSinglePhoto(object, photoPath, resultCode);
        return this;
    }

    /**
     * Stores the listener on the singleton, and the selection comes back through handleResult.
     */
    public PhotoPicture pickSinglePhoto(Object object, boolean camera, int resultCode, PhotoPictureListener listener) {
        startSinglePhoto(object, camera, resultCode,listener);
        return this;
    }

    /**
     * Builds the intent with photoResult false and launches through the caller's own result
     * handling.
     */
    private void startUriList(Object object, List<Uri> imagesUri, int maxNum, boolean camera, boolean showSquare, int resultCode) {
        startIntent(object, createUriIntent(object, imagesUri, maxNum, camera, showSquare, resultCode,false), resultCode);
    }

    private void startUriList(Object object, final List<Uri> imagesUri, final int maxNum, boolean camera, final boolean showSquare, final int resultCode, PhotoPictureListener listener) {
        startIntent(object, createUriIntent(object, imagesUri, maxNum,camera, showSquare, resultCode, true), resultCode, listener);
    }

    public PhotoPicture pickPaths(Object object, List<String> pathList, int maxNum, int resultCode) {
        startPaths(object, pathList, maxNum, resultCode);
        return this;
    }

    public PhotoPicture pickPathList(Object object, List<String> pathList, int maxNum, boolean showUriPath, int resultCode) {
        // Paths are converted with PictureUtil.pathListToUris, and showUriPath becomes showSquare,
        // which chooses the extra key that holds the list.
        startUriList(object, PictureUtil.pathListToUris(pathList), maxNum, showUriPath, resultCode);
        return this;
    }
    public PhotoPicture pickPathList(Object object, List<String> pathList, int maxNum, boolean camera, boolean showUriPath, int resultCode) {
        startUriList(object, PictureUtil.pathListToUris(pathList), maxNum,camera, showUriPath, resultCode);
        return this;
    }

    private void startPathList(Object object, List<String> pathList, int maxNum, boolean showUriPath, final int resultCode){
        startIntent(object, createAlbumIntent(object, PictureUtil.pathListToUris(pathList), maxNum, showUriPath, resultCode), resultCode);
    }

    private void startPathList(Object object, List<String> pathList, int maxNum, boolean showUriPath, int resultCode, PhotoPictureListener listener){
        startIntent(object, createAlbumIntent(object, PictureUtil.pathListToUris(pathList), maxNum, showUriPath, resultCode), resultCode, listener);
    }

    /**
     * Unlike pickPathList, this opens album mode, where showUriPath is sent as "throwback" rather
     * than choosing a key.
     */
    public PhotoPicture pickPathList2(Object object, List<String> pathList, int maxNum, boolean showUriPath, int resultCode) {
        startPathList(object,  pathList, maxNum,  showUriPath, resultCode);
        return this;
    }

    public PhotoPicture pickPaths(Object object, List<String> pathList, int maxNum, int resultCode, PhotoPictureListener listener) {
        startPaths(object, pathList, maxNum, resultCode, listener);
        return this;
    }

    public PhotoPicture pickPathList(Object object, List<String> pathList, int maxNum,boolean showUriPath, int resultCode, PhotoPictureListener listener) {
        startUriList(object, PictureUtil.pathListToUris(pathList), maxNum, showUriPath, resultCode, listener);
        return this;
    }

    public PhotoPicture pickPathList(Object object, List<String> pathList, int maxNum, boolean camera, boolean showUriPath, int resultCode, PhotoPictureListener listener) {
        startUriList(object, PictureUtil.pathListToUris(pathList), maxNum,camera, showUriPath, resultCode, listener);
        return this;
    }

    public PhotoPicture pickPathList2(Object object, List<String> pathList, int maxNum, boolean showUriPath, int resultCode, PhotoPictureListener listener) {
        startPathList(object, pathList, maxNum, showUriPath, resultCode, listener);
        return this;
    }

    /**
     * Camera mode carries only the mode and the request code.
     */
    private void startCamera(Object object, int resultCode) {
        startIntent(object, createCameraIntent(object, resultCode), resultCode);
    }

    private void startSinglePhoto(Object object, boolean camera, int resultCode) {
        startIntent(object, createSingleIntent(object, camera, resultCode, false), resultCode);
    }

    private void startUriList(Object object, List<Uri> imagesUri, int maxNum, boolean showSquare, int resultCode) {
        startIntent(object, createUriIntent(object, imagesUri, maxNum, showSquare, resultCode, false), resultCode);
    }

    private void startPaths(Object object, List<String> pathList, int maxNum, int resultCode) {
        startIntent(object, createPathsIntent(object, pathList, maxNum, resultCode), resultCode);
    }

    /**
     * The listener overloads differ from the siblings above only in routing the launch through
     * FragmentAvoidResult and, where the builder takes the flag, setting photoResult to true.
     */
    private void startCamera(Object object, int resultCode, PhotoPictureListener listener) {
        startIntent(object, createCameraIntent(object, resultCode), resultCode, listener);
    }

    private void startSinglePhoto(Object object, boolean camera, int resultCode, PhotoPictureListener listener) {
        startIntent(object, createSingleIntent(object, camera, resultCode, true), resultCode, listener);
    }

    private void startUriList(Object object, List<Uri> imagesUri, int maxNum, boolean showSquare, int resultCode, PhotoPictureListener listener) {
        startIntent(object, createUriIntent(object, imagesUri, maxNum, showSquare, resultCode, true), resultCode, listener);
    }

    private void startPaths(Object object, List<String> pathList, int maxNum, int resultCode, PhotoPictureListener listener) {
        startIntent(object, createPathsIntent(object, pathList, maxNum, resultCode), resultCode, listener);
    }
}
