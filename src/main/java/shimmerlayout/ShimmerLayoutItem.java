package shimmerlayout;

/**
 * One placeholder layout of a colour-block list: its layout id and whether it is used.
 */
public class ShimmerLayoutItem {

    private final int layoutId;
    private final boolean enabled;

    public ShimmerLayoutItem(int layoutId) {
        this(layoutId, true);
    }

    public ShimmerLayoutItem(int layoutId, boolean enabled) {
        this.layoutId = layoutId;
        this.enabled = enabled;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
