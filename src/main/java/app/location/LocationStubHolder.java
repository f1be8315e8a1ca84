package app.location;

/**
 * An empty final class. It declares no fields, methods or constructors.
 */
public final class LocationStubHolder {
}
