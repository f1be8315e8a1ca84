/*
 * Raw RxJava Function that returns its input cast to Observable; TechnicianApiImpl uses it as a
 * replay selector.
 */
package app.technician;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class ResponseCaster implements Function {
    @Override
    public final Object apply(Object value) {
        return (Observable) value;
    }
}
