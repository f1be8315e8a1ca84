package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.filter.ObserverFilterUtil;

/**
 * Shared transformers that subscribe on the io scheduler, deliver on the main thread, end the
 * stream on a lifecycle event, convert errors through CustomException.handleException and drop
 * items rejected by ObserverFilterUtil.
 */
public class ObservableTransformers {

  public static <T> ObservableTransformer<T, T> bindActivityView(final LifecycleBinder<CommonViewEvent> lifecycle) {
    return new ObservableTransformer<T, T>() {

      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        // The stream ends at whichever of DESTROY_VIEW or DESTROY comes first. Error mapping and
        // the filter sit after the lifecycle binding, so both see only what survives it.
        return upstream.
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            compose(lifecycle.<T>bindUntilEvent(CommonViewEvent.DESTROY_VIEW)).
            compose(lifecycle.<T>bindUntilEvent(CommonViewEvent.DESTROY)).
            onErrorResumeNext(new ExceptionResumer<T>()).
            filter(new ObserverFilter<T>());
      }
    };
  }

  public static <T> ObservableTransformer<T, T> bindFragmentView(final LifecycleProvider<FragmentEvent> lifecycle) {
    return new ObservableTransformer<T, T>() {

      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            compose(lifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
            compose(lifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY)).
            onErrorResumeNext(new ExceptionResumer<T>()).
            filter(new ObserverFilter<T>());
      }
    };
  }

  public static <T> ObservableTransformer<T, T> bindBaseFragment(final BaseRxFragment fragment) {
    return new ObservableTransformer<T, T>() {

      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        // Only DESTROY_VIEW is bound, so the stream ends when the fragment's view is destroyed.
        return upstream.
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
            onErrorResumeNext(new ExceptionResumer<T>()).
            filter(new ObserverFilter<T>());
      }
    };
  }

  public static <T> ObservableTransformer<T, T> bindActivity(final LifecycleProvider<ActivityEvent> lifecycle) {
    return new ObservableTransformer<T, T>() {

      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            compose(lifecycle.<T>bindUntilEvent(ActivityEvent.DESTROY)).
            onErrorResumeNext(new ExceptionResumer<T>()).
            filter(new ObserverFilter<T>());
      }
    };
  }

  /**
   * Items for which ObserverFilterUtil.filter returns false never reach the subscriber.
   */
  public static class ObserverFilter<T> implements Predicate<T> {

    @Override
    public boolean test(T t) throws Exception {
      return ObserverFilterUtil.filter(t, false);
    }
  }


  /**
   * The stream still ends in an error, but subscribers get the converted exception, not the
   * original throwable.
   */
  public static class ExceptionResumer<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
      return Observable.error(CustomException.handleException(throwable));
    }
  }
}
