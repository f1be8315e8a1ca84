package cn.DorteMex.Activity.Adapter;

/**
 * Holds no members and does nothing at runtime.
 */
public final class PlaceholderUtil {
}
