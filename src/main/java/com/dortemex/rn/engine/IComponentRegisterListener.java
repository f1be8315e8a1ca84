/*
 * Callback that receives a component's name after the component has been registered.
 */
package com.dortemex.rn.engine;

public interface IComponentRegisterListener {

    /**
     * 注册成功后回调
     * @param name
     */
    void afterRegisterComponent(String name);

}
