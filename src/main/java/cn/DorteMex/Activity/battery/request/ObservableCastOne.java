/*
 * Stateless singleton identity function that casts its argument to Observable, so a replay
 * selector passes its shared stream through unchanged.
 */
package cn.DorteMex.Activity.battery.request;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ObservableCastOne implements Function {
  
    public static final ObservableCastOne INSTANCE =
            new ObservableCastOne();

    private ObservableCastOne() {
    }

    @Override
    public final Object apply(Object t) {
        return (Observable) t;
    }
}
