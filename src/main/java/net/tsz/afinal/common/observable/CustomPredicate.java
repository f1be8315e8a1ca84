/*
 * Predicate that keeps an item only when ObserverFilterUtil.filter accepts it. It passes along a
 * show-message flag that defaults to true.
 */
package net.tsz.afinal.common.observable;

import net.tsz.afinal.common.filter.ObserverFilterUtil;

import io.reactivex.functions.Predicate;

public class CustomPredicate<T> implements Predicate<T> {
    private boolean isShowMessage;

    public CustomPredicate(boolean isShowMessage) {
        this.isShowMessage = isShowMessage;
    }

    public CustomPredicate() {
        this(true);
    }

    @Override
    public boolean test(T t) throws Exception {
        return ObserverFilterUtil.filter(t,isShowMessage);
    }
}
