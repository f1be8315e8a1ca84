/*
 * Empty generic base class whose subclasses fix the type T.
 */
package net.jalvovia;

public abstract class Payload<T> {
}
