package app.layout;

/**
 * A layout helper whose background region can be limited to a fixed height, measured from the
 * top (fromTop) or from the bottom of the laid-out range; BaseContainer sets both from the
 * container style's bgHeight and bgAlignTop.
 */
public interface BorderedLayoutHelper {

    /**
     * Height of the background region in pixels; 0 or less keeps the full range.
     */
    void setSize(int size);

    void setFromTop(boolean fromTop);
}
