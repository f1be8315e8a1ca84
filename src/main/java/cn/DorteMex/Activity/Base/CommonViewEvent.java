/*
 * Names the lifecycle stages, including view creation and teardown, used as events.
 */
package cn.DorteMex.Activity.Base;

public enum CommonViewEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
    ATTACH,
    DETACH,
    DESTROY_VIEW,
    CREATE_VIEW
}
