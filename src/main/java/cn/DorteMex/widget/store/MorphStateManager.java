package cn.DorteMex.widget.store;

/**
 * Keeps the enabled and clickable state of a LocationAnimationLayout across a morph: prepare
 * records it before the morph starts, reset puts it back when the morph has ended.
 */
public class MorphStateManager {

    private boolean enabled;
    private boolean clickable;

    public MorphStateManager(LocationAnimationLayout layout) {
        enabled = layout.isEnabled();
        clickable = layout.isClickable();
    }

    public void prepare(LocationAnimationLayout layout) {
        enabled = layout.isEnabled();
        clickable = layout.isClickable();
    }

    public void reset(LocationAnimationLayout layout) {
        layout.setEnabled(enabled);
        layout.setClickable(clickable);
    }
}
