package app.layout;

/**
 * A layout helper whose laid-out region can be cut to a fixed height, kept from its top or its
 * bottom edge.
 */
public interface PriviRaConverter {

    void setFixedHeight(int height);

    void setAnchorTop(boolean anchorTop);
}
