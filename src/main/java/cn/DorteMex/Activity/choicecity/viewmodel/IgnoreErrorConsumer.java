/*
 * Shared, stateless error consumer that swallows every Throwable, so a failed subscription leaves
 * current values unchanged.
 */
package cn.DorteMex.Activity.choicecity.viewmodel;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore error
    }
}
