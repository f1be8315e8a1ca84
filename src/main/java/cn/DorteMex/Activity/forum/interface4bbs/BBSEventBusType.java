/*
 * Three int codes, 0 to 2; callers compile these constants inline, so changing one means
 * recompiling them.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSEventBusType {
    //EVENT_BUS
    int EVENT_BUS_0 = 0;
    int EVENT_BUS_1 = 1;
    int EVENT_BUS_2 = 2;
}
