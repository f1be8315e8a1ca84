package rxutil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Subscribes an observer to a request stream: callers set subscribeOn themselves, and the observer
 * is called on the main thread.
 */
public class ObservableSubscriber {

    public static <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
