/*
 * Shared order-submission settings. The flag enabled is a mutable static, so one assignment
 * changes it for every reader.
 */
package cn.DorteMex.Activity.OrderSubmit.util;

public class OrderSubmitConstants {

    public static boolean enabled = true;
    public static final String AUTOMOTIVE_CARD = "automotiveCard";
    public static final String FAST_REPAIR = "fastRepair";

}
