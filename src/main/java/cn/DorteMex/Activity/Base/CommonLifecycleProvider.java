/*
 * Declares a generic provider that returns an RxLifecycle transformer ending a stream when a given
 * event arrives.
 */
package cn.DorteMex.Activity.Base;

import com.trello.rxlifecycle2.LifecycleTransformer;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public interface CommonLifecycleProvider<E> {

    @CheckReturnValue
    @Nonnull
    <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull E event);
}
