/*
 * Groups six int constants, 0 through 5, used to tag action-type values.
 */
package cn.DorteMex.weidget.filter.def;

public @interface ActionType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
}
