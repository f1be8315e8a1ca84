/*
 * Carries one int type code as an event object, in a public mutable field.
 */
package cn.DorteMex.domain;

/**
 * 首页一些事件分发
 */
public class HomeEvent {
    public int type;

    public HomeEvent(int type) {
        this.type = type;
    }
}
