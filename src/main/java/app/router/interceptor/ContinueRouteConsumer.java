/*
 * Resumes a held route by launching its activity when an awaited result arrives; LoginInterceptor
 * subscribes it after login results that pass its filter.
 */
package app.router.interceptor;

import app.router2.ActivityResultInfo;
import app.router3.Interceptor2;
import app.router3.Router2;

import io.reactivex.functions.Consumer;

public final class ContinueRouteConsumer<T> implements Consumer<T> {

  public final Interceptor2.Chain chain;

  @Override
  public final void accept(T t) {
    Interceptor2.Chain chain = this.chain;
    ActivityResultInfo info = (ActivityResultInfo) t;
    Router2.launchActivity(chain);
  }

  public ContinueRouteConsumer(Interceptor2.Chain chain) {
    this.chain = chain;
  }
}
