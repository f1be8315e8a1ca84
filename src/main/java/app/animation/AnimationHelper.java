/*
 * Empty final class with no fields or methods, so it has no behavior.
 */
package app.animation;

public final class AnimationHelper {
}
