/*
 * Declares a public class in the order-submit package with no members.
 */
package cn.DorteMex.Activity.OrderSubmit;

public class OrderSplieBoardPay {
}
