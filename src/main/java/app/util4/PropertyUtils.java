/*
 * Reads a system property, falling back to the default when it is unset or a SecurityException
 * blocks access.
 */
package app.util4;

public final class PropertyUtils {

    public static final String getPropertyOrDefault(final String key, final String defaultValue) {
        String property;
        try {
            property = System.getProperty(key, defaultValue);
        } catch (SecurityException e) {
            property = defaultValue;
        }
        return property;
    }
}
