/*
 * Empty final class with a public no-argument constructor and nothing else.
 */
package cn.DorteMex.Activity.oilconsumption;

public final class OilConsumptionUtil {
    public OilConsumptionUtil() {
    }
}
