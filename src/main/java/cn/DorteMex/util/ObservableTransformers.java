/*
 * Builds reusable RxJava transformers for an Observable or a Maybe. Each one moves the stream onto
 * the io scheduler, delivers on the Android main thread and ends it at chosen lifecycle events of
 * an activity or fragment. It also converts errors through CustomException and drops items that
 * ObserverFilterUtil rejects. Each factory only picks which lifecycle bindings to pass into Bound,
 * which applies the same chain to either stream type through compose. Many public methods delegate
 * to bindActivityView, bindActivity, bindBaseFragment or bindFragmentView, so a change to those
 * four affects every method that calls them.
 */
package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.filter.ObserverFilterUtil;

public class ObservableTransformers {

  @SuppressWarnings("unchecked")
  public static <T> Bound<T> bindActivityView(final LifecycleBinder<CommonViewEvent> lifecycle) {
    // Two bindings: the stream ends at DESTROY_VIEW or DESTROY, whichever comes first.
    return new Bound<T>(lifecycle.<T>bindUntilEvent(CommonViewEvent.DESTROY_VIEW),
        lifecycle.<T>bindUntilEvent(CommonViewEvent.DESTROY));
  }

  @SuppressWarnings("unchecked")
  public static <T> Bound<T> bindFragmentView(final LifecycleProvider<FragmentEvent> lifecycle) {
    // As in bindActivityView, the fragment's DESTROY_VIEW or DESTROY ends the stream, whichever
    // comes first.
    return new Bound<T>(lifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW),
        lifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY));
  }

  /**
   * Only DESTROY_VIEW is bound, so the stream ends when the fragment's view is destroyed. Works on
   * an Observable or a Maybe.
   */
  @SuppressWarnings("unchecked")
  public static <T> Bound<T> bindBaseFragment(final BaseRxFragment fragment) {
    return new Bound<T>(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
  }

  @SuppressWarnings("unchecked")
  public static <T> Bound<T> bindActivity(final LifecycleProvider<ActivityEvent> lifecycle) {
    // Only the activity's DESTROY event ends the stream.
    return new Bound<T>(lifecycle.<T>bindUntilEvent(ActivityEvent.DESTROY));
  }

  public static class ObserverFilter<T> implements Predicate<T> {

    @Override
    public boolean test(T t) throws Exception {
      // An item passes only when ObserverFilterUtil.filter returns true for it, called with false
      // as its second argument.
      return ObserverFilterUtil.filter(t, false);
    }
  }


  public static class ExceptionResumer<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
      // Never recovers. The error goes through CustomException.handleException and is re-emitted,
      // so subscribers see the converted error rather than the original.
      return Observable.error(CustomException.handleException(throwable));
    }
  }

  /**
   * Runs the stream on the io thread, delivers on the main thread and ends it at the given page
   * event; works on an Observable or a Maybe.
   */
  @SuppressWarnings("unchecked")
  public static <T> Bound<T> bindUntilEvent(LifecycleBinder<CommonViewEvent> lifecycle, CommonViewEvent event) {
    // The caller picks the single ending event; the rest of the chain is the same as in the other
    // factories.
    return new Bound<T>(lifecycle.<T>bindUntilEvent(event));
  }

  public static <T> Bound<T> bindLifecycle(LifecycleBinder<CommonViewEvent> lifecycle) {
    // bindLifecycle, applyViewLifecycle and bindViewLifecycle all return the same two-binding
    // transformer as bindActivityView.
    return bindActivityView(lifecycle);
  }

  public static <T> Bound<T> applyViewLifecycle(LifecycleBinder<CommonViewEvent> lifecycle) {
    return bindActivityView(lifecycle);
  }

  public static <T> Bound<T> bindViewLifecycle(LifecycleBinder<CommonViewEvent> lifecycle) {
    return bindActivityView(lifecycle);
  }

  /** Ends the stream when the page is destroyed; works on an Observable or a Maybe. */
  @SuppressWarnings("unchecked")
  public static <T> Bound<T> bindToActivity(BaseCommonActivity activity) {
    return new Bound<T>(activity.<T>bindUntilEvent(CommonViewEvent.DESTROY));
  }

  public static <T> Bound<T> applySchedulers(BaseRxActivity activity) {
    // Both BaseRxActivity methods return the DESTROY-only binding of bindActivity.
    return bindActivity(activity);
  }

  public static <T> Bound<T> bindToLifecycle(BaseRxActivity activity) {
    return bindActivity(activity);
  }

  public static <T> Bound<T> bindFragment(BaseRxFragment fragment) {
    // Same as bindBaseFragment: only DESTROY_VIEW ends the stream.
    return bindBaseFragment(fragment);
  }

  public static <T> Bound<T> applyFragmentLifecycle(LifecycleProvider<FragmentEvent> lifecycle) {
    // Both LifecycleProvider<FragmentEvent> methods end at DESTROY_VIEW or DESTROY, as in
    // bindFragmentView.
    return bindFragmentView(lifecycle);
  }

  public static <T> Bound<T> bindToLifecycle(LifecycleProvider<FragmentEvent> lifecycle) {
    return bindFragmentView(lifecycle);
  }

  /** Drops null items. */
  public static class NonNullPredicate<T> implements Predicate<T> {

    @Override
    public boolean test(T t) throws Exception {
      // Bound does not apply this predicate; it takes effect only where it is passed to filter.
      return t != null;
    }
  }

  /**
   * The steps of these transformers for an Observable or a Maybe: io, then the main thread, the
   * lifecycle bindings in order, error conversion and ObserverFilter.
   */
  public static class Bound<T> implements ObservableTransformer<T, T>, MaybeTransformer<T, T> {

    /**
     * The bindings are composed in array order; each factory here passes one or two.
     */
    private final com.trello.rxlifecycle2.LifecycleTransformer<T>[] bindings;

    @SafeVarargs
    Bound(com.trello.rxlifecycle2.LifecycleTransformer<T>... bindings) {
      this.bindings = bindings;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
      // subscribeOn puts the upstream subscription on io. observeOn makes every later step run on
      // the main thread: the bindings, the error conversion and the filter.
      Observable<T> observable = upstream.
          subscribeOn(Schedulers.io()).
          observeOn(AndroidSchedulers.mainThread());
      for (com.trello.rxlifecycle2.LifecycleTransformer<T> binding : bindings) {
        observable = observable.compose(binding);
      }
      // Error conversion comes after the bindings, so errors from any earlier step get converted.
      // The filter sees only items, never errors.
      return observable.
          onErrorResumeNext(new ExceptionResumer<T>()).
          filter(new ObserverFilter<T>());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
      Maybe<T> maybe = upstream.
          subscribeOn(Schedulers.io()).
          observeOn(AndroidSchedulers.mainThread());
      for (com.trello.rxlifecycle2.LifecycleTransformer<T> binding : bindings) {
        maybe = maybe.compose(binding);
      }
      return maybe.
          onErrorResumeNext(new Function<Throwable, MaybeSource<T>>() {
            @Override
            public MaybeSource<T> apply(Throwable throwable) throws Exception {
              return Maybe.error(CustomException.handleException(throwable));
            }
          }).
          filter(new ObserverFilter<T>());
    }
  }
}
