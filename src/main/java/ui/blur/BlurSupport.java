package ui.blur;

/**
 * 模糊化支持。
 *
 */
public final class BlurSupport {
}
