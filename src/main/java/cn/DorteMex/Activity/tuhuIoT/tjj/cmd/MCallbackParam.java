/*
 * Generic one-method callback that receives a single value of type T.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.cmd;

public interface MCallbackParam<T> {

    void doSomething(T t);
}
