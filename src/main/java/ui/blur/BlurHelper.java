package ui.blur;

/**
 * 模糊化帮助方法。
 *
 */
public final class BlurHelper {

}
