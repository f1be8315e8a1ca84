/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

public class OrderInfoPlaceholder {
}
