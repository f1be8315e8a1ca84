/*
 * Holds the string keys for the tire module's list-init and stick-change events.
 */
package cn.DorteMex.Activity.stores.order.tiremodule;

public class TireModuleEvents {
    public static final String LIST_INIT_EVENT = "EVENT_LIST_INIT";
    public static final String STICK_CHANGE_EVENT = "EVENT_STICK_CHANGE";
}
