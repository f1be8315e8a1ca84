package styles;

import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * Starts a default style builder with only its margins or paddings set (in dp, left, top, right,
 * bottom).
 */
public final class PaddingStyles {

    private PaddingStyles() {
    }

    public static BackgroundStyle.DefaultStyleBuilder margin(int left, int top, int right, int bottom) {
        return new BackgroundStyle.DefaultStyleBuilder().margin(left, top, right, bottom);
    }

    public static BackgroundStyle.DefaultStyleBuilder padding(int left, int top, int right, int bottom) {
        return new BackgroundStyle.DefaultStyleBuilder().padding(left, top, right, bottom);
    }
}
