package cn.DorteMex.Activity.home.presenter;

/**
 * Accepts a Subscribable of type T through attach; implementations decide what attaching means.
 */
public interface SubscribableHolder<T extends Subscribable> {

  void attach(T subscribable);

}
