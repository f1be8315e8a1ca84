package cn.DorteMex.Activity.NewMaintenance.callback;

/**
 * The name the Kotlin screens use for DataCallback.
 */
public interface ResultCallback<T> extends DataCallback<T> {
}
