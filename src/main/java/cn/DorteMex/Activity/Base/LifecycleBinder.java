/*
 * Adds to the lifecycle provider an RxLifecycle transformer that ends a stream when the given
 * event occurs.
 */
package cn.DorteMex.Activity.Base;

import com.trello.rxlifecycle2.LifecycleTransformer;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public interface LifecycleBinder<E> extends CommonLifecycleProvider<E> {
    @Nonnull
    @CheckReturnValue
    <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull E event);
}
