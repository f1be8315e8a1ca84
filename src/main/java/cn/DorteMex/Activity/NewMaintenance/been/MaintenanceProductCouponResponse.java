/*
 * Declares a Serializable type with no fields or methods.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class MaintenanceProductCouponResponse implements Serializable {
}
