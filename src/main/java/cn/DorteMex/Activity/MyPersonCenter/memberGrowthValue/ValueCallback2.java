/*
 * Single-method generic callback that passes one value of type T to its implementer.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue;

public interface ValueCallback2<T> {

    void onValue(T value);
}
