/*
 * Declares a final class that has no members of its own.
 */
package image.loader;

public final class ImageTasks {
}
