/*
 * Names the integer codes, 1 to 8, for the purchase or service flow an order confirmation handles;
 * with SOURCE retention the annotation itself is dropped at compile time, while the int constants
 * are inlined where they are used.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.conduct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 做什么流程的处理
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MaintenanceProcess {

    /**
     * 购买全段冲刺
     */
    int PROCESS_MAIN = 1;

    /**
     * 超级车管家
     */
    int PROCESS_MAIN_EASY = 2;

    /**
     * 汽车维护套餐
     */
    int PROCESS_MAIN_PACKAGE = 3;

    /**
     * 购买价值卡
     */
    int PROCESS_MAIN_VALUE_CARD = 4;

    /**
     * 使用价值卡
     */
    int PROCESS_MAIN_VALUE_USE_CARD = 5;


    /**
     * 一年三次保养
     */
    int PROCESS_MAIN_WB = 6;

    /**
     * 车辆售后维修
     */
    int PROCESS_MAIN_REPAIR = 7;


    int PROCESS_NEW_PRICE = 8;

}
