package cn.DorteMex.Activity.home.presenter;

/**
 * Contract for objects whose subscriptions are started with subscribe and released with
 * unsubscribe.
 */
public interface Subscribable {

  void unsubscribe();

  void subscribe();

}
