/*
 * Shared static settings: a mutable switch that starts true, and a constant tag string.
 */
package cn.DorteMex.Activity.OrderSubmit.config;

public class FastRepairConfig {
  public static boolean enabled = true;
  public static final String fastRepairTag = "fastRepair";
}
