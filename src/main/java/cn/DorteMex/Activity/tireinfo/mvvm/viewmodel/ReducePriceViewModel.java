/*
 * Drives the price-drop notification requests: it sets, reads and cancels a notification for a pid
 * and vid pair, checks its show status, and loads descriptive content. Each request method takes
 * the same path. It clears the no-data view, and when offline it stops with a toast and the
 * network-error view. Otherwise it subscribes to the repository call, raises the loading view on
 * subscribe and lowers it on data or error. Results reach observers through five SingleLiveEvent
 * fields, one per request, which are posted with the response data or fired with call() on
 * failure.
 */
package cn.DorteMex.Activity.tireinfo.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.reducePrice.PriceNotificationData;
import cn.DorteMex.domain.reducePrice.PriroBexContent;
import cn.DorteMex.mvvm.event.SingleLiveEvent;
import cn.DorteMex.mvvm.viewmodel.BaseViewModel;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.NetworkUtil;

import io.reactivex.disposables.Disposable;

import app.prirobex.PriroBexRepository;

import io.reactivex.Observer;

public class ReducePriceViewModel extends BaseViewModel<PriroBexRepository> {
    public ReducePriceViewModel(@NonNull Application application, PriroBexRepository model) {
        super(application, model);
    }

    /**
     * Each event field is reached through its LE() accessor, which stores back whatever
     * createLiveData returns for the current value, so the field and the accessor always agree
     * after a call.
     */
    private SingleLiveEvent<NotificationStatus> setShowNotifyStatus;
    private SingleLiveEvent<NotificationStatus> isShowNotifyStatus;
    private SingleLiveEvent<NotificationStatus> cancelShowNotifyStatus;
    private SingleLiveEvent<PriceNotificationData> priceNotificationData;
    private SingleLiveEvent<PriroBexContent> priroBexContent;

    public SingleLiveEvent<NotificationStatus> setShowNotifyStatusLE() {
        return setShowNotifyStatus = createLiveData(setShowNotifyStatus);
    }

    public SingleLiveEvent<NotificationStatus> isShowNotifyStatusLE() {
        return isShowNotifyStatus = createLiveData(isShowNotifyStatus);
    }

    public SingleLiveEvent<NotificationStatus> cancelShowNotifyStatusLE() {
        return cancelShowNotifyStatus = createLiveData(cancelShowNotifyStatus);
    }

    public SingleLiveEvent<PriceNotificationData> priceNotificationDataLE() {
        return priceNotificationData = createLiveData(priceNotificationData);
    }

    public SingleLiveEvent<PriroBexContent> priroBexContentLE() {
        return priroBexContent = createLiveData(priroBexContent);
    }

    /**
     * discountPrice goes to the repository unchanged; the outcome arrives on
     * setShowNotifyStatusLE.
     */
    public void setNotification(String pid, String vid, int discountPrice){
        postShowNoDataViewEvent(false);
        // When offline no request is sent and the loading view is never raised, so only the toast
        // and the network-error view appear.
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            NotifyMsgHelper.showToast(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mModel.setNotification2(pid, vid, discountPrice).subscribe(new Observer<Response<NotificationStatus>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Loading shows as soon as the subscription starts, which comes before any onNext
                // or onError.
                postShowInitLoadViewEvent(true);
            }

            @Override
            public void onNext(Response<NotificationStatus> data) {
                // A null response skips the post but still hides the loading view; a non-null
                // response with null data is posted as is.
                if (data != null) {
                    setShowNotifyStatusLE().postValue(data.getData());
                }
                postShowInitLoadViewEvent(false);
            }

            @Override
            public void onError(Throwable t) {
                postShowInitLoadViewEvent(false);
                // On failure this event is fired with call() instead of receiving response data.
                setShowNotifyStatusLE().call();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the current notification settings for the pid and vid pair into
     * priceNotificationDataLE.
     */
    public void getNotification(String pid, String vid) {
        postShowNoDataViewEvent(false);
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            NotifyMsgHelper.showToast(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mModel.getNotification2(pid, vid).subscribe(new Observer<Response<PriceNotificationData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                postShowInitLoadViewEvent(true);
            }

            @Override
            public void onNext(Response<PriceNotificationData> data) {
                if (data != null) {
                    priceNotificationDataLE().postValue(data.getData());
                }
                postShowInitLoadViewEvent(false);
            }

            @Override
            public void onError(Throwable t) {
                postShowInitLoadViewEvent(false);
                priceNotificationDataLE().call();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Status goes to cancelShowNotifyStatusLE, not the set event, so set and cancel observers
     * receive separate events.
     */
    public void cancelNotification(String pid, String vid){
        postShowNoDataViewEvent(false);
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            NotifyMsgHelper.showToast(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mModel.cancelNotification2(pid, vid).subscribe(new Observer<Response<NotificationStatus>>() {
            @Override
            public void onSubscribe(Disposable d) {
                postShowInitLoadViewEvent(true);
            }

            @Override
            public void onNext(Response<NotificationStatus> data) {
                if (data != null) {
                    cancelShowNotifyStatusLE().postValue(data.getData());
                }
                postShowInitLoadViewEvent(false);
            }

            @Override
            public void onError(Throwable t) {
                postShowInitLoadViewEvent(false);
                cancelShowNotifyStatusLE().call();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes no product key and loads the notification content into priroBexContentLE.
     */
    public void getPriceNotificationContent() {
        postShowNoDataViewEvent(false);
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            NotifyMsgHelper.showToast(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mModel.getPriceNotificationContent2().subscribe(new Observer<Response<PriroBexContent>>() {
            @Override
            public void onSubscribe(Disposable d) {
                postShowInitLoadViewEvent(true);
            }

            @Override
            public void onNext(Response<PriroBexContent> data) {
                if (data != null) {
                    priroBexContentLE().postValue(data.getData());
                }
                postShowInitLoadViewEvent(false);
            }

            @Override
            public void onError(Throwable t) {
                postShowInitLoadViewEvent(false);
                priroBexContentLE().call();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Queries the show status for the pair; the result lands on isShowNotifyStatusLE.
     */
    public void isShowNotification(String pid, String vid){
        postShowNoDataViewEvent(false);
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            NotifyMsgHelper.showToast(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mModel.isShowNotification2(pid, vid).subscribe(new Observer<Response<NotificationStatus>>() {
            @Override
            public void onSubscribe(Disposable d) {
                postShowInitLoadViewEvent(true);
            }

            @Override
            public void onNext(Response<NotificationStatus> data) {
                if (data != null) {
                    isShowNotifyStatusLE().postValue(data.getData());
                }
                postShowInitLoadViewEvent(false);
            }

            @Override
            public void onError(Throwable t) {
                // As in the other requests, error handling hides the loading view first and then
                // fires the event.
                postShowInitLoadViewEvent(false);
                isShowNotifyStatusLE().call();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
