/*
 * Opens PhotoActivity in one of five modes chosen by the int extra SAF (0 camera, 1 single photo,
 * 2 uri list, 3 path list, 4 throwback list) and passes the caller's options as further extras.
 * Each public pick method builds the Intent with a build method and then takes one of two routes.
 * The plain route starts it with startActivityForResult on the given Activity or Fragment and
 * leaves the result to the caller. The WithListener route runs it through ActivityResultHelper and
 * hands the result to handleResult, which calls the stored PhotoSelectListener. The singleton
 * keeps one listener and one CompositeDisposable shared by all launches, and every pick method
 * returns it for chaining.
 */
package cn.DorteMex.PhotoCamera.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.PhotoCamera.Fragment.ActivityResultHelper;
import cn.DorteMex.PhotoCamera.Fragment.result.ActivityResult;
import cn.DorteMex.PhotoCamera.image.CameraIntents;
import cn.DorteMex.PhotoCamera.image.PhotoUtils;
import cn.DorteMex.PhotoCamera.listener.PhotoSelectListener;
import cn.DorteMex.util.NotifyMsgHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    /**
     * Shared container for the result subscriptions made by subscribeResult; addDisposable
     * recreates it once it has been disposed, and onComplete disposes it.
     */
    private CompositeDisposable disposables;
    /**
     * volatile lets the double-checked locking in getInstance work: without it another thread
     * could see the reference before the object is fully built.
     */
    private static volatile PhotoPicker instance;
    /**
     * One listener for the whole singleton: each WithListener launch overwrites it, so the result
     * of an earlier launch still pending is delivered to the newest listener.
     */
    private PhotoSelectListener listener;

    /*singleton instance*/
    public static PhotoPicker getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PhotoPicker.class) {
                if (instance == null)
                    instance = new PhotoPicker();
            }
        }
        return instance;
    }

    /*
    * 提供从activity或者fragment中的方法和回调中调出图片选取器
    * */
    private void startWithListener(Object object, Intent intent, int requestCode, PhotoSelectListener listener){
        // With a null caller nothing is launched and the stored listener is left as it was.
        if(null == object){
            return;
        }

        // Activity and Fragment are separate classes, so at most one branch runs; any other object
        // launches nothing, yet its listener is still stored below.
        if (object instanceof Activity) {
            startFromActivity((Activity) object, intent, requestCode);
        }
        if (object instanceof Fragment){
            startFromFragment((Fragment) object, intent, requestCode);
        }
        // The listener is stored after the launch is requested and replaces any earlier one;
        // handleResult and onError read it from this field when the result arrives.
        this.listener = listener;
    }

    //从activity,通过intent进行启动,启动的检查
    private void startFromActivity(Activity object, Intent intent, int requestCode) {
        // Only a FragmentActivity gets an ActivityResultHelper here; a plain Activity gets a toast
        // and no launch, while startWithListener still stores the listener.
        if (object instanceof FragmentActivity) {
            ActivityResultHelper mActivityResultHelper  = new ActivityResultHelper(object);
            subscribeResult(mActivityResultHelper, intent, requestCode);
        }else {
            NotifyMsgHelper.showToast(object, "no activity, only is supported FragmentActivity");
        }
    }

    //从fragment  ,通过intent 进行启动
    private void startFromFragment(Fragment fragment, Intent intent, int requestCode) {
        ActivityResultHelper mActivityResultHelper  = new ActivityResultHelper(fragment);
        subscribeResult(mActivityResultHelper, intent, requestCode);
    }

    //订阅返回结果
    private void subscribeResult(ActivityResultHelper mActivityResultHelper, Intent intent, int requestCode){
        // Every result is passed to handleResult, an error reaches the listener as its message
        // text, and completion disposes the shared container.
        mActivityResultHelper.requestResult(intent, requestCode)
                .subscribe(new Observer<ActivityResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the shared container so that onComplete can dispose it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ActivityResult activityResult) {
                        handleResult(activityResult.getResultCode(), activityResult.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // getMessage may return null, so onPathResult can receive null here.
                            listener.onPathResult(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Disposing the container disposes every subscription in it, including
                        // those of other launches still waiting for a result; addDisposable builds
                        // a new container on the next launch.
                        if(disposables != null && !disposables.isDisposed()){
                            disposables.dispose();//删除容器
                        }
                    }
                });
    }

    /**容器为空或已释放时重新创建，再添加disposable*/
    private void addDisposable(Disposable disposable){
        // A disposed CompositeDisposable disposes anything added to it at once, so it is replaced
        // rather than reused.
        if (null == disposables || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**处理接收结果*/
    private void handleResult(int resultCode, Intent data) {
        // With no listener the result is dropped; with a listener but no data Intent, the listener
        // is told so through onPathResult.
        if (null != listener && null != data) {
            // A missing SAF extra counts as 2, which takes the list path below.
            int mode = data.getIntExtra("SAF", 2);
            // Both lists are read up front; which one is used depends on the mode.
            ArrayList<Uri> photoPath = data.getExtras().getParcelableArrayList("photoPath");
            ArrayList<Uri> pathList = data.getExtras().getParcelableArrayList("pathList");
            // Mode 1 reports a single uri, taking photoPath first and pathList second, and then
            // returns without reaching the list check below.
            if (1 == mode) {
                Uri mUri = null;
                if (null != photoPath && !photoPath.isEmpty()) {
                    mUri = photoPath.get(0);
                } else if (null != pathList && !pathList.isEmpty()) {
                    mUri = pathList.get(0);
                }
                if(null != mUri){
                    listener.onPhotoSelected(mUri, mUri.getPath(), resultCode);
                }else {
                    listener.onPathResult("Call PhotoPicture the UriPath null ");
                }
                return;
            }
            // Every mode other than 1, including 0, 3 and 4, is answered only from pathList and
            // photoPath is ignored, so for example a mode 0 result carrying only photoPath is
            // reported as an error.
            if (null == pathList || pathList.isEmpty()) {
                listener.onPathResult("Call PhotoPicture the pathsList null ");
                return;
            }
            // resultCode here is the result code the activity returned, not the request code.
            listener.onPhotosChosen(pathList,resultCode);
        }else if(null != listener){
            listener.onPathResult("Call PhotoPicture the Intent Data null ");
        }
    }

    /**创建单张照片选择Intent*/
    private Intent buildPhotoPathIntent(Object object, boolean type, int requestCode, boolean result) {
        // Mode 1: this builder puts a boolean under the key photoPath, while the returned result
        // uses the same key for a Uri list.
        Intent intent = new Intent(CameraIntents.getContext(object), PhotoActivity.class);
        Bundle b = new Bundle();
        b.putInt("SAF", 1);
        b.putBoolean("photoPath", type);
        // photoResult is true only when a WithListener method builds the Intent.
        b.putBoolean("photoResult", result);
        // The extra named resultCode carries the request code.
        b.putInt("resultCode", requestCode);
        intent.putExtras(b);
        return intent;
    }
    /**创建显示一列照片Item 选择图片Intent*/
    private Intent buildUriListIntent(Object object, List<Uri> uriList, int maxNum, boolean type, int requestCode, boolean result) {
        Intent intent = new Intent(CameraIntents.getContext(object), PhotoActivity.class);
        Bundle b = new Bundle();
        b.putInt("SAF", 2);
        b.putBoolean("photoResult", result);
        b.putInt("maxNum", maxNum);
        b.putInt("resultCode", requestCode);
        // type chooses the key: true stores the list under pathList, false under photoPath. The
        // cast throws ClassCastException for a List implementation that is not Serializable.
        b.putSerializable(type ? "pathList" : "photoPath", (Serializable) uriList);
        intent.putExtras(b);
        return intent;
    }
    /**创建可打开摄影功能显示一列照片Item 选择图片Intent*/
    private Intent buildUriListFlagIntent(Object object, List<Uri> uriList, int maxNum, boolean cameraII, boolean type, int requestCode, boolean result) {
        // Same extras as buildUriListIntent, plus the Camera flag taken from cameraII.
        Intent intent = new Intent(CameraIntents.getContext(object), PhotoActivity.class);
        Bundle b = new Bundle();
        b.putInt("SAF", 2);
        b.putBoolean("photoResult", result);
        b.putBoolean("Camera", cameraII);
        b.putInt("maxNum", maxNum);
        b.putInt("resultCode", requestCode);
        b.putSerializable(type ? "pathList" : "photoPath", (Serializable) uriList);
        intent.putExtras(b);
        return intent;
    }
    /**打开摄影Item Intent*/
    private Intent buildCameraIntent(Object object, int requestCode) {
        // Mode 0 carries only the mode and the request code.
        Intent intent = new Intent(CameraIntents.getContext(object), PhotoActivity.class);
        Bundle b = new Bundle();
        b.putInt("SAF", 0);
        b.putInt("resultCode", requestCode);
        intent.putExtras(b);
        return intent;
    }
    /**处理批量显示一列照片Intent*/
    private Intent buildPathListIntent(Object object,List<String> pathsList, int maxNum, int requestCode) {
        // Mode 3 sends the path strings as they are, always under pathList, with no conversion to
        // Uri.
        Intent intent = new Intent(CameraIntents.getContext(object), PhotoActivity.class);
        Bundle b = new Bundle();
        b.putInt("SAF", 3);
        b.putInt("maxNum", maxNum);
        b.putInt("resultCode", requestCode);
        b.putSerializable("pathList", (Serializable) pathsList);
        intent.putExtras(b);
        return intent;
    }
    /**批量回调一列照片链接Intent*/
    private Intent buildThrowbackIntent(Object object,List<Uri> uriList, int maxNum,boolean pickSingle, int requestCode) {
        // Mode 4 stores pickSingle under the key throwback; the list arrives already converted to
        // Uri by the caller.
        Intent intent = new Intent(CameraIntents.getContext(object), PhotoActivity.class);
        Bundle b = new Bundle();
        b.putInt("SAF", 4);
        b.putBoolean("throwback", pickSingle);
        b.putInt("maxNum", maxNum);
        b.putInt("resultCode", requestCode);
        b.putSerializable("pathList", (Serializable) uriList);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Plain launch: the result goes to the caller's own onActivityResult, handleResult is not
     * involved and the stored listener is untouched.
     */
    private void startIntent(Object object, Intent intent, int requestCode) {
        if(null == object){
            return;
        }
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        }
        // A fragment launches for itself, so the fragment's own onActivityResult is called.
        if (object instanceof Fragment){
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }
    }

    /**单个图片的选择*/
    private void launchPhotoPath(Object object, boolean type, int requestCode) {
        // photoResult false marks a launch whose result the caller handles itself.
        Intent intent = buildPhotoPathIntent(object, type,requestCode, false);
        startIntent(object, intent, requestCode);
    }

    private void launchPhotoPathWithListener(Object object, boolean type, int requestCode, PhotoSelectListener listener){
        // photoResult true marks a launch whose result comes back through the listener.
        Intent intent = buildPhotoPathIntent(object, type, requestCode, true);
        startWithListener(object, intent, requestCode, listener);
    }

    private void launchUriList(Object object,List<Uri> uriList, int maxNum, boolean type, int requestCode) {
        Intent intent = buildUriListIntent(object,uriList, maxNum, type, requestCode, false);
        startIntent(object, intent, requestCode);
    }

    private void launchUriListWithListener(Object object,List<Uri> uriList, int maxNum, boolean type, int requestCode, PhotoSelectListener listener){
        Intent intent = buildUriListIntent(object, uriList, maxNum, type, requestCode, true);
        startWithListener(object, intent, requestCode, listener);
    }

    private void launchUriListWithFlags(Object object, List<Uri> uriList,int maxNum, boolean cameraII, boolean type, int requestCode) {
        Intent intent = buildUriListFlagIntent(object,uriList, maxNum, cameraII, type, requestCode, false);
        startIntent(object, intent, requestCode);
    }

    private void launchUriListWithFlagsAndListener(Object object, List<Uri> uriList, int maxNum, boolean cameraII, boolean type, int requestCode, PhotoSelectListener listener){
        Intent intent = buildUriListFlagIntent(object, uriList,maxNum, cameraII, type, requestCode, true);
        startWithListener(object, intent, requestCode, listener);
    }

    private void launchCamera(Object object, int requestCode) {
        Intent intent = buildCameraIntent(object,requestCode);
        startIntent(object, intent, requestCode);
    }

    private void launchCameraWithListener(Object object, int requestCode, PhotoSelectListener listener){
        Intent intent = buildCameraIntent(object, requestCode);
        startWithListener(object, intent, requestCode, listener);
    }

    private void launchPathList(Object object,List<String> pathsList, int maxNum, int requestCode){
        Intent intent = buildPathListIntent(object,pathsList, maxNum, requestCode);
        startIntent(object, intent, requestCode);
    }

    private void launchPathListWithListener(Object object,List<String> pathsList, int maxNum, int requestCode, PhotoSelectListener listener){
        Intent intent = buildPathListIntent(object,pathsList, maxNum, requestCode);
        startWithListener(object, intent,requestCode, listener);
    }

    private void launchThrowbackList(Object object,List<String> pathsList, int maxNum, boolean pickSingle, int requestCode){
        // Paths are turned into Uri objects before building, unlike launchPathList, which passes
        // the strings on.
        Intent intent = buildThrowbackIntent(object,PhotoUtils.pathsToUriList(pathsList), maxNum, pickSingle, requestCode);
        startIntent(object, intent, requestCode);
    }

    private void launchThrowbackListWithListener(Object object, List<String> pathsList, int maxNum,boolean pickSingle, int requestCode, PhotoSelectListener listener){
        Intent intent = buildThrowbackIntent(object,PhotoUtils.pathsToUriList(pathsList), maxNum, pickSingle, requestCode);
        startWithListener(object, intent,requestCode, listener);
    }

    /**
     * Each public pick method starts the launch at once and returns the singleton. The Object
     * argument must be an Activity or a Fragment for anything to start.
     */
    public PhotoPicker pickPhotoPath(Object object, boolean type, int requestCode) {
        launchPhotoPath(object, type, requestCode);
        return this;
    }

    /**
     * The listener variants differ from the plain ones only in routing the result through
     * startWithListener to the given listener.
     */
    public PhotoPicker pickPhotoPathWithListener(Object object, boolean type,int requestCode, PhotoSelectListener listener){
        launchPhotoPathWithListener(object, type, requestCode, listener);
        return this;
    }
    /**转换 paths 为 Uri list*/
    public PhotoPicker pickUriList(Object object, List<String> pathsList, int maxNum, boolean type, int requestCode) {
        launchUriList(object,PhotoUtils.pathsToUriList(pathsList), maxNum, type, requestCode);
        return this;
    }

    public PhotoPicker pickUriListWithListener(Object object, List<String> pathsList,int maxNum, boolean type, int requestCode, PhotoSelectListener listener){
        launchUriListWithListener(object,PhotoUtils.pathsToUriList(pathsList), maxNum, type, requestCode, listener);
        return this;
    }

    /**
     * cameraII becomes the Camera extra; everything else matches pickUriList.
     */
    public PhotoPicker pickUriListWithFlags(Object object, List<String> pathsList,int maxNum, boolean cameraII, boolean type, int requestCode) {
        launchUriListWithFlags(object,PhotoUtils.pathsToUriList(pathsList), maxNum, cameraII, type, requestCode);
        return this;
    }

    public PhotoPicker pickUriListWithFlagsAndListener(Object object, List<String> pathsList, int maxNum, boolean cameraII, boolean type, int requestCode, PhotoSelectListener listener){
        launchUriListWithFlagsAndListener(object, PhotoUtils.pathsToUriList(pathsList),maxNum, cameraII, type, requestCode, listener);
        return this;
    }

    /**
     * Camera mode sends no list; a listener result for it is answered from pathList alone, as
     * handleResult shows.
     */
    public PhotoPicker pickCamera(Object object, int requestCode) {
        launchCamera(object, requestCode);
        return this;
    }

    public PhotoPicker pickCameraWithListener(Object object, int requestCode, PhotoSelectListener listener){
        launchCameraWithListener(object, requestCode, listener);
        return this;
    }

    /**
     * This is the only pick pair that passes paths as strings rather than Uri objects.
     */
    public PhotoPicker pickPathList(Object object,List<String> pathsList, int maxNum, int requestCode){
        launchPathList(object,pathsList, maxNum, requestCode);
        return this;
    }

    public PhotoPicker pickPathListWithListener(Object object, List<String> pathsList, int maxNum , int requestCode, PhotoSelectListener listener){
        launchPathListWithListener(object, pathsList, maxNum, requestCode, listener);
        return this;
    }

    /**
     * pickSingle is passed through as the throwback extra.
     */
    public PhotoPicker pickThrowbackList(Object object,List<String> pathsList, int maxNum, boolean pickSingle,int requestCode){
        launchThrowbackList(object,pathsList, maxNum, pickSingle, requestCode);
        return this;
    }

    public PhotoPicker pickThrowbackListWithListener(Object object, List<String> pathsList, int maxNum ,boolean pickSingle, int requestCode, PhotoSelectListener listener){
        launchThrowbackListWithListener(object, pathsList, maxNum, pickSingle, requestCode, listener);
        return this;
    }

    /**功能界面 常数*/
    public static final int MODE_CAMERA = 0;//打开摄影
    /**
     * These values match the SAF literals the builders write: 0 from buildCameraIntent, 1 from
     * buildPhotoPathIntent, 2 from both uri-list builders, 3 from buildPathListIntent and 4 from
     * buildThrowbackIntent, while handleResult treats only 1 as single-photo.
     */
    public static final int MODE_PHOTO_PATH = 1;//单张照片选择
    public static final int MODE_PATH_LIST = 2;//显示照片链接的列表
    public static final int MODE_NAME_LIST =3;//显示照片路径的列表
    public static final int MODE_THROWBACK = 4;//回调照片链接的列表
}
