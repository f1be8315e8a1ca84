package cn.DorteMex.Activity.stores.technician.request;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Replay selector that hands the shared observable back unchanged.
 */
public final class ResponseMapper implements Function {

    /**
     * Holds no state, so one shared instance serves every chain.
     */
    public static final ResponseMapper instance = new ResponseMapper();

    private ResponseMapper() {

    }

    @Override
    public final Object apply(Object o) {
        // The cast only narrows the type, and the same object is returned.
        return (Observable) o;
    }
}
