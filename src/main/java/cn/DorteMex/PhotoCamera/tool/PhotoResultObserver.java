/*
 * Bridges a FragmentAvoidResult Observable to the PhotoPicture singleton. Each emitted result goes
 * to handleResult, errors become onFailure with the throwable's message, and completion disposes
 * the picture's shared composite.
 */
package cn.DorteMex.PhotoCamera.tool;

import cn.DorteMex.PhotoCamera.Fragment.bean.ResultIntentData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PhotoResultObserver implements Observer<ResultIntentData> {

    final PhotoPicture picture;

    PhotoResultObserver(PhotoPicture picture) {
        this.picture = picture;
    }

    @Override
    public void onSubscribe(Disposable d) {
        picture.addDisposable(d);
    }

    @Override
    public void onNext(ResultIntentData resultIntentData) {
        picture.handleResult(resultIntentData.getRequestCode() ,resultIntentData.getData());
    }

    @Override
    public void onError(Throwable e) {
        if (picture.listener != null)
            picture.listener.onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
        // Completing one request disposes the whole composite, including subscriptions of other
        // requests still pending.
        if (picture.disposables!=null && !picture.disposables.isDisposed()){
            picture.disposables.dispose();
        }
    }
}
