/*
 * Stateless singleton identity function that casts its argument to Observable; requestProperty
 * uses it as a replay selector, leaving the stream unchanged.
 */
package cn.DorteMex.Activity.battery.request;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ObservableCastTwo implements Function {
  
    public static final ObservableCastTwo INSTANCE =
            new ObservableCastTwo();

    private ObservableCastTwo() {
    }

    @Override
    public final Object apply(Object t) {
        return (Observable) t;
    }
}
