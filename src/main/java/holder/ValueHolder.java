/*
 * Mutable pair of a value and a model. clear() resets only the value and keeps the model.
 */
package holder;

import androidx.annotation.UiThread;

public class ValueHolder<V, M> {

    public V value;

    public M model;

    @UiThread
    public void clear() {
        value = null;
    }

}
