/*
 * Declares an empty public class with no fields or methods.
 */
package cn.DorteMex.Activity.NewMaintenance.expose;

public class ExposeStub {
}
