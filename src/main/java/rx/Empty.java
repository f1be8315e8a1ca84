/*
 * Marker class with no fields or methods, so its instances carry no data.
 */
package rx;

public final class Empty {
}
