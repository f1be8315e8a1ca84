/*
 * Final class with no members; it declares nothing to call.
 */
package app.view.rx;

public final class ViewRx {
}
