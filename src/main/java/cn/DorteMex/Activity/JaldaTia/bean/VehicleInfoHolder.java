/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package cn.DorteMex.Activity.JaldaTia.bean;

public class VehicleInfoHolder
{
}
