/*
 * Groups five int constants, 0 through 4, used to tag action-state values.
 */
package cn.DorteMex.weidget.filter.def;

public @interface ActionState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
}
