/*
 * Starts a new StringBuilder already holding a single given character.
 */
package app.coupon2;

public final class StringBuilderUtil {
    public static StringBuilder append2(char content) {
        return new StringBuilder().append(content);
    }
}
