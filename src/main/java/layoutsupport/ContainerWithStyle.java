package layoutsupport;

import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * A container that applies its style itself (for example to the one cell it wraps); the
 * container builder and the JSON container parser hand it the parsed style.
 */
public interface ContainerWithStyle {

    void updateStyle(BackgroundStyle style);
}
