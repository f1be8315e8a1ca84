/*
 * Generic one-method callback that hands an asynchronous result back to its caller.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue;

public interface INetResultCallBack<T> {
    void onResult(T t);
}
