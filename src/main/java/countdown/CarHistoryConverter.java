package countdown;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

/**
 * Countdown timer: from start() it hands onNext the remaining count (count, count - 1, ..., 1),
 * one step per timeUnit, on the main thread, then runs onComplete. cancel() stops it.
 */
public class CarHistoryConverter {

    public static class Builder {
        public TimeUnit timeUnit = TimeUnit.SECONDS;
        public long count;
        public Consumer<Long> onNext;
        public Action onComplete;
    }

    private final Builder builder;
    private Disposable disposable;

    public CarHistoryConverter(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        cancel();
        final long count = builder.count;
        Consumer<Long> onNext = builder.onNext != null ? builder.onNext : Functions.emptyConsumer();
        Action onComplete = builder.onComplete != null ? builder.onComplete : Functions.EMPTY_ACTION;
        disposable = Observable.intervalRange(0, count, 0, 1, builder.timeUnit)
                .map(step -> count - step)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, Functions.ON_ERROR_MISSING, onComplete);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
