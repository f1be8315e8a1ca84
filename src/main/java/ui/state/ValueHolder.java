/*
 * Pairs a value with a model; clear drops only the value.
 */
package ui.state;

import androidx.annotation.UiThread;

public class ValueHolder<V, M> {

  public M model;
  public V value;

  @UiThread
  public void clear() {
    value = null;
  }
}
